package app.ui.locationfollow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.data.model.ItemWeatherLocation;
import vn.telvazo.calendar.R;

/**
 * Keeps the toolbar title and the indicator highlighter in step with the pager position.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final WeatherFragment fragment;

    public PageChangeListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    // moves the highlighter along the indicator while the pager scrolls
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float secondX = 0.0f;
        View view2 = this.fragment.getView();
        CustomShapePagerIndicator customShapePagerIndicator = (CustomShapePagerIndicator) (view2 == null ? null : view2.findViewById(R.id.indicator));
        // When the offset is zero the pager is at rest, so the highlighter snaps to the x position
        // of the current dot.
        if (positionOffset == 0.0f) {
            LinearLayout linearLayout = customShapePagerIndicator.e;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("llUnselectedIndicators");
                throw null;
            }
            View view3 = (View) linearLayout.getChildAt(position);
            if (view3 != null) {
                float childX = view3.getX();
                View view4 = (View) customShapePagerIndicator.k;
                if (view4 != null) {
                    view4.setX(childX);
                }
            }
        } else {
            LinearLayout linearLayout2 = customShapePagerIndicator.e;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("llUnselectedIndicators");
                throw null;
            }
            View view5 = (View) linearLayout2.getChildAt(position);
            LinearLayout linearLayout3 = customShapePagerIndicator.e;
            if (linearLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("llUnselectedIndicators");
                throw null;
            }
            View view6 = (View) linearLayout3.getChildAt(position + 1);
            // With no dot at position, the highlighter is scaled from 0 toward the second dot's x
            // by the offset. For example, a second dot at x=40 and an offset of 0.5 give x=20.
            if (view5 == null) {
                LinearLayout linearLayout4 = customShapePagerIndicator.e;
                if (linearLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llUnselectedIndicators");
                    throw null;
                }
                View view7 = (View) linearLayout4.getChildAt(1);
                if (view7 != null) {
                    secondX = view7.getX();
                }
                View view8 = (View) customShapePagerIndicator.k;
                if (view8 != null) {
                    view8.setX(secondX * positionOffset);
                }
            } else if (view6 == null) {
                View view9 = (View) customShapePagerIndicator.k;
                if (view9 != null) {
                    view9.setX((1 - positionOffset) * view5.getX());
                }
            } else {
                View view10 = (View) customShapePagerIndicator.k;
                if (view10 != null) {
                    float startX = view5.getX();
                    // Interpolates linearly between the two dots. For example, x=10 and x=50 with
                    // an offset of 0.25 give x=20.
                    view10.setX(startX + ((view6.getX() - view5.getX()) * positionOffset));
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        View view;
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("pos = ", position), "msg");
        WeatherFragment weatherFragment = this.fragment;
        ArrayList<ItemWeatherLocation> arrayList = weatherFragment.locations;
        Intrinsics.checkNotNull(arrayList);
        // Assumes locations has an entry at every page position. An out-of-step list would throw
        // here.
        weatherFragment.setTitle(arrayList.get(position).name);
        view = this.fragment.getView();
        ((CustomShapePagerIndicator) (view == null ? null : view.findViewById(R.id.indicator))).j = position;
    }
}
