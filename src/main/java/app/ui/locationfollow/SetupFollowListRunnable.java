/*
 * Builds the follow list once stored locations are loaded. It creates a LocationFollowAdapter over
 * the fragment's items and keeps it in locationAdapter. It then binds the given decoration and
 * layout manager to the recycler view and starts the layout animation. A FollowItemListener for
 * taps is attached last. FollowLocationFragment posts it to the UI thread, since each step touches
 * views.
 */
package app.ui.locationfollow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import vn.telvazo.calendar.R;

import app.adapter.LocationFollowAdapter;
import app.data.model.ItemWeatherLocation;
import app.storage.SpacingItemDecoration;
import kotlin.jvm.internal.Intrinsics;

public final class SetupFollowListRunnable implements Runnable {
    public final FollowLocationFragment fragment;
    public final SpacingItemDecoration itemDecoration;
    public final StaggeredGridLayoutManager layoutManager;

    public SetupFollowListRunnable(FollowLocationFragment followLocationFragment, SpacingItemDecoration spacingItemDecoration, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.fragment = followLocationFragment;
        this.itemDecoration = spacingItemDecoration;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void run() {
        FollowLocationFragment fragment = this.fragment;
        SpacingItemDecoration spacingItemDecoration = this.itemDecoration;
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        Intrinsics.checkNotNullParameter(spacingItemDecoration, "$itemDecoration");
        Intrinsics.checkNotNullParameter(staggeredGridLayoutManager, "$layoutManager");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ArrayList<ItemWeatherLocation> items = fragment.items;
        // The adapter is stored on the fragment because AddItemListener, FollowItemListener and
        // updateChangeMode reach it through that field.
        fragment.locationAdapter = new LocationFollowAdapter(context, items);
        // The decoration count check skips adding when the recycler view already has any
        // decoration, that is, a count above 0. A second one would add the spacing twice.
        View countRoot = fragment.getView();
        View recyclerView = null;
        // Add the spacing decoration only once
        if (((RecyclerView) (countRoot == null ? null : countRoot.findViewById(R.id.recyclerView))).getItemDecorationCount() == 0) {
            View decorationRoot = fragment.getView();
            ((RecyclerView) (decorationRoot == null ? null : decorationRoot.findViewById(R.id.recyclerView))).addItemDecoration(spacingItemDecoration);
        }
        View layoutRoot = fragment.getView();
        ((RecyclerView) (layoutRoot == null ? null : layoutRoot.findViewById(R.id.recyclerView))).setLayoutManager(staggeredGridLayoutManager);
        View adapterRoot = fragment.getView();
        ((RecyclerView) (adapterRoot == null ? null : adapterRoot.findViewById(R.id.recyclerView))).setAdapter(fragment.locationAdapter);
        // The layout animation is scheduled after the adapter is set, so it plays on the next
        // layout pass with the new items.
        View animationRoot = fragment.getView();
        if (animationRoot != null) {
            recyclerView = animationRoot.findViewById(R.id.recyclerView);
        }
        ((RecyclerView) recyclerView).scheduleLayoutAnimation();
        LocationFollowAdapter locationFollowAdapter = fragment.locationAdapter;
        Intrinsics.checkNotNull(locationFollowAdapter);
        // checkNotNull guards the field read back from the fragment before the tap listener is
        // attached.
        locationFollowAdapter.listener = new FollowItemListener(fragment);
    }
}
