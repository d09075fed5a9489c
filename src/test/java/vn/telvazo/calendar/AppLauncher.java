/*
 * Runs the manifest's launcher activity under Robolectric against a stub server, waits until the
 * first screen has settled, then prints the visible texts and saves a PNG of the whole window.
 * main passes its argument to the test as a system property and runs this class through JUnitCore.
 * The test counts the screen as loaded only when a fragment with a view is in frameLayout, or the
 * notice shows, with no LoadingIndicatorView visible, for just over a second. The server is
 * stopped in the finally block whatever happens.
 */
package vn.telvazo.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

/**
 * The app's start (not part of the suite): runs the LAUNCHER activity in Robolectric against the stub server,
 * waits (bounded) until the menu's first screen has loaded, prints its visible texts and saves a PNG.
 *   mvn -q test-compile exec:exec@launch -Dlauncher.first=calendar|weather|covid   (default calendar)
 * (or the first argument of main). -Dlauncher.png=FILE, -Dlauncher.seconds=N (longest wait, default 20)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {
    public static void main(String[] args) {
        // the test runs in Robolectric's class loader: hand the choice over as a system property
        if (args.length > 0) System.setProperty("launcher.first", args[0]);
        // The @RunWith annotation makes JUnitCore run the test under RobolectricTestRunner, so
        // main needs no Android setup of its own.
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // The exit status is 1 if the test failed, so callers such as exec:exec can detect a
        // failed launch.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        String first = System.getProperty("launcher.first", "calendar");
        StubServer server = AppRun.server(first);
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            // getLaunchIntentForPackage gives null when no activity declares MAIN/LAUNCHER.
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in manifest");
            System.out.println("launcher: menu with " + first + " first; starting " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            FragmentActivity a = (FragmentActivity) c.get();
            // Integer.getInteger falls back to 20 when the property is absent or not an integer.
            // For example, -Dlauncher.seconds=5 gives 5000 ms.
            long max = 1000L * Integer.getInteger("launcher.seconds", 20);
            // loaded: the first screen is in place, no loading indicator shows, and it stays so for ~1 s
            long[] since = {0};
            boolean loaded = AppRun.idleUntil(() -> {
                Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                // && binds tighter than ||, so this reads as (fragment with a view, or notice
                // shown) and no loading indicator.
                boolean ready = (f != null && f.getView() != null || shown(a.findViewById(R.id.textNotify)))
                        && !loading(a.getWindow().getDecorView());
                // Any moment that is not ready resets the timer, so a flicker restarts the wait.
                // If ready first holds at t=5000, the check passes at the first poll after t=6000.
                if (!ready) since[0] = 0;
                else if (since[0] == 0) since[0] = System.currentTimeMillis();
                return ready && System.currentTimeMillis() - since[0] > 1000;
            }, max);
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            // A timeout is only reported; texts and the screenshot are still produced.
            System.out.println("launcher: screen " + (f == null ? "(none)" : f.getClass().getSimpleName())
                    + (loaded ? "" : " (still loading after " + max / 1000 + " s)"));
            View d = a.getWindow().getDecorView();
            texts(d);
            // Bitmap.createBitmap throws if the decor view has zero width or height.
            Bitmap bmp = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
            d.draw(new Canvas(bmp));
            // The default path is relative, so it is resolved against the working directory.
            File out = new File(System.getProperty("launcher.png", "target/launcher.png")).getAbsoluteFile();
            try (FileOutputStream fo = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
            }
            System.out.println("launcher: screenshot " + out);
            // The activity is torn down before the finally block stops the server.
            c.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    private static boolean shown(View v) {
        // isShown also requires every ancestor to be visible and the view to be attached to a
        // window.
        return v != null && v.isShown();
    }

    private static boolean loading(View v) {
        // An indicator that is not shown does not count as loading.
        if (v instanceof LoadingIndicatorView) return shown(v);
        // Subtrees that are not visible are skipped, so indicators inside them are ignored.
        if (!(v instanceof ViewGroup) || v.getVisibility() != View.VISIBLE) return false;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) if (loading(g.getChildAt(i))) return true;
        return false;
    }

    /** Prints the non-empty texts of the views on screen, in layout order. */
    private static void texts(View v) {
        // Hidden subtrees are not descended into.
        if (v.getVisibility() != View.VISIBLE) return;
        // getGlobalVisibleRect is false when the view is entirely clipped or off screen.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            // Newlines are flattened so each text prints on one line.
            System.out.println("  " + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i));
        }
    }
}
