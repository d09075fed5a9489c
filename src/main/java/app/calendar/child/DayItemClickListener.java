/*
 * Pager day-click handler that turns the tapped CalendarDate into a {day, month, year} array and
 * shows SolarDayDetailFragment on the owning CalendarChildFragment after a zero-delay post.
 */
package app.calendar.child;

import app.adapter.CalendarPageAdapter;
import app.calendar.base.SolarFragmentHost;
import app.data.model.CalendarDate;

import kotlin.jvm.internal.Intrinsics;

public final class DayItemClickListener implements CalendarPageAdapter.OnDayClickListener {
    public final CalendarChildFragment fragment;

    @Override
    public void onDayClick(CalendarDate calendarDate, int position) {
        Intrinsics.checkNotNullParameter(calendarDate, "itemObj");
        int[] solarDate = {calendarDate.date, calendarDate.month, calendarDate.year};
        // Mask 2 with a null bundle leaves the arguments that newInstance built intact.
        SolarFragmentHost.attachFragmentDelayed(this.fragment, SolarDayDetailFragment.newInstance(solarDate), null, 2, null);
    }

    public DayItemClickListener(CalendarChildFragment calendarChildFragment) {
        this.fragment = calendarChildFragment;
    }
}
