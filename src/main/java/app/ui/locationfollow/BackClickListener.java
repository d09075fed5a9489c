/*
 * Back button handler for the weather screen. It reads the back stack count of the activity's
 * support fragment manager and pops one entry when the count is above zero, so only the top
 * fragment leaves. At zero the activity itself is finished.
 */
package app.ui.locationfollow;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


public final class BackClickListener implements View.OnClickListener {
    public final WeatherFragment fragment;

    public BackClickListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int backStackCount = fragment.requireActivity().getSupportFragmentManager().getBackStackEntryCount();
        FragmentActivity activity = fragment.requireActivity();
        // Pop the back stack if possible, otherwise close the activity
        if (backStackCount > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
