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

/**
 * Creates the followed-locations adapter over the fragment's items and wires up taps and removals.
 */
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
        ArrayList<ItemWeatherLocation> arrayList = fragment.items;
        // The adapter shares the fragment's items list, so additions and removals elsewhere show
        // up after a notify call.
        fragment.locationAdapter = new LocationFollowAdapter(context, arrayList);
        View view = fragment.getView();
        View view2 = null;
        // Add the spacing decoration only once
        if (((RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerView))).getItemDecorationCount() == 0) {
            View view3 = fragment.getView();
            ((RecyclerView) (view3 == null ? null : view3.findViewById(R.id.recyclerView))).addItemDecoration(spacingItemDecoration);
        }
        View view4 = fragment.getView();
        ((RecyclerView) (view4 == null ? null : view4.findViewById(R.id.recyclerView))).setLayoutManager(staggeredGridLayoutManager);
        View view5 = fragment.getView();
        ((RecyclerView) (view5 == null ? null : view5.findViewById(R.id.recyclerView))).setAdapter(fragment.locationAdapter);
        View view6 = fragment.getView();
        if (view6 != null) {
            view2 = view6.findViewById(R.id.recyclerView);
        }
        ((RecyclerView) view2).scheduleLayoutAnimation();
        // The item listener is set after the adapter is replaced; any earlier adapter keeps its
        // own listener.
        LocationFollowAdapter locationFollowAdapter = fragment.locationAdapter;
        Intrinsics.checkNotNull(locationFollowAdapter);
        locationFollowAdapter.listener = new FollowItemListener(fragment);
    }
}
