package app.calendar.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public class SolarPageFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Posts the attach to the main looper with zero delay, so it runs after the current message
     * finishes. Mask bit 2 drops the bundle; a null bundle keeps the fragment's arguments.
     */
    public static void attachFragmentDelayed(SolarPageFragment solarPageFragment, Fragment fragment, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        new Handler(Looper.getMainLooper()).postDelayed(new AttachSolarFragmentRunnable(bundleMask != 0 ? null : bundle, fragment, solarPageFragment), 0L);
    }
}
