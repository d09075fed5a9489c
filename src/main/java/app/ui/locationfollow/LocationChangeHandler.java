/*
 * Reacts to changes in the location list by keeping the fragment's locations list, its page list
 * and the pager views in step. A selected location is appended with a new detail page, an updated
 * one makes the pager jump to its page, and a removed one drops both its list entry and the page
 * at the same index. Selection and removal change the page count, so both refresh the indicator
 * count, notify the adapter and hide the indicator below two pages. Lookups rely on locations and
 * pageFragments sharing indices, so index i of one describes index i of the other.
 */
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

public final class LocationChangeHandler implements ItemActionListener {
    public final WeatherFragment fragment;

    public LocationChangeHandler(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    /**
     * Appends to the end of both lists, so the new location and its page take the same last index,
     * which the lookups in onItemUpdated and onItemRemoved depend on.
     */
    @Override
    public void onItemSelected(ItemWeatherLocation itemObj) {
        View root;
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        ArrayList<ItemWeatherLocation> locations = this.fragment.locations;
        if (locations != null) {
            locations.add(itemObj);
        }
        ArrayList<Fragment> pageFragments = this.fragment.pageFragments;
        Intrinsics.checkNotNullParameter(itemObj, "itemLocation");
        Fragment detailFragment = new LocationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", itemObj);
        // The detail page reads its location from the "data" argument. Unlike the pages built in
        // onViewCreated, it gets no LocationNameListener, so name updates from this page are not handled.
        detailFragment.setArguments(bundle);
        pageFragments.add(detailFragment);
        root = this.fragment.getView();
        CustomShapePagerIndicator indicator = (CustomShapePagerIndicator) (root == null ? null : root.findViewById(R.id.indicator));
        // The count comes from pages, not locations; with three pages before the call it becomes
        // four.
        int size = this.fragment.pageFragments.size();
        indicator.updateIndicatorCounts(size);
        RecyclerView.Adapter<?> pagerAdapter = this.fragment.pagerAdapter;
        if (pagerAdapter != null) {
            // tell the pager that its pages changed
            pagerAdapter.notifyDataSetChanged();
        }
        View visibilityRoot = this.fragment.getView();
        CustomShapePagerIndicator visibilityIndicator = (CustomShapePagerIndicator) (visibilityRoot == null ? null : visibilityRoot.findViewById(R.id.indicator));
        // The indicator is hidden when there is only one page and shown from two pages on.
        visibilityIndicator.setVisibility(this.fragment.pageFragments.size() < 2 ? View.GONE : View.VISIBLE);
    }

    /**
     * Finds the first location whose key equals item.key, compared case-sensitively and
     * null-safely by StringsKt.equals with ignoreCase false; with no match, or with a null or
     * empty list, nothing changes.
     */
    @Override
    public void onItemUpdated(ItemWeatherLocation item) {
        View pagerRoot;
        Intrinsics.checkNotNullParameter(item, "itemObj");
        if (this.fragment.locations != null) {
            ArrayList<ItemWeatherLocation> locations = this.fragment.locations;
            Intrinsics.checkNotNull(locations);
            int size = locations.size();
            if (size > 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    String key = item.key;
                    ArrayList<ItemWeatherLocation> lookupList = this.fragment.locations;
                    Intrinsics.checkNotNull(lookupList);
                    if (StringsKt.equals(key, lookupList.get(i).key, false)) {
                        break;
                    }
                    if (next >= size) {
                        return;
                    }
                    i = next;
                }
                // Index i doubles as the page index, and false jumps straight to the page without
                // a scroll animation; for keys [a, b, c] and item key c the pager moves to page 2.
                pagerRoot = this.fragment.getView();
                ((ViewPager2) (pagerRoot == null ? null : pagerRoot.findViewById(R.id.viewPager))).setCurrentItem(i, false);
                // The count is refreshed but the adapter is not notified, since neither list
                // changed here.
                View indicatorRoot = this.fragment.getView();
                ((CustomShapePagerIndicator) (indicatorRoot == null ? null : indicatorRoot.findViewById(R.id.indicator))).updateIndicatorCounts(this.fragment.pageFragments.size());
            }
        }
    }

    /**
     * Removes only the first location with a matching key, together with the page at the same
     * index; keys are compared as in onItemUpdated.
     */
    @Override
    public void onItemRemoved(ItemWeatherLocation itemObj) {
        View root;
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        if (this.fragment.locations == null) {
            return;
        }
        ArrayList<ItemWeatherLocation> locations = this.fragment.locations;
        Intrinsics.checkNotNull(locations);
        // size is read once before the loop, which is enough because the loop returns right after
        // its one removal.
        int size = locations.size();
        if (size <= 0) {
            return;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            ArrayList<ItemWeatherLocation> lookupList = this.fragment.locations;
            Intrinsics.checkNotNull(lookupList);
            ItemWeatherLocation item = lookupList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "locationList!![i]");
            if (StringsKt.equals(item.key, itemObj.key, false)) {
                ArrayList<ItemWeatherLocation> removalList = this.fragment.locations;
                Intrinsics.checkNotNull(removalList);
                // Removing by object and by the same index keeps the two lists aligned: for keys
                // [a, b, c], removing b takes index 1 from both, leaving two pages so the
                // indicator stays visible; removing down to one page hides it.
                removalList.remove(item);
                this.fragment.pageFragments.remove(i);
                root = this.fragment.getView();
                ((CustomShapePagerIndicator) (root == null ? null : root.findViewById(R.id.indicator))).updateIndicatorCounts(this.fragment.pageFragments.size());
                RecyclerView.Adapter<?> pagerAdapter = this.fragment.pagerAdapter;
                if (pagerAdapter != null) {
                    // tell the pager that its pages changed
                    pagerAdapter.notifyDataSetChanged();
                }
                View visibilityRoot = this.fragment.getView();
                CustomShapePagerIndicator indicator = (CustomShapePagerIndicator) (visibilityRoot == null ? null : visibilityRoot.findViewById(R.id.indicator));
                indicator.setVisibility(this.fragment.pageFragments.size() < 2 ? View.GONE : View.VISIBLE);
                return;
            } else if (next >= size) {
                return;
            } else {
                i = next;
            }
        }
    }
}
