/*
 * Bottom sheet listing the followed weather locations. onViewCreated loads them from LocationStore
 * into items, posts SetupFollowListRunnable to the UI thread to build the list, rounds the add
 * button's corners and wires the back, change and add buttons to their listeners. items,
 * locationAdapter and listener are public so those helper listeners and runnables can read and
 * change them. The change button is visible only while more than one item is listed.
 */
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

public final class FollowLocationFragment extends SolarPageFragment {
    /**
     * Filled from LocationStore in onViewCreated and changed in place by AddItemListener and
     * FollowItemListener, which then notify the adapter.
     */
    public ArrayList<ItemWeatherLocation> items = new ArrayList<>();
    /**
     * Null until SetupFollowListRunnable runs, and that runnable is only posted when stored
     * locations exist.
     */
    public LocationFollowAdapter locationAdapter;
    public BottomSheetBehavior<View> bottomSheet;
    /**
     * Set by the opener, for example a LocationChangeHandler from AddLocationClickListener. It may
     * stay null, and each use in these files checks for that.
     */
    public ItemActionListener listener;

    // Switches the list between edit and normal mode and updates the button label
    public final void updateChangeMode(boolean editMode) {
        View buttonChange = null;
        // Flag and label must stay in step, because ChangeClickListener picks the next mode by
        // comparing this label with the change string.
        if (editMode) {
            LocationFollowAdapter adapter = this.locationAdapter;
            if (adapter != null) {
                adapter.changeMode = true;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            View root = this.getView();
            if (root != null) {
                buttonChange = root.findViewById(R.id.buttonChange);
            }
            ((TextView) buttonChange).setText(getString(R.string.done));
            return;
        }
        LocationFollowAdapter adapter = this.locationAdapter;
        if (adapter != null) {
            adapter.changeMode = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        View root = this.getView();
        if (root != null) {
            buttonChange = root.findViewById(R.id.buttonChange);
        }
        ((TextView) buttonChange).setText(getString(R.string.change));
    }

    /**
     * Returns whether the list is long enough to edit. For example, 2 items show the button and
     * return true, while 1 or 0 hide it with GONE and return false.
     */
    public final boolean updateChangeVisibility() {
        if (this.items.size() > 1) {
            View root = this.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.buttonChange))).setVisibility(View.VISIBLE);
            return true;
        }
        View root = this.getView();
        ((TextView) (root != null ? root.findViewById(R.id.buttonChange) : null)).setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("TYPE");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(new DetailShowListener(this));
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        View root = this.getView();
        View buttonAdd = root == null ? null : root.findViewById(R.id.buttonAdd);
        Intrinsics.checkNotNullExpressionValue(buttonAdd, "buttonAdd");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(buttonAdd, "view");
        // radius.element first holds a dimen resource id, then the pixel size that resource
        // resolves to on this device. The outline provider receives the pixel value.
        Ref.IntRef radius = new Ref.IntRef();
        int cornerDimen = R.dimen.dimen_20;
        Integer givenDimen = Integer.valueOf(cornerDimen);
        // Falls back to dimen_7 when no corner size is given
        radius.element = givenDimen != null ? givenDimen.intValue() : R.dimen.dimen_7;
        radius.element = context.getResources().getDimensionPixelSize(radius.element);
        buttonAdd.setOutlineProvider(new CornerOutlineProvider(radius.element));
        // Without clipping, the outline only shapes the shadow. With clipping, the button's
        // drawing follows the rounded corners too.
        buttonAdd.setClipToOutline(true);
        Context storeContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(storeContext, "requireContext()");
        Collection<? extends ItemWeatherLocation> locations = LocationStore.getLocations(storeContext);
        boolean hasLocations = false;
        // A null or empty store leaves items empty, skips list setup and leaves locationAdapter
        // null. The progress bar is still hidden below.
        if (locations != null && !locations.isEmpty()) {
            hasLocations = true;
        }
        if (hasLocations) {
            this.items.addAll(locations);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.space_item);
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(dimensionPixelSize, 1);
            // One span, and the second argument 1 is StaggeredGridLayoutManager.VERTICAL, so the
            // items form a single vertical column.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
            View sizeRoot = this.getView();
            ((RecyclerView) (sizeRoot == null ? null : sizeRoot.findViewById(R.id.recyclerView))).setHasFixedSize(false);
            View animatorRoot = this.getView();
            ((RecyclerView) (animatorRoot == null ? null : animatorRoot.findViewById(R.id.recyclerView))).setItemAnimator(new DefaultItemAnimator());
            // Adapter creation and binding happen in SetupFollowListRunnable on the UI thread,
            // using the decoration and layout manager built here.
            requireActivity().runOnUiThread(new SetupFollowListRunnable(this, spacingItemDecoration, staggeredGridLayoutManager));
        }
        View progressRoot = this.getView();
        ((LoadingIndicatorView) (progressRoot == null ? null : progressRoot.findViewById(R.id.progressBar))).setVisibility(View.GONE);
        // Runs after items is filled, so the change button's visibility matches the loaded count.
        updateChangeVisibility();
        View backRoot = this.getView();
        ((ImageView) (backRoot == null ? null : backRoot.findViewById(R.id.buttonBack))).setOnClickListener(new CloseFragmentClickListener(this));
        View changeRoot = this.getView();
        ((TextView) (changeRoot == null ? null : changeRoot.findViewById(R.id.buttonChange))).setOnClickListener(new ChangeClickListener(this));
        View addRoot = this.getView();
        ((TextView) (addRoot != null ? addRoot.findViewById(R.id.buttonAdd) : null)).setOnClickListener(new AddSheetClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_weather_location_follow, viewGroup, false);
    }
}
