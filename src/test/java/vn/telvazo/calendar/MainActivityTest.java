/*
 * Tests how MainActivity starts up against a StubServer. Each test starts its own server, on
 * StubServer.DATA or on a temporary directory built by dataDir, and proxies the app to it before
 * the activity is built. The tests cover the first screen opening, going offline, a refused
 * look-up, an empty menu and an unknown menu type. Each outcome is checked through frameLayout,
 * textNotify, progressBar or the latest toast.
 */
package vn.telvazo.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.calendar.child.CalendarFragment;
import app.data.model.ItemCategory;
import app.storage.LocationStore;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.activity.MainActivity;

/** The start: MainActivity asks the stub server for the menu and opens its first screen, or shows why not. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * This field holds the latest server so stopServer still stops it when an assertion fails.
     */
    private StubServer server;

    @After public void stopServer() {
        if (server != null) server.stop();
    }

    @Test public void startOpensTheMenusFirstScreen() throws Exception {
        server = AppRun.server("calendar");
        MainActivity a = AppRun.launch().get();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The failure message shows the fragment found, or "null".
        assertTrue(String.valueOf(f), f instanceof CalendarFragment);
        ItemCategory item = f.getArguments().getParcelable("data");
        assertEquals(Integer.valueOf(3), item.type);
        // activity_main's own indicator (the screen has one of the same id)
        View main = ((ViewGroup) a.findViewById(R.id.frameLayout).getParent()).getChildAt(1);
        assertEquals(View.GONE, main.getVisibility());
        assertEquals("hanoi", LocationStore.getLocations(a).get(0).key); // the seeded default location
    }

    @Test public void offlineShowsTheNetworkError() throws Exception {
        server = AppRun.server("calendar");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities make the active network look unusable, so launch should end on the
        // network-error notice.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        MainActivity a = AppRun.launch().get();
        assertNotice(a, a.getString(R.string.msg_network_error));
    }

    /** A refused look-up shows the server's msg; an empty menu shows msg_empty_data. */
    @Test public void serverRefusalAndEmptyMenuShowANotice() throws Exception {
        File data = dataDir(null); // no weather/hanoi.json: the server refuses the menu's key
        server = new StubServer(data).start(null);
        server.proxyApp();
        assertNotice(AppRun.launch().get(), "Không tìm thấy địa điểm");
        // The first server is stopped here because @After only stops the one left in the field.
        server.stop();

        server = new StubServer(dataDir("[]")).start(null);
        server.proxyApp();
        MainActivity a = AppRun.launch().get();
        assertNotice(a, a.getString(R.string.msg_empty_data));
    }

    @Test public void unknownTypeShowsAToastAndOpensNothing() throws Exception {
        server = new StubServer(dataDir("[{\"name\":\"Tin tức\",\"type\":4}]")).start(null);
        server.proxyApp();
        // This test skips AppRun.launch, which waits for a fragment or the notice; neither appears
        // here, so launch would wait its full 15 s.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If no toast comes within 3 s, the latest toast text is null and the assertEquals below
        // fails.
        AppRun.idleUntil(() -> ShadowToast.getLatestToast() != null, 3000);
        assertEquals("Tính năng này đang phát triển", ShadowToast.getTextOfLatestToast());
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
    }

    /** A data dir with menu.json (when given) and weather/hanoi.json. */
    private File dataDir(String menu) throws Exception {
        // Each call gets a fresh folder, which the rule deletes after the test, so two calls in
        // one test never share files.
        File dir = tmp.newFolder();
        if (menu != null) {
            Files.write(new File(dir, "menu.json").toPath(), menu.getBytes(StandardCharsets.UTF_8));
            new File(dir, "weather").mkdir();
            Files.write(new File(dir, "weather/hanoi.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    /**
     * A notice state means the given text is visible, the progress bar is gone and no screen
     * fragment was opened.
     */
    private static void assertNotice(MainActivity a, String text) {
        TextView notify = a.findViewById(R.id.textNotify);
        assertEquals(text, notify.getText().toString());
        assertEquals(View.VISIBLE, notify.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
    }
}
