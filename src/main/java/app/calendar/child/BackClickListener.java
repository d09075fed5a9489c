/*
 * Handles a back tap for a CalendarFragment by popping the top back-stack entry when one exists,
 * and otherwise finishing the host activity so the screen closes.
 */
package app.calendar.child;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CalendarFragment fragment;

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.requireActivity();
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }

    public BackClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
