/*
 * Delayed step that makes the fragment's viewPager keep three pages created on each side of the
 * current one. It skips the change if the fragment no longer has a view.
 */
package app.calendar.child;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;
import vn.telvazo.calendar.R;

public final class PageLimitRunnable implements Runnable {
    public final CalendarChildFragment fragment;

    @Override
    public final void run() {
        Fragment host = this.fragment;
        if (host.getView() != null) {
            View view = host.getView();
            ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).setOffscreenPageLimit(3);
        }
    }

    public PageLimitRunnable(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }
}
