/*
 * Receives a name chosen on a location detail page and stores it on the matching entry of the
 * fragment's locations list. Only the first entry with an equal key is changed. When that entry's
 * name was empty before, the whole list is also written to default shared preferences. Either way
 * it then posts SelectItemRunnable to the UI thread with the pager's current page index.
 */
package app.ui.locationfollow;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import android.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.data.model.ItemWeatherLocation;
import vn.telvazo.calendar.R;

public final class LocationNameListener implements LocationDetailFragment.LocationChosenCallback {
    public final WeatherFragment fragment;

    public LocationNameListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public void onLocationChosen(String key, String name) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(name, "name");
        WeatherFragment weatherFragment = this.fragment;
        // Does nothing while the fragment is detached.
        if (weatherFragment.isDetached()) {
            return;
        }
        ArrayList<ItemWeatherLocation> locations = weatherFragment.locations;
        Intrinsics.checkNotNull(locations);
        for (ItemWeatherLocation item : locations) {
            if (Intrinsics.areEqual(item.key, key)) {
                // Only the first naming of an entry is saved at once; renaming an entry that
                // already has a name changes memory only, and reaches storage when onDestroyView
                // writes the list.
                if (TextUtils.isEmpty(item.name)) {
                    item.name = name;
                    Context context = weatherFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ArrayList<ItemWeatherLocation> locationsToSave = this.fragment.locations;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // saved as comma-separated "key_name" entries
                    StringBuilder sb = new StringBuilder();
                    if (locationsToSave != null && !locationsToSave.isEmpty()) {
                        ArrayList entries = new ArrayList();
                        for (ItemWeatherLocation weatherLocation : locationsToSave) {
                            // Each entry is key, underscore, name; keys a and b named A and B give
                            // "a_A,b_B", and an empty list stores an empty string.
                            entries.add(Intrinsics.stringPlus(weatherLocation.key, "_") + weatherLocation.name);
                        }
                        String join = TextUtils.join(",", entries);
                        Intrinsics.checkNotNullExpressionValue(join, "join(\",\", listStr)");
                        sb.append(join);
                    }
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    edit.putString("KEY_LOCATION", sb.toString());
                    // apply writes asynchronously, so the save does not block the thread handling
                    // this callback.
                    edit.apply();
                } else {
                    item.name = name;
                }
                View view = weatherFragment.getView();
                // The current page index is read now and handed to SelectItemRunnable, which runs
                // later on the UI thread.
                int currentItem = ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).getCurrentItem();
                weatherFragment.requireActivity().runOnUiThread(new SelectItemRunnable(weatherFragment, currentItem));
                return;
            }
        }
    }
}
