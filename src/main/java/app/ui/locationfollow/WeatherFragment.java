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

/**
 * Hosts one LocationDetailFragment per saved location in a ViewPager2. locations and pageFragments
 * must stay index-aligned.
 */
public final class WeatherFragment extends SolarFragmentHost {
    public static final int INITIAL_INDEX;
    public ArrayList<ItemWeatherLocation> locations;
    public CovidPagerAdapter pagerAdapter;
    public final ArrayList<Fragment> pageFragments = new ArrayList<>();

    /**
     * Takes the fragment explicitly so that helper classes can turn dimension resources into pixel
     * sizes.
     */
    public static final int getDimenPixelSize(WeatherFragment fragment, int i) {
        return fragment.getResources().getDimensionPixelSize(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle;
        super.onCreate(savedInstanceState);
        // Reads the "data" argument as an ItemCategory. A missing value fails the non-null check,
        // but the result is never stored.
        if (getArguments() != null && (bundle = getArguments()) != null) {
            Parcelable parcelable = bundle.getParcelable("data");
            Intrinsics.checkNotNull(parcelable);
            Intrinsics.checkNotNullExpressionValue(parcelable, "it.getParcelable(Constant.DATA)!!");
            ItemCategory itemCategory = (ItemCategory) parcelable;
        }
    }

    @Override
    public void onDestroyView() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<ItemWeatherLocation> arrayList = this.locations;
        // saved as comma-separated "key_name" entries
        StringBuilder sb = new StringBuilder();
        if (arrayList != null && !arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList();
            for (ItemWeatherLocation weatherLocation : arrayList) {
                arrayList2.add(Intrinsics.stringPlus(weatherLocation.key, "_") + weatherLocation.name);
            }
            String join = TextUtils.join(",", arrayList2);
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
        FragmentActivity k0 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(k0, "requireActivity()");
        View view2 = getView();
        toolbarHelper.setupActionBar(k0, view2 == null ? null : view2.findViewById(R.id.layoutActionbar));
        FragmentActivity k02 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(k02, "requireActivity()");
        toolbarHelper.setupStatusBar(k02, true, null);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The locations must be loaded before the page fragments are built, because each page is
        // created from one location.
        this.locations = LocationStore.getLocations(context);
        ArrayList<ItemWeatherLocation> arrayList = this.locations;
        // fall back to Hanoi when no location is saved
        if (arrayList == null || arrayList.isEmpty()) {
            this.locations = new ArrayList<>();
            // The default location is both saved to the store and added to the in-memory list, so
            // the next load is not empty.
            ItemWeatherLocation itemWeatherLocation = new ItemWeatherLocation("hanoi", "Hà Nội", null, null, null, null, null, 124);
            Context l0 = requireContext();
            Intrinsics.checkNotNullExpressionValue(l0, "requireContext()");
            LocationStore.addLocation(l0, itemWeatherLocation);
            ArrayList<ItemWeatherLocation> arrayList2 = this.locations;
            Intrinsics.checkNotNull(arrayList2);
            arrayList2.add(itemWeatherLocation);
        }
        ArrayList<ItemWeatherLocation> arrayList3 = this.locations;
        Intrinsics.checkNotNull(arrayList3);
        if (!arrayList3.isEmpty()) {
            // Clearing first prevents duplicate pages when the view is created again.
            this.pageFragments.clear();
            ArrayList<ItemWeatherLocation> arrayList4 = this.locations;
            Intrinsics.checkNotNull(arrayList4);
            for (ItemWeatherLocation itemWeatherLocation2 : arrayList4) {
                Intrinsics.checkNotNullExpressionValue(itemWeatherLocation2, "item");
                ArrayList<Fragment> arrayList5 = this.pageFragments;
                Intrinsics.checkNotNullParameter(itemWeatherLocation2, "itemLocation");
                LocationDetailFragment locationDetailFragment = new LocationDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", itemWeatherLocation2);
                locationDetailFragment.setArguments(bundle);
                locationDetailFragment.setCallback(new LocationNameListener(this));
                arrayList5.add(locationDetailFragment);
            }
            ArrayList<ItemWeatherLocation> arrayList6 = this.locations;
            Intrinsics.checkNotNull(arrayList6);
            // The title starts from the first location to match the pager's initial page, position
            // 0.
            setTitle(arrayList6.get(0).name);
            FragmentActivity k03 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(k03, "requireActivity()");
            CovidPagerAdapter covidPagerAdapter = new CovidPagerAdapter(k03, this.pageFragments);
            this.pagerAdapter = covidPagerAdapter;
            View view3 = getView();
            ((ViewPager2) (view3 == null ? null : view3.findViewById(R.id.viewPager))).setOffscreenPageLimit(1);
            View view4 = getView();
            ((ViewPager2) (view4 == null ? null : view4.findViewById(R.id.viewPager))).setAdapter(covidPagerAdapter);
            View view5 = getView();
            ((ViewPager2) (view5 == null ? null : view5.findViewById(R.id.viewPager))).registerOnPageChangeCallback(new PageChangeListener(this));
            View view6 = getView();
            ((CustomShapePagerIndicator) (view6 == null ? null : view6.findViewById(R.id.indicator))).setHighlighterViewDelegate(new HighlighterViewFactory(this));
            View view7 = getView();
            ((CustomShapePagerIndicator) (view7 == null ? null : view7.findViewById(R.id.indicator))).setUnselectedViewDelegate(new UnselectedViewFactory(this));
            View view8 = getView();
            ((CustomShapePagerIndicator) (view8 == null ? null : view8.findViewById(R.id.indicator))).updateIndicatorCounts(this.pageFragments.size());
            View view9 = getView();
            ((CustomShapePagerIndicator) (view9 == null ? null : view9.findViewById(R.id.indicator))).setVisibility(this.pageFragments.size() < 2 ? View.GONE : View.VISIBLE);
        }
        View view10 = getView();
        ((ImageView) (view10 == null ? null : view10.findViewById(R.id.buttonBack))).setOnClickListener(new BackClickListener(this));
        View view11 = getView();
        ((ImageView) (view11 == null ? null : view11.findViewById(R.id.buttonSetting))).setOnClickListener(new AddLocationClickListener(this));
    }

    public final void setTitle(String str) {
        // Treats a null name as empty text, so the title never shows the literal "null".
        if (str == null) {
            str = "";
        }
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.textTitle))).setText(str);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_weather, viewGroup, false);
    }

    static {
        INITIAL_INDEX = 0;
    }
}
