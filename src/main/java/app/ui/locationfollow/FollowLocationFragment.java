package app.ui.locationfollow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collection;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

import app.adapter.LocationFollowAdapter;
import app.location.listener.ItemActionListener;
import app.data.model.ItemWeatherLocation;
import app.calendar.base.SolarPageFragment;
import app.storage.LocationStore;
import app.storage.SpacingItemDecoration;
import app.common.CornerOutlineProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Screen listing the locations the user follows, with add, edit-mode and back buttons. The items
 * list mirrors the stored locations while the screen is open.
 */
public final class FollowLocationFragment extends SolarPageFragment {
    public ArrayList<ItemWeatherLocation> items = new ArrayList<>();
    public LocationFollowAdapter locationAdapter;
    public BottomSheetBehavior<View> bottomSheet;
    public ItemActionListener listener;

    // Switches the list between edit and normal mode and updates the button label
    public final void updateChangeMode(boolean z) {
        View view = null;
        if (z) {
            LocationFollowAdapter locationFollowAdapter = this.locationAdapter;
            if (locationFollowAdapter != null) {
                locationFollowAdapter.changeMode = true;
            }
            if (locationFollowAdapter != null) {
                // The adapter is told to redraw so every row picks up the new mode.
                locationFollowAdapter.notifyDataSetChanged();
            }
            View view2 = this.getView();
            if (view2 != null) {
                view = view2.findViewById(R.id.buttonChange);
            }
            ((TextView) view).setText(getString(R.string.done));
            return;
        }
        LocationFollowAdapter locationFollowAdapter2 = this.locationAdapter;
        if (locationFollowAdapter2 != null) {
            locationFollowAdapter2.changeMode = false;
        }
        if (locationFollowAdapter2 != null) {
            locationFollowAdapter2.notifyDataSetChanged();
        }
        View view3 = this.getView();
        if (view3 != null) {
            view = view3.findViewById(R.id.buttonChange);
        }
        ((TextView) view).setText(getString(R.string.change));
    }

    /**
     * The change button is shown only when more than one location is listed. Returns whether it is
     * now visible; with zero or one item there is nothing to edit.
     */
    public final boolean updateChangeVisibility() {
        if (this.items.size() > 1) {
            View view = this.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.buttonChange))).setVisibility(View.VISIBLE);
            return true;
        }
        View view2 = this.getView();
        ((TextView) (view2 != null ? view2.findViewById(R.id.buttonChange) : null)).setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The TYPE value is read, but its result is not used.
            arguments.getString("TYPE");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The sheet setup runs once the dialog is shown; a null dialog skips it.
            dialog.setOnShowListener(new DetailShowListener(this));
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        View view2 = this.getView();
        View buttonAdd = view2 == null ? null : view2.findViewById(R.id.buttonAdd);
        Intrinsics.checkNotNullExpressionValue(buttonAdd, "buttonAdd");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(buttonAdd, "view");
        // Rounds the add button's corners: dimen_20 is turned into pixels and then clipped to the
        // outline.
        Ref.IntRef radius = new Ref.IntRef();
        int cornerDimen = R.dimen.dimen_20;
        Integer num = Integer.valueOf(cornerDimen);
        // Falls back to dimen_7 when no corner size is given
        radius.element = num != null ? num.intValue() : R.dimen.dimen_7;
        radius.element = context.getResources().getDimensionPixelSize(radius.element);
        buttonAdd.setOutlineProvider(new CornerOutlineProvider(radius.element));
        buttonAdd.setClipToOutline(true);
        Context storeContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(storeContext, "requireContext()");
        // A null or empty store leaves the list unset, so only the empty screen, spinner and
        // buttons are set up.
        Collection<? extends ItemWeatherLocation> locations = LocationStore.getLocations(storeContext);
        boolean hasLocations = false;
        if (locations != null && !locations.isEmpty()) {
            hasLocations = true;
        }
        if (hasLocations) {
            this.items.addAll(locations);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.space_item);
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(dimensionPixelSize, 1);
            // One column, vertical orientation.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
            View view3 = this.getView();
            ((RecyclerView) (view3 == null ? null : view3.findViewById(R.id.recyclerView))).setHasFixedSize(false);
            View view4 = this.getView();
            ((RecyclerView) (view4 == null ? null : view4.findViewById(R.id.recyclerView))).setItemAnimator(new DefaultItemAnimator());
            // The adapter and decoration are attached in a posted task on the UI thread.
            requireActivity().runOnUiThread(new SetupFollowListRunnable(this, spacingItemDecoration, staggeredGridLayoutManager));
        }
        // The spinner is hidden whether or not any locations were loaded.
        View view5 = this.getView();
        ((LoadingIndicatorView) (view5 == null ? null : view5.findViewById(R.id.progressBar))).setVisibility(View.GONE);
        updateChangeVisibility();
        View view6 = this.getView();
        ((ImageView) (view6 == null ? null : view6.findViewById(R.id.buttonBack))).setOnClickListener(new CloseFragmentClickListener(this));
        View view7 = this.getView();
        ((TextView) (view7 == null ? null : view7.findViewById(R.id.buttonChange))).setOnClickListener(new ChangeClickListener(this));
        View view8 = this.getView();
        ((TextView) (view8 != null ? view8.findViewById(R.id.buttonAdd) : null)).setOnClickListener(new AddSheetClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_weather_location_follow, viewGroup, false);
    }
}
