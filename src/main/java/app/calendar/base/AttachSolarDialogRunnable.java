/*
 * Deferred task that shows a bottom-sheet dialog inside a SolarFragmentHost.
 * SolarFragmentHost.attachFragmentDelayed posts it to the main looper. When it runs, it first
 * installs new arguments if it was given a bundle, then shows the dialog through the host's child
 * fragment manager.
 */
package app.calendar.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AttachSolarDialogRunnable implements Runnable {
    /**
     * Null means the fragment keeps the arguments it already carries.
     */
    public final Bundle args;
    public final Fragment fragment;
    public final SolarFragmentHost host;

    @Override
    public final void run() {
        Bundle bundle = this.args;
        Fragment target = this.fragment;
        Fragment hostFragment = this.host;
        // Throws if the target is null, and the cast below throws ClassCastException unless the
        // target is a BottomSheetDialogFragment.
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

    public AttachSolarDialogRunnable(Bundle bundle, Fragment target, SolarFragmentHost solarFragmentHost) {
        this.args = bundle;
        this.fragment = target;
        this.host = solarFragmentHost;
    }
}
