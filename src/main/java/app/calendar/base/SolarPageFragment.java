package app.calendar.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import c.l.b.m;

public class SolarPageFragment extends d.f.a.a.h.e_2 {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Posts the attach to the main looper with zero delay, so it runs after the current message
     * finishes. The bundle argument is never forwarded.
     */
    public static void attachFragmentDelayed(SolarPageFragment solarPageFragment, m fragment, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        f.m.b.e_2.d(fragment, "fragment");
        new Handler(Looper.getMainLooper()).postDelayed(new AttachSolarFragmentRunnable(null, fragment, solarPageFragment), 0L);
    }
}
