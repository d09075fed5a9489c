package app.calendar.child;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.adapter.CalendarPageAdapter;
import app.data.model.CalendarDate;
import f.m.b.e_2;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

/**
 * Builds the pager adapter from the generated items and shows the starting page.
 */
public final class SetupPagerRunnable implements Runnable {
    public final CalendarChildFragment fragment;

    @Override
    public final void run() {
        CalendarChildFragment calendarChildFragment = this.fragment;
        e_2.d(calendarChildFragment, "this$0");
        int noValue = CalendarChildFragment.NO_VALUE;
        c.l.b.p activity = calendarChildFragment.k0();
        e_2.c(activity, "requireActivity()");
        ArrayList<CalendarDate> arrayList = calendarChildFragment.items;
        String str = calendarChildFragment.type;
        // A missing type falls back to day pages.
        if (str == null) {
            str = "date";
        }
        calendarChildFragment.pagerAdapter = new CalendarPageAdapter(activity, arrayList, str);
        View view = calendarChildFragment.J;
        ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).setAdapter(calendarChildFragment.pagerAdapter);
        View view2 = calendarChildFragment.J;
        ((ViewPager2) (view2 == null ? null : view2.findViewById(R.id.viewPager))).setOrientation(1);
        View view3 = calendarChildFragment.J;
        ((ViewPager2) (view3 == null ? null : view3.findViewById(R.id.viewPager))).d(calendarChildFragment.month, false);
        View view4 = calendarChildFragment.J;
        ViewPager2 viewPager2 = (ViewPager2) (view4 == null ? null : view4.findViewById(R.id.viewPager));
        PageChangeCallback pageChangeCallback = new PageChangeCallback(calendarChildFragment);
        // Registered after the initial jump, so that jump does not trigger load-more.
        viewPager2.h.a.add(pageChangeCallback);
        CalendarPageAdapter viewPagerAdapter = calendarChildFragment.pagerAdapter;
        e_2.b(viewPagerAdapter);
        viewPagerAdapter.listener = new DayItemClickListener(calendarChildFragment);
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).postDelayed(new PageLimitRunnable(calendarChildFragment), 2000L);
        View view5 = calendarChildFragment.J;
        ((LoadingIndicatorView) (view5 == null ? null : view5.findViewById(R.id.progressBar))).setVisibility(8);
    }

    public SetupPagerRunnable(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }
}
