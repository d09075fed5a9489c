package app.calendar.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public class SolarFragmentHost extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Mask bit 2 drops the bundle; a null bundle keeps the arguments set before this call. The
     * marker has no effect.
     */
    public static void attachFragmentDelayed(SolarFragmentHost solarFragmentHost, Fragment fragment, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        Objects.requireNonNull(solarFragmentHost);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        new Handler(Looper.getMainLooper()).postDelayed(new AttachSolarDialogRunnable(bundleMask != 0 ? null : bundle, fragment, solarFragmentHost), 0L);
    }
}
