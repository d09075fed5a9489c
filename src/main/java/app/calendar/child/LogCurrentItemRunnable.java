package app.calendar.child;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import f.m.b.e_2;
import vn.telvazo.calendar.R;

/**
 * Debug check of the pager's current item after items are added.
 */
public final class LogCurrentItemRunnable implements Runnable {
    public final CalendarChildFragment fragment;

    @Override
    public final void run() {
        c.l.b.m host = this.fragment;
        int noValue = CalendarChildFragment.NO_VALUE;
        e_2.d(host, "this$0");
        View view = host.J;
        // Throws if the view is gone; the message is only built, never output.
        String message = e_2.g("currentItem = ", Integer.valueOf(((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).getCurrentItem()));
        e_2.d(message, "msg");
    }

    public LogCurrentItemRunnable(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }
}
