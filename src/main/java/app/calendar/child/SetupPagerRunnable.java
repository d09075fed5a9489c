/*
 * Final pager setup, posted 700 ms ahead by DelayedSetupLambda. It builds a CalendarPageAdapter
 * over the fragment's items and type, attaches it to the vertical viewPager opened at today's
 * position, and wires up the page-change callback and the day-click listener. It then schedules
 * the offscreen-limit change for two seconds later and hides the loading indicator. Each view
 * lookup calls getView again, and the adapter is kept on the fragment for LoadMoreItemsRunnable.
 */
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

public final class SetupPagerRunnable implements Runnable {
    public final CalendarChildFragment fragment;

    @Override
    public final void run() {
        // Runs 700 ms after loading, so the user may have left the screen by then.
        if (fragment.getView() == null) return;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ArrayList<CalendarDate> items = fragment.items;
        String pageType = fragment.type;
        // A null type falls back to "date" for the adapter only; the fragment's field stays null.
        if (pageType == null) {
            pageType = "date";
        }
        fragment.pagerAdapter = new CalendarPageAdapter(activity, items, pageType);
        View adapterRoot = fragment.getView();
        ((ViewPager2) (adapterRoot == null ? null : adapterRoot.findViewById(R.id.viewPager))).setAdapter(fragment.pagerAdapter);
        View orientationRoot = fragment.getView();
        ((ViewPager2) (orientationRoot == null ? null : orientationRoot.findViewById(R.id.viewPager))).setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        View currentItemRoot = fragment.getView();
        ((ViewPager2) (currentItemRoot == null ? null : currentItemRoot.findViewById(R.id.viewPager))).setCurrentItem(fragment.todayPosition, false);
        View pagerRoot = fragment.getView();
        ViewPager2 viewPager = (ViewPager2) (pagerRoot == null ? null : pagerRoot.findViewById(R.id.viewPager));
        PageChangeCallback pageChangeCallback = new PageChangeCallback(fragment);
        // A new callback is registered each time this runs, after the jump to today's page.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        CalendarPageAdapter viewPagerAdapter = fragment.pagerAdapter;
        Intrinsics.checkNotNull(viewPagerAdapter);
        viewPagerAdapter.setListener(new DayItemClickListener(fragment));
        Looper mainLooper = Looper.getMainLooper();
        // The page-limit change waits two seconds and rechecks the view itself.
        new Handler(mainLooper).postDelayed(new PageLimitRunnable(fragment), 2000L);
        View progressRoot = fragment.getView();
        ((LoadingIndicatorView) (progressRoot == null ? null : progressRoot.findViewById(R.id.progressBar))).setVisibility(View.GONE);
    }

    public SetupPagerRunnable(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }
}
