/*
 * Builds the add-location sheet's list. It wraps the fragment's displayedItems in a
 * LocationAddAdapter and keeps it in the fragment's adapter field. It then binds layout manager
 * and adapter to the recycler view, schedules the layout animation and attaches a
 * WeatherItemActionListener for taps.
 */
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
        // Throws if the layout manager passed to the constructor was null.
        Intrinsics.checkNotNullParameter(staggeredGridLayoutManager, "$layoutManager");
        // requireContext throws when the sheet is no longer attached at the time the runnable
        // runs.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // RefreshAdapterRunnable later redraws the list through the adapter field assigned here.
        ArrayList<ItemWeatherLocation> displayedItems = fragment.displayedItems;
        fragment.adapter = new LocationAddAdapter(context, displayedItems);
        View layoutRoot = fragment.getView();
        ((RecyclerView) (layoutRoot == null ? null : layoutRoot.findViewById(R.id.recyclerView))).setLayoutManager(staggeredGridLayoutManager);
        View adapterRoot = fragment.getView();
        ((RecyclerView) (adapterRoot == null ? null : adapterRoot.findViewById(R.id.recyclerView))).setAdapter(fragment.adapter);
        View animationRoot = fragment.getView();
        ((RecyclerView) (animationRoot != null ? animationRoot.findViewById(R.id.recyclerView) : null)).scheduleLayoutAnimation();
        LocationAddAdapter locationAddAdapter = fragment.adapter;
        Intrinsics.checkNotNull(locationAddAdapter);
        // Taps then reach WeatherItemActionListener, which dismisses the sheet and passes the
        // picked location on to locationRepository.
        locationAddAdapter.listener = new WeatherItemActionListener(fragment);
    }
}
