/*
 * Pager listener that, on every page selection, posts a LoadMoreItemsRunnable for that position
 * 300 ms later. The edge check therefore compares against the item list as it stands when the
 * runnable runs.
 */
package app.calendar.child;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;



public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final CalendarChildFragment fragment;

    public PageChangeCallback(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }

    @Override
    public void onPageSelected(int position) {
        new Handler(Looper.getMainLooper()).postDelayed(new LoadMoreItemsRunnable(fragment, position), 300L);
    }
}
