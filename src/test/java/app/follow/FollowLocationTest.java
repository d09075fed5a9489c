/*
 * Robolectric tests for the weather screen's follow-location sheet, its add-by-search sheet and
 * LocationStore. openFollowAfterStart seeds the store, launches MainActivity, taps the settings
 * button on WeatherFragment and waits until FollowLocationFragment shows one row per stored key;
 * openAdd taps add and waits for WeatherLocationAddFragment to list locations. The weather field
 * holds the fragment from the last launch, so tests can check that its pager, page fragments and
 * indicator follow changes made in the sheets. Tests needing a refused or empty location list
 * build a data folder of copied stub files and start the server themselves before
 * openFollowAfterStart.
 */
package app.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.data.model.ItemWeatherLocation;
import app.storage.LocationStore;
import app.ui.locationfollow.FollowLocationFragment;
import app.ui.locationfollow.WeatherFragment;
import app.ui.locationfollow.WeatherLocationAddFragment;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

/** Weather follow list: open and jump, remove in edit mode, add by search; the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class FollowLocationTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The store is read and written through this application context in the tests, the same data
     * the launched app sees.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Set on each launch in openFollowAfterStart.
     */
    private WeatherFragment weather;

    @After public void stopServer() {
        if (server != null) server.stop();
    }

    @Test public void listShowsStoredLocationsAndATapMovesThePager() throws Exception {
        FollowLocationFragment follow = openFollow("hanoi", "hochiminh");
        RecyclerView list = view(follow, R.id.recyclerView);
        // Row 1 is the second stored key.
        assertEquals("Hồ Chí Minh", ((TextView) row(list, 1).findViewById(R.id.textName)).getText().toString());
        row(list, 1).performClick();
        // The dialog is gone once the sheet has dismissed itself after the tap.
        assertTrue(AppRun.idleUntil(() -> follow.getDialog() == null, 5000));
        // The pager moves to the tapped location's index.
        assertEquals(1, ((ViewPager2) view(weather, R.id.viewPager)).getCurrentItem());
    }

    @Test public void removeInEditModeDropsFromStoreListAndPager() throws Exception {
        FollowLocationFragment follow = openFollow("hanoi", "hochiminh");
        TextView change = view(follow, R.id.buttonChange);
        change.performClick();
        // A never-true condition just runs the main looper for 100 ms so the mode change is
        // applied.
        AppRun.idleUntil(() -> false, 100);
        assertEquals(app.getString(R.string.done), change.getText().toString());
        RecyclerView list = view(follow, R.id.recyclerView);
        // Row 0 is hanoi, the first stored key.
        View remove = row(list, 0).findViewById(R.id.buttonRemove);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        AppRun.idleUntil(() -> false, 200);
        assertEquals(Arrays.asList("hochiminh"), keys(LocationStore.getLocations(app)));
        assertEquals(Arrays.asList("hochiminh"), keys(follow.items));
        // Removal must reach the store, the sheet's list and the weather screen's locations alike.
        assertEquals(Arrays.asList("hochiminh"), keys(weather.locations));
        assertEquals(1, weather.pagerAdapter.getItemCount());
        // The remaining page's "data" argument shows the pager rebuilt its pages rather than just
        // dropping one.
        ItemWeatherLocation page = weather.pageFragments.get(0).getArguments().getParcelable("data");
        assertEquals("hochiminh", page.key);
        // With a single page the indicator is hidden.
        assertEquals(View.GONE, view(weather, R.id.indicator).getVisibility());
        // one location left: nothing to edit, so the button hides and edit mode ends
        assertEquals(View.GONE, change.getVisibility());
        assertEquals(app.getString(R.string.change), change.getText().toString());
    }

    @Test public void addBySearchAddsOnceAndGivesAPage() throws Exception {
        FollowLocationFragment follow = openFollow("hochiminh");
        // With one location there is nothing to edit, so the button starts hidden.
        assertEquals(View.GONE, view(follow, R.id.buttonChange).getVisibility());
        // The second round adds the same key again, which must leave everything as after the
        // first.
        for (int round = 0; round < 2; round++) {
            WeatherLocationAddFragment add = openAdd(follow);
            ((EditText) view(add, R.id.editSearch)).setText("ha noi");
            // The accent-free query with a space matches only hanoi.
            assertEquals(Arrays.asList("hanoi"), keys(add.displayedItems));
            RecyclerView list = view(add, R.id.recyclerView);
            // Waits for the filtered list to lay out its single row before tapping it.
            AppRun.idleUntil(() -> list.getChildCount() == 1, 2000);
            row(list, 0).performClick();
            assertTrue(AppRun.idleUntil(() -> add.getDialog() == null, 5000));
            AppRun.idleUntil(() -> false, 200);
            // the second add of the same key changes nothing
            assertEquals(Arrays.asList("hochiminh", "hanoi"), keys(LocationStore.getLocations(app)));
            assertEquals(2, follow.items.size());
            assertEquals(2, weather.pageFragments.size());
            CustomShapePagerIndicator indicator = view(weather, R.id.indicator);
            assertEquals(View.VISIBLE, indicator.getVisibility());
            // One unselected dot per page, two pages in all.
            assertEquals(2, indicator.llUnselectedIndicators.getChildCount());
            assertEquals(View.VISIBLE, view(follow, R.id.buttonChange).getVisibility());
        }
    }

    @Test public void filterMatchesAccentFreeNamesIgnoringCase() throws Exception {
        WeatherLocationAddFragment add = openAdd(openFollow("hochiminh"));
        EditText search = view(add, R.id.editSearch);
        // Upper-case input still matches; four keys in the list order of the stub data.
        search.setText("HA");
        assertEquals(Arrays.asList("hanoi", "haiphong", "hagiang", "hanam"), keys(add.displayedItems));
        search.setText("xyz");
        // A query with no match empties the shown list.
        assertTrue(add.displayedItems.isEmpty());
        // A blank query shows the full list again.
        search.setText("  ");
        assertEquals(add.getAllItems(), add.displayedItems);
        // The stub location list holds eight entries.
        assertEquals(8, add.adapter.getItemCount());
    }

    @Test public void refusedListShowsTheMessageAndATapReloads() throws Exception {
        // Without locations.json the stub server refuses the list request.
        File data = tmp.newFolder("data");
        copy("menu.json", data);
        copy("weather/hochiminh.json", data);
        server = new StubServer(data).start("weather");
        server.proxyApp();
        WeatherLocationAddFragment add = openAdd(openFollowAfterStart("hochiminh"));
        TextView notice = view(add, R.id.textNotify);
        assertTrue(AppRun.idleUntil(() -> notice.getVisibility() == View.VISIBLE, 5000));
        // Only a non-empty message is required, not a particular text.
        assertFalse(notice.getText().toString().isEmpty());
        assertEquals(View.GONE, view(add, R.id.progressBar).getVisibility());
        // The list file exists only now, so the tap's reload is what loads it.
        copy("locations.json", data);
        notice.performClick();
        assertTrue(AppRun.idleUntil(() -> add.adapter != null && add.adapter.getItemCount() == 8, 5000));
        AppRun.idleUntil(() -> false, 100);
        assertEquals(View.GONE, notice.getVisibility());
        assertEquals(View.GONE, view(add, R.id.progressBar).getVisibility());
    }

    /** A list answer that arrives after the sheet was closed (here: an empty list) is dropped. */
    @Test public void answerAfterTheSheetIsClosedIsDropped() throws Exception {
        File data = tmp.newFolder("data");
        copy("menu.json", data);
        copy("weather/hanoi.json", data);
        // An empty JSON list is the answer that must arrive too late.
        Files.write(new File(data, "locations.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        server = new StubServer(data).start("weather");
        server.proxyApp();
        FollowLocationFragment follow = openFollowAfterStart("hanoi");
        // Holding starts before the add sheet opens, so its list request cannot be answered while
        // it is shown.
        CountDownLatch held = server.hold();
        view(follow, R.id.buttonAdd).performClick();
        WeatherLocationAddFragment add = child(follow, WeatherLocationAddFragment.class);
        // Closed right away, while the list request is still held.
        add.dismiss();
        assertTrue(AppRun.idleUntil(() -> !add.isAdded(), 3000));
        // The answer is let through only after the sheet is detached, and the test expects release
        // to return null.
        assertNull(AppRun.release(held));
    }

    @Test public void storeKeepsKeyAndNameAndRefusesADuplicateKey() {
        // Nothing stored yet reads back as null, not as an empty list.
        assertNull(LocationStore.getLocations(app));
        LocationStore.saveLocations(app, new ArrayList<>(Arrays.asList(
                new ItemWeatherLocation("hanoi", "Hà Nội"), new ItemWeatherLocation("danang", ""))));
        ArrayList<ItemWeatherLocation> read = LocationStore.getLocations(app);
        assertEquals(Arrays.asList(new ItemWeatherLocation("hanoi", "Hà Nội"), new ItemWeatherLocation("danang", "")), read);
        // A key already stored is refused even with another name.
        assertFalse(LocationStore.addLocation(app, new ItemWeatherLocation("hanoi", "Other")));
        assertTrue(LocationStore.addLocation(app, new ItemWeatherLocation("hue", "Huế")));
        // A new key is added after the existing ones.
        assertEquals(Arrays.asList("hanoi", "danang", "hue"), keys(LocationStore.getLocations(app)));
        LocationStore.saveLocations(app, new ArrayList<>());
        // Saving an empty list also reads back as null.
        assertNull(LocationStore.getLocations(app));
    }

    private FollowLocationFragment openFollow(String... stored) throws Exception {
        server = AppRun.server("weather");
        // Starting the server first lets the app read its menu and open the weather screen at
        // launch.
        return openFollowAfterStart(stored);
    }

    private FollowLocationFragment openFollowAfterStart(String... stored) {
        ArrayList<ItemWeatherLocation> list = new ArrayList<>();
        // Names come from NAMES, which covers only hanoi and hochiminh.
        for (String key : stored) list.add(new ItemWeatherLocation(key, NAMES.get(key)));
        // Saved before launch so the weather screen reads these locations as it starts.
        LocationStore.saveLocations(app, list);
        MainActivity activity = AppRun.launch().get();
        weather = (WeatherFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        view(weather, R.id.buttonSetting).performClick();
        FollowLocationFragment follow = child(weather, FollowLocationFragment.class);
        // Fails if the sheet does not show exactly one row per stored key within 5 s.
        assertTrue(AppRun.idleUntil(() -> ((RecyclerView) view(follow, R.id.recyclerView)).getChildCount() == stored.length, 5000));
        return follow;
    }

    private static WeatherLocationAddFragment openAdd(FollowLocationFragment follow) {
        view(follow, R.id.buttonAdd).performClick();
        WeatherLocationAddFragment add = child(follow, WeatherLocationAddFragment.class);
        // The wait's result is not checked; a test that needs the list fails on its own
        // assertions.
        AppRun.idleUntil(() -> add.adapter != null && ((RecyclerView) view(add, R.id.recyclerView)).getChildCount() > 0, 5000);
        return add;
    }

    private static <T extends Fragment> T child(Fragment host, Class<T> type) {
        // A one-element array lets the lambda hand the match back, since a lambda cannot assign a
        // local variable.
        Object[] found = new Object[1];
        AppRun.idleUntil(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // Only a fragment with a view counts, so the caller can look up views at once; the
                // last match in the list wins.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        }, 5000);
        // If nothing matched within 5 s this returns null.
        return type.cast(found[0]);
    }

    /**
     * The cast is unchecked; a wrong target type fails with a ClassCastException where the result
     * is used.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V view(Fragment f, int id) {
        return (V) f.requireView().findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Throws a NullPointerException when that position has not been laid out yet.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ArrayList<String> keys(ArrayList<ItemWeatherLocation> items) {
        ArrayList<String> keys = new ArrayList<>();
        for (ItemWeatherLocation item : items) keys.add(item.key);
        return keys;
    }

    private static void copy(String name, File dir) throws Exception {
        File to = new File(dir, name);
        // Creates parent folders so names such as "weather/hochiminh.json" can be copied.
        to.getParentFile().mkdirs();
        Files.copy(new File(StubServer.DATA, name).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Display names for the keys that tests store.
     */
    private static final java.util.Map<String, String> NAMES = java.util.Map.of(
            "hanoi", "Hà Nội", "hochiminh", "Hồ Chí Minh");
}
