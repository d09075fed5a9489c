package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stub.StubServer;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

/** Test support: the stub server, the app's start and bounded waits on the paused main looper. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts a StubServer on StubServer.DATA (first: "calendar" | "weather" | "covid" | null) and points the app at it. */
    public static StubServer server(String first) throws IOException {
        StubServer server = new StubServer(StubServer.DATA).start(first);
        server.proxyApp();
        return server;
    }

    /**
     * Builds MainActivity and idles until the first screen's fragment is in R.id.frameLayout (or an error
     * shows in textNotify), at most ~15 s (wall time, after setup).
     */
    public static ActivityController<MainActivity> launch() {
        // setup() runs create, start and resume, but the main looper is paused, so posted work and
        // server answers are handled only while idleUntil drives it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // A visible textNotify also ends the wait, so a launch that fails returns at once instead
        // of after the full 15 s.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null
                || activity.findViewById(R.id.textNotify).getVisibility() == View.VISIBLE, 15_000);
        return controller;
    }

    /**
     * Releases the server's held answers and returns what the app's handling of them threw on a background
     * thread within 1 s (on a device, a crash), or null.
     */
    public static Throwable release(CountDownLatch held) {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // This replaces the handler for the whole JVM and catches throws from any thread without
        // its own handler; the finally block always puts the previous one back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.set(e));
        try {
            // The handler is installed before the release so that a throw right after it is
            // caught; only the latest throwable is kept.
            held.countDown();
            // When nothing throws, this waits the full second and then returns null.
            idleUntil(() -> thrown.get() != null, 1000);
            return thrown.get();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Idles the main looper and advances its clock in small steps until cond holds or maxMillis (wall time) pass. */
    public static boolean idleUntil(BooleanSupplier cond, long maxMillis) {
        // The limit is wall time. Each round advances the looper clock 20 ms and sleeps 10 ms, so
        // 1000 ms allows at most about 100 rounds, or about 2 s of looper time.
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            // Due tasks run before cond is checked, and cond is checked before the deadline, so a
            // condition that has just come true still returns true after time runs out.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The sleep gives background threads, such as the server and the app's network
                // calls, wall time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and gives up with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
