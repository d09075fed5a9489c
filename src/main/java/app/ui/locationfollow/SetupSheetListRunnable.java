package app.ui.locationfollow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import vn.telvazo.calendar.R;

import app.adapter.LocationAddAdapter;
import app.data.model.ItemWeatherLocation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the add sheet's adapter over displayedItems and attaches it to the recycler view.
 */
public final class SetupSheetListRunnable implements Runnable {
    public final WeatherLocationAddFragment fragment;
    public final StaggeredGridLayoutManager layoutManager;

    public SetupSheetListRunnable(WeatherLocationAddFragment weatherLocationAddFragment, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.fragment = weatherLocationAddFragment;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void run() {
        WeatherLocationAddFragment fragment = this.fragment;
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        Intrinsics.checkNotNullParameter(staggeredGridLayoutManager, "$layoutManager");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ArrayList<ItemWeatherLocation> arrayList = fragment.displayedItems;
        // The adapter wraps the fragment's own list, so later changes to displayedItems show up
        // after a notify call.
        fragment.adapter = new LocationAddAdapter(context, arrayList);
        // The layout manager is set before the adapter, and the animation is scheduled once both
        // are set.
        View view = fragment.getView();
        ((RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerView))).setLayoutManager(staggeredGridLayoutManager);
        View view2 = fragment.getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recyclerView))).setAdapter(fragment.adapter);
        View view3 = fragment.getView();
        ((RecyclerView) (view3 != null ? view3.findViewById(R.id.recyclerView) : null)).scheduleLayoutAnimation();
        LocationAddAdapter locationAddAdapter = fragment.adapter;
        Intrinsics.checkNotNull(locationAddAdapter);
        // The click listener is attached after the adapter is created; taps before this point are
        // not handled.
        locationAddAdapter.listener = new WeatherItemActionListener(fragment);
    }
}
