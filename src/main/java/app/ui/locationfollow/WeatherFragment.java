/*
 * Shows one weather detail page per saved location in a ViewPager2, with a bar indicator and a
 * title bar. locations and pageFragments are parallel lists built in onViewCreated, and the other
 * classes in this package read and edit them and refresh the pager and indicator through these
 * public fields. Locations come from LocationStore, seeded with a default when none exist. The
 * list is written back to default shared preferences under "KEY_LOCATION" when the view is
 * destroyed. Every view lookup goes through getView, so these calls need the fragment's view to
 * exist.
 */
package app.ui.locationfollow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.CovidPagerAdapter;
import app.data.model.ItemCategory;
import app.data.model.ItemWeatherLocation;
import app.ui.ToolbarHelper;
import app.storage.LocationStore;
import app.calendar.base.SolarFragmentHost;
import vn.telvazo.calendar.R;

public final class WeatherFragment extends SolarFragmentHost {
    public static final int INITIAL_INDEX;
    /**
     * Null until onViewCreated loads it; entry i is the location shown by pageFragments entry i,
     * and LocationChangeHandler and LocationNameListener change it in place.
     */
    public ArrayList<ItemWeatherLocation> locations;
    /**
     * Null until onViewCreated creates it, which is why the handlers null-check it before
     * notifyDataSetChanged.
     */
    public CovidPagerAdapter pagerAdapter;
    /**
     * Final and owned by the fragment, so it outlives a destroyed view; onViewCreated clears it
     * before rebuilding the pages.
     */
    public final ArrayList<Fragment> pageFragments = new ArrayList<>();

    /**
     * Static helper for the view factories; getDimensionPixelSize rounds the dimension to whole
     * pixels, keeping any non-zero size at least one pixel.
     */
    public static final int getDimenPixelSize(WeatherFragment fragment, int dimenId) {
        return fragment.getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle;
        super.onCreate(savedInstanceState);
        // When arguments exist they must carry a non-null "data" parcelable that is an
        // ItemCategory, otherwise checkNotNull throws NullPointerException or the cast throws
        // ClassCastException.
        if (getArguments() != null && (bundle = getArguments()) != null) {
            Parcelable parcelable = bundle.getParcelable("data");
            Intrinsics.checkNotNull(parcelable);
            Intrinsics.checkNotNullExpressionValue(parcelable, "it.getParcelable(Constant.DATA)!!");
            ItemCategory itemCategory = (ItemCategory) parcelable;
        }
    }

    /**
     * Saves the list in the same "key_name" format LocationNameListener writes, before
     * super.onDestroyView runs; requireContext throws if the fragment is no longer attached.
     */
    @Override
    public void onDestroyView() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<ItemWeatherLocation> locationList = this.locations;
        // saved as comma-separated "key_name" entries
        StringBuilder sb = new StringBuilder();
        // A null or empty list stores an empty string under "KEY_LOCATION".
        if (locationList != null && !locationList.isEmpty()) {
            ArrayList entries = new ArrayList();
            for (ItemWeatherLocation weatherLocation : locationList) {
                entries.add(Intrinsics.stringPlus(weatherLocation.key, "_") + weatherLocation.name);
            }
            String join = TextUtils.join(",", entries);
            Intrinsics.checkNotNullExpressionValue(join, "join(\",\", listStr)");
            sb.append(join);
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("KEY_LOCATION", sb.toString());
        edit.apply();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ToolbarHelper toolbarHelper = ToolbarHelper.INSTANCE;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // getView already returns the view from onCreateView here, since onViewCreated runs after
        // that view is set.
        View actionbarRoot = getView();
        toolbarHelper.setupActionBar(activity, actionbarRoot == null ? null : actionbarRoot.findViewById(R.id.layoutActionbar));
        FragmentActivity statusActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(statusActivity, "requireActivity()");
        toolbarHelper.setupStatusBar(statusActivity, true, null);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        this.locations = LocationStore.getLocations(context);
        ArrayList<ItemWeatherLocation> loaded = this.locations;
        // fall back to Hanoi when no location is saved
        if (loaded == null || loaded.isEmpty()) {
            this.locations = new ArrayList<>();
            // The default is written to LocationStore as well as added to the in-memory list.
            ItemWeatherLocation defaultLocation = new ItemWeatherLocation("hanoi", "Hà Nội", null, null, null, null, null, 124);
            Context storeContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(storeContext, "requireContext()");
            LocationStore.addLocation(storeContext, defaultLocation);
            ArrayList<ItemWeatherLocation> withDefault = this.locations;
            Intrinsics.checkNotNull(withDefault);
            withDefault.add(defaultLocation);
        }
        ArrayList<ItemWeatherLocation> available = this.locations;
        Intrinsics.checkNotNull(available);
        if (!available.isEmpty()) {
            // Clearing first keeps pages from piling up when the view is recreated, because
            // pageFragments survives the old view.
            this.pageFragments.clear();
            ArrayList<ItemWeatherLocation> pageLocations = this.locations;
            Intrinsics.checkNotNull(pageLocations);
            for (ItemWeatherLocation location : pageLocations) {
                Intrinsics.checkNotNullExpressionValue(location, "item");
                ArrayList<Fragment> pages = this.pageFragments;
                Intrinsics.checkNotNullParameter(location, "itemLocation");
                LocationDetailFragment locationDetailFragment = new LocationDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", location);
                locationDetailFragment.setArguments(bundle);
                // Each page gets a LocationNameListener, so a name it reports updates the matching
                // location.
                locationDetailFragment.setCallback(new LocationNameListener(this));
                pages.add(locationDetailFragment);
            }
            ArrayList<ItemWeatherLocation> titleLocations = this.locations;
            Intrinsics.checkNotNull(titleLocations);
            // The pager starts on page 0, so the first location's name is the initial title.
            setTitle(titleLocations.get(0).name);
            FragmentActivity pagerActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(pagerActivity, "requireActivity()");
            CovidPagerAdapter covidPagerAdapter = new CovidPagerAdapter(pagerActivity, this.pageFragments);
            this.pagerAdapter = covidPagerAdapter;
            View offscreenRoot = getView();
            ((ViewPager2) (offscreenRoot == null ? null : offscreenRoot.findViewById(R.id.viewPager))).setOffscreenPageLimit(1);
            View adapterRoot = getView();
            ((ViewPager2) (adapterRoot == null ? null : adapterRoot.findViewById(R.id.viewPager))).setAdapter(covidPagerAdapter);
            View callbackRoot = getView();
            ((ViewPager2) (callbackRoot == null ? null : callbackRoot.findViewById(R.id.viewPager))).registerOnPageChangeCallback(new PageChangeListener(this));
            View highlighterRoot = getView();
            ((CustomShapePagerIndicator) (highlighterRoot == null ? null : highlighterRoot.findViewById(R.id.indicator))).setHighlighterViewDelegate(new HighlighterViewFactory(this));
            View unselectedRoot = getView();
            ((CustomShapePagerIndicator) (unselectedRoot == null ? null : unselectedRoot.findViewById(R.id.indicator))).setUnselectedViewDelegate(new UnselectedViewFactory(this));
            View countRoot = getView();
            ((CustomShapePagerIndicator) (countRoot == null ? null : countRoot.findViewById(R.id.indicator))).updateIndicatorCounts(this.pageFragments.size());
            View visibilityRoot = getView();
            ((CustomShapePagerIndicator) (visibilityRoot == null ? null : visibilityRoot.findViewById(R.id.indicator))).setVisibility(this.pageFragments.size() < 2 ? View.GONE : View.VISIBLE);
        }
        View backRoot = getView();
        ((ImageView) (backRoot == null ? null : backRoot.findViewById(R.id.buttonBack))).setOnClickListener(new BackClickListener(this));
        View settingRoot = getView();
        ((ImageView) (settingRoot == null ? null : settingRoot.findViewById(R.id.buttonSetting))).setOnClickListener(new AddLocationClickListener(this));
    }

    /**
     * A null title is shown as an empty string rather than passed to setText.
     */
    public final void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.textTitle))).setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_weather, viewGroup, false);
    }

    static {
        INITIAL_INDEX = 0;
    }
}
