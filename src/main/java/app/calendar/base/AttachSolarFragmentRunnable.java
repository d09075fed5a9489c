/*
 * Does the same deferred show as the dialog variant, but the host is a SolarPageFragment, so the
 * sheet becomes a child of another bottom sheet. SolarPageFragment.attachFragmentDelayed posts it
 * to the main looper with zero delay.
 */
package app.calendar.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AttachSolarFragmentRunnable implements Runnable {
    /**
     * Null leaves the existing arguments untouched.
     */
    public final Bundle args;
    public final Fragment fragment;
    public final SolarPageFragment host;

    @Override
    public final void run() {
        Bundle bundle = this.args;
        Fragment target = this.fragment;
        Fragment hostFragment = this.host;
        // Arguments are replaced only for a non-null bundle, and the casts throw unless the
        // fragment is a BottomSheetDialogFragment.
        Intrinsics.checkNotNullParameter(target, "$fragment");
        if (bundle != null) {
            ((BottomSheetDialogFragment) target).setArguments(bundle);
        }
        BottomSheetDialogFragment solarFragment = (BottomSheetDialogFragment) target;
        FragmentManager fragmentManager = hostFragment.getChildFragmentManager();
        String tag = solarFragment.getTag();
        // Show the dialog through the host's fragment manager, tagged with the fragment's own tag.
        solarFragment.show(fragmentManager, tag);
    }

    public AttachSolarFragmentRunnable(Bundle bundle, Fragment target, SolarPageFragment solarPageFragment) {
        this.args = bundle;
        this.fragment = target;
        this.host = solarPageFragment;
    }
}
