/*
 * Runnable that sets the weather screen's title to the name of the location at the stored
 * position.
 */
package app.ui.locationfollow;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.data.model.ItemWeatherLocation;

public final class SelectItemRunnable implements Runnable {
    public final WeatherFragment fragment;
    public final int position;

    public SelectItemRunnable(WeatherFragment weatherFragment, int position) {
        this.fragment = weatherFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        WeatherFragment fragment = this.fragment;
        int position = this.position;
        ArrayList<ItemWeatherLocation> locations = fragment.locations;
        // checkNotNull throws if locations is null. get throws IndexOutOfBoundsException for a
        // position outside 0 to size minus 1, for example position 3 on a 3-item list.
        Intrinsics.checkNotNull(locations);
        fragment.setTitle(locations.get(position).name);
    }
}
