/*
 * Opens the follow-location screen from the weather screen, passing a null TYPE argument and
 * letting SolarFragmentHost attach it.
 */
package app.ui.locationfollow;

import android.os.Bundle;
import android.view.View;


import app.calendar.base.SolarFragmentHost;

public final class AddLocationClickListener implements View.OnClickListener {
    public final WeatherFragment fragment;

    public AddLocationClickListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final void onClick(View view) {
        WeatherFragment fragment = this.fragment;
        FollowLocationFragment followLocationFragment = new FollowLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", null);
        followLocationFragment.setArguments(bundle);
        // Setting the listener here lets the follow screen report added, picked and removed
        // locations back to this weather fragment.
        followLocationFragment.listener = new LocationChangeHandler(fragment);
        SolarFragmentHost.attachFragmentDelayed(fragment, followLocationFragment, null, 2, null);
    }
}
