/*
 * Fills the location detail screen's list with one WeatherInfo. It builds a WeatherDetailAdapter
 * from the fragment's context and that info, sets the given layout manager and adapter on the
 * recycler view and schedules its layout animation. Unlike the follow and add lists, the adapter
 * is held only by the recycler view, not in a fragment field, and no item listener is attached.
 */
package app.ui.locationfollow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import vn.telvazo.calendar.R;

import app.adapter.WeatherDetailAdapter;
import app.data.model.WeatherInfo;

public final class SetupListRunnable implements Runnable {
    public final LocationDetailFragment fragment;
    public final WeatherInfo itemObj;
    public final StaggeredGridLayoutManager layoutManager;

    public SetupListRunnable(LocationDetailFragment locationDetailFragment, WeatherInfo weatherInfo, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.fragment = locationDetailFragment;
        this.itemObj = weatherInfo;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void run() {
        LocationDetailFragment fragment = this.fragment;
        WeatherInfo weatherInfo = this.itemObj;
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        // These checks throw if the info or the layout manager passed to the constructor was null.
        Intrinsics.checkNotNullParameter(weatherInfo, "$itemObj");
        Intrinsics.checkNotNullParameter(staggeredGridLayoutManager, "$layoutManager");
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the runnable runs.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        WeatherDetailAdapter adapter = new WeatherDetailAdapter(context, weatherInfo);
        View layoutRoot = fragment.getView();
        ((RecyclerView) (layoutRoot == null ? null : layoutRoot.findViewById(R.id.recyclerView))).setLayoutManager(staggeredGridLayoutManager);
        View adapterRoot = fragment.getView();
        ((RecyclerView) (adapterRoot == null ? null : adapterRoot.findViewById(R.id.recyclerView))).setAdapter(adapter);
        View animationRoot = fragment.getView();
        ((RecyclerView) (animationRoot != null ? animationRoot.findViewById(R.id.recyclerView) : null)).scheduleLayoutAnimation();
    }
}
