/*
 * Opens the screen for one category inside MainActivity's fragment container, with the fragment
 * chosen by the item's type: 1 gives CovidFragment, 2 gives WeatherFragment and 3 gives
 * CalendarFragment. Each of these fragments receives the item as the parcelable "data" argument
 * and is added through replaceFragment. Any other type, or a null one, shows a short toast and
 * opens nothing.
 */
package app.main;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.model.ItemCategory;
import app.calendar.child.CalendarFragment;
import app.covid.dashboard.ui.CovidFragment;
import app.ui.locationfollow.WeatherFragment;

import vn.telvazo.calendar.activity.MainActivity;

public final class OpenItemFragmentTask implements Runnable {
    public final ItemCategory item;
    public final MainActivity activity;
    public final Integer type;

    public OpenItemFragmentTask(ItemCategory item, MainActivity activity, Integer type) {
        this.item = item;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        Integer itemType = this.item.type;
        int containerId;
        Fragment fragment;
        // Each check tests for null before unboxing, so a null type reaches the toast instead of
        // throwing.
        if (itemType == null || itemType.intValue() != 1) {
            if (itemType == null || itemType.intValue() != 2) {
                if (itemType == null || itemType.intValue() != 3) {
                    Toast.makeText(this.activity, "T\u00ednh n\u0103ng n\u00e0y \u0111ang ph\u00e1t tri\u1ec3n", Toast.LENGTH_SHORT).show();
                    return;
                }
                int calendarContainerId = this.activity.fragmentContainerId;
                Fragment calendarFragment = new CalendarFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", this.item);
                // Only the calendar screen gets the extra TYPE argument, and only when the task
                // was built with one. OpenFirstItemTask passes null, so a calendar opened as the
                // first item gets no TYPE.
                if (this.type != null) {
                    bundle.putInt("TYPE", this.type);
                }
                calendarFragment.setArguments(bundle);
                this.activity.replaceFragment(calendarContainerId, calendarFragment);
                return;
            }
            containerId = this.activity.fragmentContainerId;
            fragment = new WeatherFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", this.item);
            fragment.setArguments(bundle);
        } else {
            containerId = this.activity.fragmentContainerId;
            fragment = new CovidFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", this.item);
            fragment.setArguments(bundle);
        }
        this.activity.replaceFragment(containerId, fragment);
    }
}
