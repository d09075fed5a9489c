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
     * Always posts a null bundle, so the fragment keeps the arguments set before this call; mask
     * and marker have no effect.
     */
    public static void attachFragmentDelayed(SolarFragmentHost solarFragmentHost, Fragment fragment, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        Objects.requireNonNull(solarFragmentHost);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        new Handler(Looper.getMainLooper()).postDelayed(new AttachSolarDialogRunnable(null, fragment, solarFragmentHost), 0L);
    }
}
