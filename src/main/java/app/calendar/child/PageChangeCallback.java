package app.calendar.child;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to page selection by scheduling a load-more check.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final CalendarChildFragment fragment;

    public PageChangeCallback(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }

    @Override
    public void onPageSelected(int position) {
        String message = Intrinsics.stringPlus("position = ", position);
        Intrinsics.checkNotNullParameter(message, "msg");
        CalendarChildFragment calendarChildFragment = this.fragment;
        Objects.requireNonNull(calendarChildFragment);
        // A new check is queued for every selection, 300 ms later, with the position seen at that
        // moment.
        new Handler(Looper.getMainLooper()).postDelayed(new LoadMoreItemsRunnable(calendarChildFragment, position), 300L);
    }
}
