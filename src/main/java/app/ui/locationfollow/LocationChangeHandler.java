package app.ui.locationfollow;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import java.util.ArrayList;

import app.data.model.ItemWeatherLocation;
import app.location.listener.ItemActionListener;
import vn.telvazo.calendar.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.fragment.app.Fragment;

/**
 * Keeps the fragment's location list and its page list in step, so that page index i always shows
 * locations[i]. Each handler changes both lists together and then refreshes the pager and the
 * indicator.
 */
public final class LocationChangeHandler implements ItemActionListener {
    public final WeatherFragment fragment;

    public LocationChangeHandler(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public void onItemSelected(ItemWeatherLocation itemObj) {
        View view;
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        ArrayList<ItemWeatherLocation> locations = this.fragment.locations;
        if (locations != null) {
            // When locations is null the item is still added as a page, so the two lists can drift
            // out of step and page indexes stop matching location indexes.
            locations.add(itemObj);
        }
        ArrayList<Fragment> pageFragments = this.fragment.pageFragments;
        Intrinsics.checkNotNullParameter(itemObj, "itemLocation");
        Fragment detailFragment = new LocationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", itemObj);
        // The detail page reads its location from the "data" argument. Unlike the pages built in
        // e0, it gets no LocationNameListener, so name updates from this page are not handled.
        detailFragment.setArguments(bundle);
        pageFragments.add(detailFragment);
        view = this.fragment.getView();
        CustomShapePagerIndicator customShapePagerIndicator = (CustomShapePagerIndicator) (view == null ? null : view.findViewById(R.id.indicator));
        int size = this.fragment.pageFragments.size();
        // The indicator is rebuilt for the new page count before the adapter is told, so the dot
        // count already matches when the pager redraws.
        customShapePagerIndicator.updateIndicatorCounts(size);
        RecyclerView.Adapter<?> pagerAdapter = this.fragment.pagerAdapter;
        if (pagerAdapter != null) {
            // tell the pager that its pages changed
            pagerAdapter.notifyDataSetChanged();
        }
        View view3 = this.fragment.getView();
        CustomShapePagerIndicator customShapePagerIndicator2 = (CustomShapePagerIndicator) (view3 == null ? null : view3.findViewById(R.id.indicator));
        // The indicator is hidden when there is only one page and shown from two pages on.
        customShapePagerIndicator2.setVisibility(this.fragment.pageFragments.size() < 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemUpdated(ItemWeatherLocation item) {
        View view;
        Intrinsics.checkNotNullParameter(item, "itemObj");
        if (this.fragment.locations != null) {
            ArrayList<ItemWeatherLocation> arrayList = this.fragment.locations;
            Intrinsics.checkNotNull(arrayList);
            int size = arrayList.size();
            if (size > 0) {
                int i2 = 0;
                // This is a linear search for the first location whose key matches. If no key
                // matches, the method returns without moving the pager.
                while (true) {
                    int i3 = i2 + 1;
                    String str = item.key;
                    ArrayList<ItemWeatherLocation> arrayList2 = this.fragment.locations;
                    Intrinsics.checkNotNull(arrayList2);
                    if (StringsKt.equals(str, arrayList2.get(i2).key, false)) {
                        break;
                    }
                    if (i3 >= size) {
                        return;
                    }
                    i2 = i3;
                }
                view = this.fragment.getView();
                ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).setCurrentItem(i2, false);
                View view3 = this.fragment.getView();
                ((CustomShapePagerIndicator) (view3 == null ? null : view3.findViewById(R.id.indicator))).updateIndicatorCounts(this.fragment.pageFragments.size());
            }
        }
    }

    /**
     * Removes the first location with a matching key and the page at that same index. This relies
     * on both lists sharing one order.
     */
    @Override
    public void onItemRemoved(ItemWeatherLocation itemObj) {
        View view;
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        if (this.fragment.locations == null) {
            return;
        }
        ArrayList<ItemWeatherLocation> arrayList = this.fragment.locations;
        Intrinsics.checkNotNull(arrayList);
        int size = arrayList.size();
        if (size <= 0) {
            return;
        }
        int i = 0;
        while (true) {
            int i3 = i + 1;
            ArrayList<ItemWeatherLocation> arrayList2 = this.fragment.locations;
            Intrinsics.checkNotNull(arrayList2);
            ItemWeatherLocation item = arrayList2.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "locationList!![i]");
            ItemWeatherLocation item2 = item;
            if (StringsKt.equals(item2.key, itemObj.key, false)) {
                ArrayList<ItemWeatherLocation> arrayList3 = this.fragment.locations;
                Intrinsics.checkNotNull(arrayList3);
                // The location is removed by object but the page by index i. Both must refer to
                // the same position, so the order of the two lists matters.
                arrayList3.remove(item2);
                this.fragment.pageFragments.remove(i);
                view = this.fragment.getView();
                ((CustomShapePagerIndicator) (view == null ? null : view.findViewById(R.id.indicator))).updateIndicatorCounts(this.fragment.pageFragments.size());
                RecyclerView.Adapter<?> pagerAdapter = this.fragment.pagerAdapter;
                if (pagerAdapter != null) {
                    // tell the pager that its pages changed
                    pagerAdapter.notifyDataSetChanged();
                }
                View view3 = this.fragment.getView();
                CustomShapePagerIndicator customShapePagerIndicator = (CustomShapePagerIndicator) (view3 == null ? null : view3.findViewById(R.id.indicator));
                customShapePagerIndicator.setVisibility(this.fragment.pageFragments.size() < 2 ? View.GONE : View.VISIBLE);
                return;
            } else if (i3 >= size) {
                return;
            } else {
                i = i3;
            }
        }
    }
}
