/*
 * Tap handler for the add-location sheet's list. A tap dismisses the sheet, then passes the picked
 * location to locationRepository, which AddSheetClickListener sets to an AddItemListener.
 */
package app.ui.locationfollow;

import app.adapter.LocationAddAdapter;
import app.location.listener.ItemActionListener;
import app.data.model.ItemWeatherLocation;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherItemActionListener implements LocationAddAdapter.OnItemClickListener {
    public final WeatherLocationAddFragment fragment;

    public WeatherItemActionListener(WeatherLocationAddFragment weatherLocationAddFragment) {
        this.fragment = weatherLocationAddFragment;
    }

    @Override
    public void onItemClick(ItemWeatherLocation itemObj, int position) {
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        WeatherLocationAddFragment fragment = this.fragment;
        fragment.dismiss();
        // A null locationRepository means the pick is dropped once the sheet closes.
        ItemActionListener listener = fragment.locationRepository;
        if (listener != null) {
            listener.onItemSelected(itemObj);
        }
    }
}
