/*
 * On a tap, asks the SolarFragmentHost helper to attach a newly created CalendarSettingsFragment,
 * so each tap builds a fresh settings screen.
 */
package app.calendar.child;

import android.view.View;

import app.calendar.base.SolarFragmentHost;

public final class PickerOpenClickListener implements View.OnClickListener {
    public final CalendarFragment fragment;

    @Override
    public final void onClick(View view) {
        SolarFragmentHost.attachFragmentDelayed(fragment, new CalendarSettingsFragment(), null, 2, null);
    }

    public PickerOpenClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
