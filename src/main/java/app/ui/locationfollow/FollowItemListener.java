/*
 * Reacts to taps in the follow list adapter. A plain click passes the location to the fragment's
 * listener as an update and closes the sheet. A remove deletes the matching entry from
 * LocationStore, tells the listener, drops the item from the fragment's items, then either
 * refreshes the adapter or, once one item or none is left, leaves edit mode.
 */
package app.ui.locationfollow;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.LocationFollowAdapter;
import app.location.listener.ItemActionListener;
import app.data.model.ItemWeatherLocation;
import app.storage.LocationStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FollowItemListener implements LocationFollowAdapter.OnItemClickListener {
    public final FollowLocationFragment fragment;

    public FollowItemListener(FollowLocationFragment followLocationFragment) {
        this.fragment = followLocationFragment;
    }

    @Override
    public void onItemClick(ItemWeatherLocation itemObj, int position) {
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        FollowLocationFragment fragment = this.fragment;
        ItemActionListener listener = fragment.listener;
        if (listener != null) {
            listener.onItemUpdated(itemObj);
        }
        fragment.dismiss();
    }

    @Override
    public void onItemRemove(ItemWeatherLocation itemObj, int position) {
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        FollowLocationFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        // When getLocations returns null, nothing is written to the store, but the in-memory
        // removal below still runs.
        ArrayList<ItemWeatherLocation> locations = LocationStore.getLocations(context);
        // Drop the first stored location with the same key and persist the list
        if (locations != null) {
            Iterator<ItemWeatherLocation> it = locations.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ItemWeatherLocation next = it.next();
                // Keys are compared case-sensitively because ignoreCase is false, so keys that
                // differ only in letter case do not match.
                if (StringsKt.equals(next.key, itemObj.key, false)) {
                    // The break right after removing keeps the iterator from being advanced over a
                    // list that has just changed.
                    locations.remove(next);
                    LocationStore.saveLocations(context, locations);
                    break;
                }
            }
        }
        ItemActionListener listener = fragment.listener;
        if (listener != null) {
            listener.onItemRemoved(itemObj);
        }
        fragment.items.remove(itemObj);
        // Worked through: 3 items become 2 and the adapter refreshes. 2 items become 1, so edit
        // mode is turned off instead, and updateChangeMode's own adapter refresh redraws the list.
        if (fragment.items.size() > 1) {
            RecyclerView.Adapter<?> adapter = fragment.locationAdapter;
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
        } else {
            fragment.updateChangeMode(false);
        }
        fragment.updateChangeVisibility();
    }
}
