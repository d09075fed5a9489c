/*
 * Opens the solar day-detail sheet for the date shown by the owning ChildDateFragment, passing
 * day, month and year as an int array under "data".
 */
package app.calendar.child;

import android.os.Bundle;
import android.view.View;

import app.calendar.base.SolarFragmentHost;

import kotlin.jvm.internal.Intrinsics;

public final class DateDetailClickListener implements View.OnClickListener {
    public final ChildDateFragment owner;

    @Override
    public final void onClick(View view) {
        int[] solarDate = {owner.getItem().date, owner.getItem().month, owner.getItem().year};
        Intrinsics.checkNotNullParameter(solarDate, "solarArr");
        androidx.fragment.app.Fragment solarDayDetailFragment = new SolarDayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putIntArray("data", solarDate);
        solarDayDetailFragment.setArguments(bundle);
        // Arguments are set above because mask bit 2 makes the posted runnable skip setArguments.
        // The owner acts as host, so the sheet lives in its child fragment manager.
        SolarFragmentHost.attachFragmentDelayed(owner, solarDayDetailFragment, null, 2, null);
    }

    public DateDetailClickListener(ChildDateFragment childDateFragment) {
        this.owner = childDateFragment;
    }
}
