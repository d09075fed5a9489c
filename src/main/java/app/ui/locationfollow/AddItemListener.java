/*
 * Handles a location picked in the add-location sheet. It writes the item through
 * LocationStore.addLocation. Only when that call returns true does it append the item to the
 * follow fragment's items, refresh the adapter, pass the item to the fragment's own listener and
 * re-check the change button. The update and remove callbacks do nothing beyond their null checks.
 */
package app.ui.locationfollow;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.location.listener.ItemActionListener;
import app.data.model.ItemWeatherLocation;
import app.storage.LocationStore;
import kotlin.jvm.internal.Intrinsics;

public final class AddItemListener implements ItemActionListener {
    public final FollowLocationFragment fragment;

    public AddItemListener(FollowLocationFragment followLocationFragment) {
        this.fragment = followLocationFragment;
    }

    @Override
    public void onItemSelected(ItemWeatherLocation itemObj) {
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        FollowLocationFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A false result leaves the in-memory list, the adapter and the outer listener untouched,
        // so the follow list only gains items the store accepted.
        if (LocationStore.addLocation(context, itemObj)) {
            fragment.items.add(itemObj);
            RecyclerView.Adapter<?> adapter = fragment.locationAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ItemActionListener listener = fragment.listener;
            if (listener != null) {
                listener.onItemSelected(itemObj);
            }
            fragment.updateChangeVisibility();
        }
    }

    @Override
    public void onItemUpdated(ItemWeatherLocation itemObj) {
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
    }

    @Override
    public void onItemRemoved(ItemWeatherLocation itemObj) {
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
    }
}
