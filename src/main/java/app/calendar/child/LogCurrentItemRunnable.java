/*
 * Reads the vertical pager's current page index from the fragment's view and builds a "currentItem
 * = n" message. LoadMoreItemsRunnable posts it 1.5 seconds after extending the list.
 */
package app.calendar.child;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import vn.telvazo.calendar.R;

public final class LogCurrentItemRunnable implements Runnable {
    public final CalendarChildFragment fragment;

    @Override
    public final void run() {
        Fragment host = this.fragment;
        View view = host.getView();
        // Skipped once the view is gone; the message is only built, never output.
        if (view == null) return;
        // If the view has no viewPager child, the cast result is null and getCurrentItem throws
        // NullPointerException.
        String message = Intrinsics.stringPlus("currentItem = ", Integer.valueOf(((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).getCurrentItem()));
        Intrinsics.checkNotNullParameter(message, "msg");
    }

    public LogCurrentItemRunnable(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }
}
