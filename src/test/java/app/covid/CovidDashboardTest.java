/*
 * Robolectric tests for the Covid-19 dashboard fragment, each launching MainActivity against a
 * stub server started with the "covid" menu and a data folder that may hold covid/vn.json. open()
 * starts the server, routes the app through it, launches, and waits until either the content or
 * the notice is visible. Expected figures are read back from the stub JSON through base(); tests
 * that need other data edit that parsed copy and write it with dataDir() into a fresh temporary
 * folder, so the stub file itself is left as is. server.hold() and AppRun.release() keep a
 * response back until the fragment is gone, to check that a late answer is dropped.
 */
package app.covid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.CovidProvinceAdapter;
import app.covid.dashboard.ui.CovidFragment;
import com.anychart.AnyChartView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

/** The Covid-19 dashboard as the app opens it (Covid first in the stub server's menu). */
@RunWith(RobolectricTestRunner.class)
public class CovidDashboardTest {
    /**
     * base() parses this file anew on each call, so every test gets its own object to change.
     */
    private static final File VN = new File(StubServer.DATA, "covid/vn.json");
    /**
     * The rule gives each test new folders and deletes them afterward.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After public void stopServer() {
        // Skipped when no test step started a server.
        if (server != null) server.stop();
    }

    @Test public void dashboardShowsTheServersFiguresTenProvincesAndChart() throws Exception {
        CovidFragment f = open(StubServer.DATA);
        JsonObject covid = base(), g = covid.getAsJsonObject("general");
        assertEquals("Covid-19", text(f, R.id.textTitle));
        assertEquals(covid.get("updateTime").getAsString(), text(f, R.id.textTime));
        assertEquals(View.GONE, f.requireView().findViewById(R.id.progressBar).getVisibility());
        // Each pair is the today key and the total key of one box, in the order of the box ids
        // below.
        String[][] boxes = {{"todayNumber", "totalNumber"}, {"todayCuredNumber", "curedNumber"},
                {"todayTreatedNumber", "treatedNumber"}, {"todayDieNumber", "dieNumber"}};
        int[] box = {R.id.textBox1, R.id.textBox2, R.id.textBox3, R.id.textBox4};
        int[] sub = {R.id.textBoxSubTitle1, R.id.textBoxSubTitle2, R.id.textBoxSubTitle3, R.id.textBoxSubTitle4};
        for (int i = 0; i < 4; i++) {
            // The stub data yields the "Hôm nay" (today) prefix;
            // isTodayChoosesTodayOrYesterdaysFigures covers the other prefix.
            assertEquals("Hôm nay: " + g.get(boxes[i][0]).getAsString(), text(f, box[i]));
            assertEquals("Tổng: " + g.get(boxes[i][1]).getAsString(), text(f, sub[i]));
        }

        JsonArray provinces = covid.getAsJsonArray("provinceList");
        CovidProvinceAdapter adapter = adapter(f);
        // Eleven items are one header row plus the first ten provinces, so itemList index 10 is
        // province 9.
        assertEquals(11, adapter.getItemCount()); // header + the first ten
        assertEquals(name(provinces, 9), adapter.itemList.get(10).name);
        assertTrue(shown(f, R.id.textViewMoreProvince));
        RecyclerView list = f.requireView().findViewById(R.id.recyclerViewProvince);
        // Child 0 of the list is the header row, whose label shows today for the stub data.
        assertEquals("Hôm nay", ((TextView) list.getChildAt(0).findViewById(R.id.textYesterday)).getText().toString());
        assertEquals(name(provinces, 0), ((TextView) list.getChildAt(1).findViewById(R.id.textName)).getText().toString());

        assertTrue(shown(f, R.id.layoutChart));
        assertEquals(View.GONE, f.requireView().findViewById(R.id.progressBarChart).getVisibility());
        // AnyChartView keeps the generated script, so the series and data can be checked as text.
        String script = script(f);
        for (JsonElement set : covid.getAsJsonObject("chart").getAsJsonArray("datasets")) {
            // Every dataset's label must appear as a series name in the script.
            assertTrue(script, script.contains(".name(\"" + set.getAsJsonObject().get("label").getAsString() + "\");"));
        }
        // Start index 15 rests on the stub chart's 75 labels, of which the last 60 are drawn.
        assertChartFrom(covid.getAsJsonObject("chart"), 75 - 60, dataLine(script));
    }

    @Test public void moreProvincesShowsTheRest() throws Exception {
        CovidFragment f = open(StubServer.DATA);
        // Tapping the link expands the list to every province.
        f.requireView().findViewById(R.id.textViewMoreProvince).performClick();
        JsonArray provinces = base().getAsJsonArray("provinceList");
        assertFalse(shown(f, R.id.textViewMoreProvince));
        // One more than the province count, for the header row.
        assertEquals(provinces.size() + 1, adapter(f).getItemCount());
        for (int i = 0; i < provinces.size(); i++) assertEquals(name(provinces, i), adapter(f).itemList.get(i + 1).name);
    }

    /** The server's refusal shows; a tap offline shows the network error; a tap online reloads the dashboard. */
    @Test public void errorShowsAndATapOnItReloads() throws Exception {
        // With null no covid/vn.json is written, so the stub server refuses the request.
        File data = dataDir(null);
        CovidFragment f = open(data);
        assertEquals("Không có dữ liệu Covid-19 cho khu vực này", text(f, R.id.textNotify));
        assertTrue(shown(f, R.id.textNotify));
        // Neither content nor spinner may show beside the refusal notice.
        assertFalse(shown(f, R.id.layoutContent) || shown(f, R.id.progressBar));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities on the active network make the app treat the device as offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        // The data is already there when the offline tap comes, so only the offline state can
        // explain the network error that follows.
        Files.copy(VN.toPath(), new File(data, "covid/vn.json").toPath());
        f.requireView().findViewById(R.id.textNotify).performClick();
        AppRun.idleUntil(() -> shown(f, R.id.textNotify), 3000);
        assertEquals(f.getString(R.string.msg_network_error), text(f, R.id.textNotify));
        assertFalse(shown(f, R.id.layoutContent));

        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Adding Wi-Fi transport makes the same network count as online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        f.requireView().findViewById(R.id.textNotify).performClick();
        // Checked at once after the tap, before the looper runs: the notice is hidden and the
        // spinner shown while the reload is pending.
        assertFalse(shown(f, R.id.textNotify));
        assertTrue(shown(f, R.id.progressBar));
        assertTrue(AppRun.idleUntil(() -> shown(f, R.id.layoutContent), 10_000));
        assertEquals("Tổng: " + base().getAsJsonObject("general").get("totalNumber").getAsString(),
                text(f, R.id.textBoxSubTitle1));
        assertFalse(shown(f, R.id.textNotify) || shown(f, R.id.progressBar));
    }

    /** An answer that arrives after the screen was left (here: success without data) is dropped. */
    @Test public void answerAfterLeavingIsDropped() throws Exception {
        File data = dataDir(null);
        CovidFragment f = open(data);
        // The body "null" gives a successful answer that carries no data.
        Files.write(new File(data, "covid/vn.json").toPath(), "null".getBytes(StandardCharsets.UTF_8));
        // Responses are held from here on, so the load started below cannot finish while the
        // fragment exists.
        CountDownLatch held = server.hold();
        f.loadCovidData();
        // commitNow removes the fragment synchronously, so it is gone before the held answer is
        // let through.
        f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        // The held answer is released only after removal, and the test expects release to return
        // null.
        assertNull(AppRun.release(held));
    }

    /** isToday false or missing picks yesterday's cases; a box without today's figure keeps its text. */
    @Test public void isTodayChoosesTodayOrYesterdaysFigures() throws Exception {
        JsonObject covid = base(), g = covid.getAsJsonObject("general");
        // With isToday missing, the cases box must switch to yesterday's figure.
        g.remove("isToday");
        // An empty today's deaths figure must leave box 4 empty while its total still shows.
        g.addProperty("todayDieNumber", "");
        // Every province marked not today makes the list header show yesterday's labels.
        for (JsonElement p : covid.getAsJsonArray("provinceList")) p.getAsJsonObject().addProperty("isToday", false);
        CovidFragment f = open(dataDir(covid));
        assertEquals("Hôm qua: " + g.get("yesterdayNumber").getAsString(), text(f, R.id.textBox1));
        // Only the cases box switches to yesterday; the cured box still shows today's figure.
        assertEquals("Hôm nay: " + g.get("todayCuredNumber").getAsString(), text(f, R.id.textBox2));
        assertEquals("", text(f, R.id.textBox4));
        assertEquals("Tổng: " + g.get("dieNumber").getAsString(), text(f, R.id.textBoxSubTitle4));
        View header = ((RecyclerView) f.requireView().findViewById(R.id.recyclerViewProvince)).getChildAt(0);
        assertEquals("Hôm qua", ((TextView) header.findViewById(R.id.textYesterday)).getText().toString());
        assertEquals("Tử vong hôm qua", ((TextView) header.findViewById(R.id.textYesterdayDie)).getText().toString());
    }

    /** Ten provinces are all listed with no "more" link; the eleventh brings the link and waits for it. */
    @Test public void tenProvincesAreShownBeforeTheMoreLink() throws Exception {
        JsonObject covid = base();
        // Exactly ten provinces fill the list without needing the more link.
        covid.add("provinceList", first(covid.getAsJsonArray("provinceList"), 10));
        CovidFragment f = open(dataDir(covid));
        assertEquals(11, adapter(f).getItemCount());
        assertFalse(shown(f, R.id.textViewMoreProvince));
        // open() below assigns a new server, so the first is stopped here; stopServer stops only
        // the last one.
        server.stop();

        covid = base();
        covid.add("provinceList", first(covid.getAsJsonArray("provinceList"), 11));
        f = open(dataDir(covid));
        assertEquals(11, adapter(f).getItemCount());
        assertTrue(shown(f, R.id.textViewMoreProvince));
        f.requireView().findViewById(R.id.textViewMoreProvince).performClick();
        // After the tap all eleven provinces show, with the header making twelve.
        assertEquals(12, adapter(f).getItemCount());
    }

    /** Of 61 days the first is left out; the year is dropped from the labels. */
    @Test public void chartHoldsTheLastSixtyDays() throws Exception {
        JsonObject covid = base(), chart = covid.getAsJsonObject("chart");
        // Keeps the last 61 labels, one more than the chart draws.
        JsonArray labels = last(chart.getAsJsonArray("labels"), 61);
        labels.set(0, new com.google.gson.JsonPrimitive("30/12/2020"));
        // Year-end labels make the first two records easy to tell apart in the script: 30/12 must
        // be gone and 31/12 kept.
        labels.set(1, new com.google.gson.JsonPrimitive("31/12/2020"));
        chart.add("labels", labels);
        for (JsonElement set : chart.getAsJsonArray("datasets")) {
            set.getAsJsonObject().add("values", last(set.getAsJsonObject().getAsJsonArray("values"), 61));
        }
        CovidFragment f = open(dataDir(covid));
        String data = dataLine(script(f));
        assertTrue(data, data.contains("{x: '31/12', ") && !data.contains("30/12"));
        // Start index 1 skips the dropped first label.
        assertChartFrom(chart, 1, data);
    }

    /** The chart's data line holds 60 records from index start, labels without the year, the three series' values. */
    private static void assertChartFrom(JsonObject chart, int start, String data) {
        JsonArray labels = chart.getAsJsonArray("labels"), sets = chart.getAsJsonArray("datasets");
        // Splitting on "{x: " gives one more piece than there are records, so the count of records
        // is pieces minus one.
        assertEquals(60, data.split("\\{x: ").length - 1);
        for (int i = start; i < labels.size(); i++) {
            // substring(0, 5) keeps "dd/MM" of a "dd/MM/yyyy" label, which holds only while day
            // and month have two digits.
            String record = "{x: '" + labels.get(i).getAsString().substring(0, 5) + "', value: " + value(sets, 0, i)
                    + ", value2: " + value(sets, 1, i) + ", value3: " + value(sets, 2, i) + "}";
            assertTrue(record, data.contains(record));
        }
    }

    private static int value(JsonArray sets, int set, int i) {
        // Values must parse as integers, since the records are built from int text.
        return sets.get(set).getAsJsonObject().getAsJsonArray("values").get(i).getAsInt();
    }

    private CovidFragment open(File data) throws IOException {
        // The "covid" key picks the menu entry opened first, and proxyApp routes the app's
        // requests to this server.
        server = new StubServer(data).start("covid");
        server.proxyApp();
        MainActivity a = AppRun.launch().get();
        CovidFragment f = (CovidFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The wait's result is not checked; each test asserts the state it expects afterward.
        AppRun.idleUntil(() -> shown(f, R.id.layoutContent) || shown(f, R.id.textNotify), 10_000);
        return f;
    }

    /** A data dir with the stub menu, a weather file for the menu's key and, when given, covid/vn.json. */
    private File dataDir(JsonObject covid) throws IOException {
        File dir = tmp.newFolder();
        // The covid folder is made even when no file is written, so tests can add covid/vn.json to
        // it later.
        new File(dir, "weather").mkdir();
        new File(dir, "covid").mkdir();
        // REPLACE_EXISTING keeps the copy from failing if a menu.json is already there.
        Files.copy(new File(StubServer.DATA, "menu.json").toPath(), new File(dir, "menu.json").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Files.write(new File(dir, "weather/hanoi.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        if (covid != null) {
            Files.write(new File(dir, "covid/vn.json").toPath(), covid.toString().getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    private static JsonObject base() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(VN.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonArray first(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        // Fails with an index error when the array has fewer than n elements.
        for (int i = 0; i < n; i++) out.add(a.get(i));
        return out;
    }

    private static JsonArray last(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        // Starts at size - n, so the last n elements keep their order.
        for (int i = a.size() - n; i < a.size(); i++) out.add(a.get(i));
        return out;
    }

    private static String name(JsonArray provinces, int i) {
        return provinces.get(i).getAsJsonObject().get("name").getAsString();
    }

    private static CovidProvinceAdapter adapter(CovidFragment f) {
        return (CovidProvinceAdapter) ((RecyclerView) f.requireView().findViewById(R.id.recyclerViewProvince)).getAdapter();
    }

    private static String script(CovidFragment f) {
        return ((AnyChartView) f.requireView().findViewById(R.id.chartView)).getScript();
    }

    private static String dataLine(String script) {
        // Returns the first script line that sets chart data; with none the whole script becomes
        // the failure message.
        for (String line : script.split("\n")) if (line.contains(".data([")) return line;
        throw new AssertionError(script);
    }

    private static boolean shown(CovidFragment f, int id) {
        // Returns false once the view is destroyed instead of throwing, so it can be polled while
        // a screen is left.
        return f.getView() != null && f.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(CovidFragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }
}
