package app.calendar.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import c.l.b.m;

import java.util.Objects;

public class SolarFragmentHost extends m {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Always posts a null bundle, so the fragment keeps the arguments set before this call; mask
     * and marker have no effect.
     */
    public static void attachFragmentDelayed(SolarFragmentHost solarFragmentHost, m fragment, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        Objects.requireNonNull(solarFragmentHost);
        f.m.b.e_2.d(fragment, "fragment");
        new Handler(Looper.getMainLooper()).postDelayed(new AttachSolarDialogRunnable(null, fragment, solarFragmentHost), 0L);
    }
}
