package app.calendar.child;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.adapter.CalendarPageAdapter;
import app.data.model.CalendarDate;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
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
        // Runs 700 ms after loading, so the user may have left the screen by then.
        if (calendarChildFragment.getView() == null) return;
        FragmentActivity activity = calendarChildFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ArrayList<CalendarDate> arrayList = calendarChildFragment.items;
        String str = calendarChildFragment.type;
        // A missing type falls back to day pages.
        if (str == null) {
            str = "date";
        }
        calendarChildFragment.pagerAdapter = new CalendarPageAdapter(activity, arrayList, str);
        View view = calendarChildFragment.getView();
        ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).setAdapter(calendarChildFragment.pagerAdapter);
        View view2 = calendarChildFragment.getView();
        ((ViewPager2) (view2 == null ? null : view2.findViewById(R.id.viewPager))).setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        View view3 = calendarChildFragment.getView();
        ((ViewPager2) (view3 == null ? null : view3.findViewById(R.id.viewPager))).setCurrentItem(calendarChildFragment.month, false);
        View view4 = calendarChildFragment.getView();
        ViewPager2 viewPager2 = (ViewPager2) (view4 == null ? null : view4.findViewById(R.id.viewPager));
        PageChangeCallback pageChangeCallback = new PageChangeCallback(calendarChildFragment);
        // Registered after the initial jump, so that jump does not trigger load-more.
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        CalendarPageAdapter viewPagerAdapter = calendarChildFragment.pagerAdapter;
        Intrinsics.checkNotNull(viewPagerAdapter);
        viewPagerAdapter.setListener(new DayItemClickListener(calendarChildFragment));
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).postDelayed(new PageLimitRunnable(calendarChildFragment), 2000L);
        View view5 = calendarChildFragment.getView();
        ((LoadingIndicatorView) (view5 == null ? null : view5.findViewById(R.id.progressBar))).setVisibility(View.GONE);
    }

    public SetupPagerRunnable(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }
}
