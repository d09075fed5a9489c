/*
 * Keeps the indicator in step with the pager. While pages scroll, it slides the highlighter
 * between the x positions of the unselected bars. When a page is selected, it shows that
 * location's name as the title and records the position on the indicator. Bars are read as
 * children of llUnselectedIndicators by page index, so bar i must belong to page i.
 */
package app.ui.locationfollow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.data.model.ItemWeatherLocation;
import vn.telvazo.calendar.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final WeatherFragment fragment;

    public PageChangeListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    // moves the highlighter along the indicator while the pager scrolls
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float secondX = 0.0f;
        View root = this.fragment.getView();
        CustomShapePagerIndicator indicator = (CustomShapePagerIndicator) (root == null ? null : root.findViewById(R.id.indicator));
        // At rest the highlighter sits exactly on the bar for position; a missing bar leaves it
        // where it is.
        if (positionOffset == 0.0f) {
            LinearLayout dots = indicator.llUnselectedIndicators;
            if (dots == null) {
                // A null bar container raises Kotlin's UninitializedPropertyAccessException rather
                // than a plain null dereference.
                Intrinsics.throwUninitializedPropertyAccessException("llUnselectedIndicators");
                throw null;
            }
            View dot = dots.getChildAt(position);
            if (dot != null) {
                float childX = dot.getX();
                View highlighter = indicator.highlighterView;
                if (highlighter != null) {
                    highlighter.setX(childX);
                }
            }
        } else {
            LinearLayout leftDots = indicator.llUnselectedIndicators;
            if (leftDots == null) {
                Intrinsics.throwUninitializedPropertyAccessException("llUnselectedIndicators");
                throw null;
            }
            View leftDot = leftDots.getChildAt(position);
            LinearLayout rightDots = indicator.llUnselectedIndicators;
            if (rightDots == null) {
                Intrinsics.throwUninitializedPropertyAccessException("llUnselectedIndicators");
                throw null;
            }
            View rightDot = rightDots.getChildAt(position + 1);
            // With no bar at position, the highlighter moves from x 0 toward the second bar's x;
            // if that bar is missing too, secondX stays 0 and the highlighter stays at 0.
            if (leftDot == null) {
                LinearLayout fallbackDots = indicator.llUnselectedIndicators;
                if (fallbackDots == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llUnselectedIndicators");
                    throw null;
                }
                View secondDot = fallbackDots.getChildAt(1);
                if (secondDot != null) {
                    secondX = secondDot.getX();
                }
                View highlighter = indicator.highlighterView;
                if (highlighter != null) {
                    highlighter.setX(secondX * positionOffset);
                }
            } else if (rightDot == null) {
                View highlighter = indicator.highlighterView;
                if (highlighter != null) {
                    highlighter.setX((1 - positionOffset) * leftDot.getX());
                }
            } else {
                View highlighter = indicator.highlighterView;
                if (highlighter != null) {
                    float startX = leftDot.getX();
                    // Linear interpolation between neighbouring bars: leftX 0, rightX 40 and
                    // offset 0.25 give x 10.
                    highlighter.setX(startX + ((rightDot.getX() - leftDot.getX()) * positionOffset));
                }
            }
        }
    }

    /**
     * get throws IndexOutOfBoundsException if position is not a valid index of locations, and
     * setTitle shows an empty string for a null name.
     */
    @Override
    public void onPageSelected(int position) {
        View view;
        WeatherFragment weatherFragment = this.fragment;
        ArrayList<ItemWeatherLocation> locations = weatherFragment.locations;
        Intrinsics.checkNotNull(locations);
        weatherFragment.setTitle(locations.get(position).name);
        view = this.fragment.getView();
        ((CustomShapePagerIndicator) (view == null ? null : view.findViewById(R.id.indicator))).currentSelectedPosition = position;
    }
}
