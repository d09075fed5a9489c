package app.calendar.child;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

/**
 * Reacts to page selection by scheduling a load-more check.
 */
public final class PageChangeCallback extends ViewPager2.e_2 {
    public final CalendarChildFragment fragment;

    public PageChangeCallback(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }

    @Override
    public void c(int position) {
        String message = f.m.b.e_2.g("position = ", position);
        f.m.b.e_2.d(message, "msg");
        CalendarChildFragment calendarChildFragment = this.fragment;
        int noValue = CalendarChildFragment.NO_VALUE;
        Objects.requireNonNull(calendarChildFragment);
        // A new check is queued for every selection, 300 ms later, with the position seen at that
        // moment.
        new Handler(Looper.getMainLooper()).postDelayed(new LoadMoreItemsRunnable(calendarChildFragment, position), 300L);
    }
}
