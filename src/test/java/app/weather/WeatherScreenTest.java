/*
 * Drives the weather screen through the real app launch. start can seed the followed-locations
 * preference as comma-separated "id_name" entries, then points the app at a stub server and
 * returns the WeatherFragment in the main frame. Each followed location becomes one pager page;
 * loaded counts a page as ready once its list has an adapter and its progress bar is gone. Tests
 * poll that with idleUntil because detail requests finish asynchronously. hanoiOnly builds a data
 * directory where only one location answers, and the last test builds WeatherDetailAdapter
 * directly to see which rows partial data produces.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.adapter.WeatherDetailAdapter;
import app.data.model.ItemWeatherGeneral;
import app.data.model.WeatherDay;
import app.data.model.WeatherInfo;
import app.ui.locationfollow.LocationDetailFragment;
import app.ui.locationfollow.WeatherFragment;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

/** The weather screen from the app's start (weather first in the menu) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Null when a test never calls start, as in the adapter-only test.
        if (server != null) server.stop();
    }

    private static SharedPreferences prefs() {
        // The default preferences file of the Robolectric application, which is where the
        // "KEY_LOCATION" list is seeded and read back.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores the followed list (null: none), starts the app and waits for the weather screen. */
    private WeatherFragment start(String stored, StubServer stub) throws Exception {
        // commit, not apply, writes the value synchronously before the activity starts.
        if (stored != null) prefs().edit().putString("KEY_LOCATION", stored).commit();
        // A prepared stub is reused; otherwise the stock weather data set is served.
        server = stub != null ? stub : AppRun.server("weather");
        controller = AppRun.launch();
        // The weather screen is the first menu entry, so it is the fragment in frameLayout right
        // after launch; the cast fails if another screen comes first.
        return (WeatherFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** A stub server on a data dir holding only the menu and weatherDir/hanoi.json. */
    private static StubServer hanoiOnly(File weatherDir) throws Exception {
        // The temporary layout is data/menu.json plus data/weather/hanoi.json, so the stub's root
        // is the parent of weatherDir.
        weatherDir.mkdirs();
        Files.copy(new File(StubServer.DATA, "menu.json").toPath(), new File(weatherDir.getParentFile(), "menu.json").toPath());
        Files.copy(new File(StubServer.DATA, "weather/hanoi.json").toPath(), new File(weatherDir, "hanoi.json").toPath());
        StubServer stub = new StubServer(weatherDir.getParentFile()).start("weather");
        stub.proxyApp();
        return stub;
    }

    private static View page(WeatherFragment weather, int i) {
        // Null until the pager has created that page's view, which callers check for.
        return weather.pageFragments.get(i).getView();
    }

    private static boolean loaded(WeatherFragment weather, int i) {
        View v = page(weather, i);
        // A page counts as loaded only when both checks hold; a missing view yields false, so
        // polling continues.
        return v != null && ((RecyclerView) v.findViewById(R.id.recyclerView)).getAdapter() != null
                && v.findViewById(R.id.progressBar).getVisibility() == View.GONE;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(WeatherFragment weather) {
        return text(weather.requireView(), R.id.textTitle);
    }

    @Test
    public void pagesTitleAndIndicatorFollowThePager() throws Exception {
        WeatherFragment weather = start("hanoi_Hà Nội,hochiminh_Hồ Chí Minh", null);
        // The stored string gives two pages, Hà Nội then Hồ Chí Minh, so there are two indicator
        // dots and the title follows page 0.
        assertTrue(AppRun.idleUntil(() -> loaded(weather, 0), 10_000));
        assertEquals("Hà Nội", title(weather));
        CustomShapePagerIndicator indicator = weather.requireView().findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(2, indicator.llUnselectedIndicators.getChildCount());

        ((ViewPager2) weather.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, true); // a swipe: scrolls through offsets
        // Waits for page 1's own load before checking that the title and indicator moved with the
        // pager.
        assertTrue(AppRun.idleUntil(() -> loaded(weather, 1), 10_000));
        assertEquals("Hồ Chí Minh", title(weather));
        assertEquals(1, indicator.currentSelectedPosition);
        assertTrue(indicator.llUnselectedIndicators.getChildAt(1).getX() > 0);
        // Once the scroll settles, the highlighter sits over the second dot to within half a
        // pixel; requiring x above 0 rules out both views resting at the origin.
        assertEquals(indicator.llUnselectedIndicators.getChildAt(1).getX(), indicator.highlighterView.getX(), 0.5f);
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // tall enough for all three rows
    public void detailShowsGeneralHourlyAndDailyRows() throws Exception {
        WeatherFragment weather = start("hanoi_Hà Nội", null);
        assertTrue(AppRun.idleUntil(() -> loaded(weather, 0), 10_000));
        RecyclerView list = page(weather, 0).findViewById(R.id.recyclerView);
        // Three adapter rows: general, hourly box and daily box.
        assertEquals(3, list.getAdapter().getItemCount());
        // Laying out the children happens apart from the adapter count, hence the second wait.
        assertTrue(AppRun.idleUntil(() -> list.getChildCount() == 3, 5_000));
        View general = list.getChildAt(0);
        assertEquals("29°", text(general, R.id.textTemperature));
        assertEquals("32°/25°", text(general, R.id.textTemperatureMinMax));
        assertEquals("Nhiều mây", text(general, R.id.textDescription));
        assertEquals("(Trung bình)", text(general, R.id.textAirQualityDescription));
        assertEquals("(Cao)", text(general, R.id.textUVDescription));
        String[] titles = {"THEO GIỜ", "THEO NGÀY"};
        // Rows 1 and 2 are the boxes, with titles indexed by row - 1; each holds its own nested
        // list of three entries.
        for (int row = 1; row <= 2; row++) {
            View box = list.getChildAt(row);
            assertEquals(titles[row - 1], text(box, R.id.textBoxTitle));
            RecyclerView inner = box.findViewById(R.id.recyclerView);
            assertEquals(3, inner.getAdapter().getItemCount());
            assertTrue(AppRun.idleUntil(() -> inner.getChildCount() > 0, 5_000));
        }
        View firstHour = ((RecyclerView) list.getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("13:00", text(firstHour, R.id.textHour));
        assertEquals("20%", text(firstHour, R.id.textRain));
        View firstDay = ((RecyclerView) list.getChildAt(2).findViewById(R.id.recyclerView)).getChildAt(0);
        // The daily date label joins the weekday and the date with a comma and a line break.
        assertEquals("Thứ 4,\n12/05", text(firstDay, R.id.textDate));
        assertEquals("32°/25°", text(firstDay, R.id.textTemperatureMinMax));
    }

    @Test
    public void emptyNameOfTheDefaultLocationIsFilledAndSaved() throws Exception {
        WeatherFragment weather = start(null, null); // MainActivity seeds "hanoi" with no name
        // With a single location the indicator is hidden from the start, before any data loads.
        assertEquals(View.GONE, weather.requireView().findViewById(R.id.indicator).getVisibility());
        assertTrue(AppRun.idleUntil(() -> loaded(weather, 0), 10_000));
        assertEquals("Hà Nội", title(weather));
        // The server's name fills the empty one and is written back to preferences while the app
        // is still running.
        assertEquals("hanoi_Hà Nội", prefs().getString("KEY_LOCATION", null));
    }

    @Test
    public void knownNamesChangeOnlyInMemoryAndTheListIsSavedOnLeaving() throws Exception {
        String stored = "hanoi_Cũ,hochiminh_Hồ Chí Minh";
        WeatherFragment weather = start(stored, null);
        assertTrue(AppRun.idleUntil(() -> loaded(weather, 0) && loaded(weather, 1), 10_000));
        assertEquals("Hà Nội", title(weather));
        // The server's "Hà Nội" replaces the stale "Cũ" on screen, but preferences keep the stored
        // string until the activity goes away.
        assertEquals(stored, prefs().getString("KEY_LOCATION", null));

        // Pausing, stopping and destroying the activity is what writes the updated list.
        controller.pause().stop().destroy();
        assertEquals("hanoi_Hà Nội,hochiminh_Hồ Chí Minh", prefs().getString("KEY_LOCATION", null));
    }

    @Test
    public void refusedKeyShowsTheErrorAndATapReloads() throws Exception {
        File weatherDir = new File(tmp.newFolder("data"), "weather");
        StubServer stub = hanoiOnly(weatherDir);
        // The data dir has no hochiminh.json, so page 1's request is refused and the page shows
        // the not-found message.
        WeatherFragment weather = start("hanoi_Hà Nội,hochiminh_Hồ Chí Minh", stub);

        assertTrue(AppRun.idleUntil(() -> page(weather, 1) != null
                && page(weather, 1).findViewById(R.id.textNotify).getVisibility() == View.VISIBLE, 10_000));
        View failed = page(weather, 1);
        assertEquals("Không tìm thấy địa điểm", text(failed, R.id.textNotify));
        assertEquals(View.GONE, failed.findViewById(R.id.progressBar).getVisibility());

        // Adding the missing file now lets the retry succeed from the same stub without a restart.
        Files.copy(new File(StubServer.DATA, "weather/hochiminh.json").toPath(),
                new File(weatherDir, "hochiminh.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        failed.findViewById(R.id.textNotify).performClick();
        // The tap hides the message and shows the spinner right away, before the new request
        // returns.
        assertEquals(View.GONE, failed.findViewById(R.id.textNotify).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.progressBar).getVisibility());
        assertTrue(AppRun.idleUntil(() -> loaded(weather, 1), 10_000));
        assertEquals(3, ((RecyclerView) failed.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A detail answer that arrives after the page is gone (here: success without data) is dropped. */
    @Test
    public void answerAfterThePageIsGoneIsDropped() throws Exception {
        File weatherDir = new File(tmp.newFolder("data"), "weather");
        StubServer stub = hanoiOnly(weatherDir);
        WeatherFragment weather = start("hanoi_Hà Nội", stub);
        assertTrue(AppRun.idleUntil(() -> loaded(weather, 0), 10_000));
        // The stub now answers with JSON null, which the detail handler treats as success without
        // data.
        Files.write(new File(weatherDir, "hanoi.json").toPath(), "null".getBytes(StandardCharsets.UTF_8));
        // The latch holds back the stub's reply until release, so destroy runs while the request
        // is still pending.
        CountDownLatch held = stub.hold();
        ((LocationDetailFragment) weather.pageFragments.get(0)).loadDetail();
        controller.pause().stop().destroy();
        // Only after destroy is the held answer let through to the gone page.
        assertNull(AppRun.release(held));
    }

    @Test
    public void rowsAreLeftOutWhenTheirDataIsMissingOrEmpty() {
        // A day with only a few fields set; it is the only non-empty list passed in.
        ArrayList<WeatherDay> days = new ArrayList<>(List.of(new WeatherDay("1", "2", "d", null, "12/05", null, "Thứ 4")));
        WeatherDetailAdapter onlyDays = new WeatherDetailAdapter(RuntimeEnvironment.getApplication(),
                new WeatherInfo(0, null, new ArrayList<>(), days));
        // An empty hourly list and a null general part are both left out, leaving one row of view
        // type 3, the daily box.
        assertEquals(1, onlyDays.getItemCount());
        assertEquals(3, onlyDays.getItemViewType(0));

        ItemWeatherGeneral general = new ItemWeatherGeneral("hanoi", "Hà Nội", null, null, null, null, null, null,
                null, null, "29°", null, null, null);
        WeatherDetailAdapter onlyGeneral = new WeatherDetailAdapter(RuntimeEnvironment.getApplication(),
                new WeatherInfo(0, general, null, new ArrayList<>()));
        assertEquals(1, onlyGeneral.getItemCount());
        // A null hourly list and empty days are also left out, leaving only the general row of
        // view type 1.
        assertEquals(1, onlyGeneral.getItemViewType(0));
    }
}
