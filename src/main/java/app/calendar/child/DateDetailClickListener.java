package app.calendar.child;

import android.os.Bundle;
import android.view.View;

import app.calendar.base.SolarFragmentHost;

import f.m.b.e_2;

/**
 * Opens the solar day detail for the date shown by the owning child fragment.
 */
public final class DateDetailClickListener implements View.OnClickListener {
    public final ChildDateFragment owner;

    @Override
    public final void onClick(View view) {
        ChildDateFragment calendarDetailFragment = this.owner;
        int defaultType = ChildDateFragment.DEFAULT_TYPE;
        e_2.d(calendarDetailFragment, "this$0");
        // Order is day, month, year; the detail fragment reads the "data" array in that order.
        int[] solarDate = {calendarDetailFragment.getItem().date, calendarDetailFragment.getItem().month, calendarDetailFragment.getItem().year};
        e_2.d(solarDate, "solarArr");
        c.l.b.m solarDayDetailFragment = new SolarDayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putIntArray("data", solarDate);
        solarDayDetailFragment.r0(bundle);
        // Arguments are already set on the fragment, so the null bundle passed here leaves them
        // unchanged.
        SolarFragmentHost.attachFragmentDelayed(calendarDetailFragment, solarDayDetailFragment, null, 2, null);
    }

    public DateDetailClickListener(ChildDateFragment childDateFragment) {
        this.owner = childDateFragment;
    }
}
