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

import androidx.viewpager2.widget.ViewPager2;

import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import java.util.ArrayList;

import app.adapter.CovidPagerAdapter;
import app.data.model.ItemCategory;
import app.data.model.ItemWeatherLocation;
import app.helper.ToolbarHelper;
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
    public final ArrayList<c.l.b.m> pageFragments = new ArrayList<>();

    /**
     * Takes the fragment explicitly so that helper classes can turn dimension resources into pixel
     * sizes.
     */
    public static final int getDimenPixelSize(WeatherFragment fragment, int i) {
        return fragment.x().getDimensionPixelSize(i);
    }

    @Override
    public void M(Bundle savedInstanceState) {
        Bundle bundle;
        super.M(savedInstanceState);
        // Reads the "data" argument as an ItemCategory. A missing value fails the non-null check,
        // but the result is never stored.
        if (this.k != null && (bundle = this.k) != null) {
            Parcelable parcelable = bundle.getParcelable("data");
            f.m.b.e_2.b(parcelable);
            f.m.b.e_2.c(parcelable, "it.getParcelable(Constant.DATA)!!");
            ItemCategory itemCategory = (ItemCategory) parcelable;
        }
    }

    @Override
    public void S() {
        Context context = l0();
        f.m.b.e_2.c(context, "requireContext()");
        f.m.b.e_2.d(context, "context");
        ArrayList<ItemWeatherLocation> arrayList = this.locations;
        // saved as comma-separated "key_name" entries
        StringBuilder sb = new StringBuilder();
        if (arrayList != null && !arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList();
            for (ItemWeatherLocation weatherLocation : arrayList) {
                arrayList2.add(f.m.b.e_2.g(weatherLocation.key, "_") + weatherLocation.name);
            }
            String join = TextUtils.join(",", arrayList2);
            f.m.b.e_2.c(join, "join(\",\", listStr)");
            sb.append(join);
        }
        SharedPreferences.Editor edit = c.p.a.a(context).edit();
        edit.putString("KEY_LOCATION", sb.toString());
        edit.apply();
        this.H = true;
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        f.m.b.e_2.d(view, "view");
        ToolbarHelper toolbarHelper = ToolbarHelper.INSTANCE;
        c.l.b.p k0 = k0();
        f.m.b.e_2.c(k0, "requireActivity()");
        View view2 = J;
        toolbarHelper.setupActionBar(k0, view2 == null ? null : view2.findViewById(R.id.layoutActionbar));
        c.l.b.p k02 = k0();
        f.m.b.e_2.c(k02, "requireActivity()");
        toolbarHelper.setupStatusBar(k02, true, null);
        Context context = l0();
        f.m.b.e_2.c(context, "requireContext()");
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
            Context l0 = l0();
            f.m.b.e_2.c(l0, "requireContext()");
            LocationStore.addLocation(l0, itemWeatherLocation);
            ArrayList<ItemWeatherLocation> arrayList2 = this.locations;
            f.m.b.e_2.b(arrayList2);
            arrayList2.add(itemWeatherLocation);
        }
        ArrayList<ItemWeatherLocation> arrayList3 = this.locations;
        f.m.b.e_2.b(arrayList3);
        if (!arrayList3.isEmpty()) {
            // Clearing first prevents duplicate pages when the view is created again.
            this.pageFragments.clear();
            ArrayList<ItemWeatherLocation> arrayList4 = this.locations;
            f.m.b.e_2.b(arrayList4);
            for (ItemWeatherLocation itemWeatherLocation2 : arrayList4) {
                f.m.b.e_2.c(itemWeatherLocation2, "item");
                ArrayList<c.l.b.m> arrayList5 = this.pageFragments;
                f.m.b.e_2.d(itemWeatherLocation2, "itemLocation");
                LocationDetailFragment locationDetailFragment = new LocationDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", itemWeatherLocation2);
                locationDetailFragment.r0(bundle);
                locationDetailFragment.locationChosenCallback = new LocationNameListener(this);
                arrayList5.add(locationDetailFragment);
            }
            ArrayList<ItemWeatherLocation> arrayList6 = this.locations;
            f.m.b.e_2.b(arrayList6);
            // The title starts from the first location to match the pager's initial page, position
            // 0.
            setTitle(arrayList6.get(0).name);
            c.l.b.p k03 = k0();
            f.m.b.e_2.c(k03, "requireActivity()");
            CovidPagerAdapter covidPagerAdapter = new CovidPagerAdapter(k03, this.pageFragments);
            this.pagerAdapter = covidPagerAdapter;
            View view3 = J;
            ((ViewPager2) (view3 == null ? null : view3.findViewById(R.id.viewPager))).setOffscreenPageLimit(1);
            View view4 = J;
            ((ViewPager2) (view4 == null ? null : view4.findViewById(R.id.viewPager))).setAdapter(covidPagerAdapter);
            View view5 = J;
            ((ViewPager2) (view5 == null ? null : view5.findViewById(R.id.viewPager))).h.a.add(new PageChangeListener(this));
            View view6 = J;
            ((CustomShapePagerIndicator) (view6 == null ? null : view6.findViewById(R.id.indicator))).setHighlighterViewDelegate(new HighlighterViewFactory(this));
            View view7 = J;
            ((CustomShapePagerIndicator) (view7 == null ? null : view7.findViewById(R.id.indicator))).setUnselectedViewDelegate(new UnselectedViewFactory(this));
            View view8 = J;
            ((CustomShapePagerIndicator) (view8 == null ? null : view8.findViewById(R.id.indicator))).c(this.pageFragments.size());
            View view9 = J;
            ((CustomShapePagerIndicator) (view9 == null ? null : view9.findViewById(R.id.indicator))).setVisibility(this.pageFragments.size() < 2 ? 8 : 0);
        }
        View view10 = J;
        ((ImageView) (view10 == null ? null : view10.findViewById(R.id.buttonBack))).setOnClickListener(new BackClickListener(this));
        View view11 = J;
        ((ImageView) (view11 == null ? null : view11.findViewById(R.id.buttonSetting))).setOnClickListener(new AddLocationClickListener(this));
    }

    public final void setTitle(String str) {
        // Treats a null name as empty text, so the title never shows the literal "null".
        if (str == null) {
            str = "";
        }
        View view = J;
        ((TextView) (view == null ? null : view.findViewById(R.id.textTitle))).setText(str);
    }

    @Override
    public View P(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        f.m.b.e_2.d(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_weather, viewGroup, false);
    }

    static {
        INITIAL_INDEX = 0;
    }
}
