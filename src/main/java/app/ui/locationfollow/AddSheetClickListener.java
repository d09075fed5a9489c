/*
 * Opens the add-location sheet from the follow screen with a null TYPE argument and attaches it
 * through SolarPageFragment.attachFragmentDelayed.
 */
package app.ui.locationfollow;

import android.os.Bundle;
import android.view.View;

import app.calendar.base.SolarPageFragment;

public final class AddSheetClickListener implements View.OnClickListener {
    public final FollowLocationFragment fragment;

    public AddSheetClickListener(FollowLocationFragment followLocationFragment) {
        this.fragment = followLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        FollowLocationFragment fragment = this.fragment;
        WeatherLocationAddFragment weatherLocationAddFragment = new WeatherLocationAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", null);
        weatherLocationAddFragment.setArguments(bundle);
        // The sheet's locationRepository gets an AddItemListener, so a location picked in the
        // sheet is stored and then appended to this follow screen's list.
        weatherLocationAddFragment.locationRepository = new AddItemListener(fragment);
        SolarPageFragment.attachFragmentDelayed(fragment, weatherLocationAddFragment, null, 2, null);
    }
}
