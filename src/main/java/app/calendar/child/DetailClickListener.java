package app.calendar.child;

import android.view.View;

/**
 * Forwards a click on the sheet's back button to the fragment's dismiss.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final SolarDayDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }


    public DetailClickListener(SolarDayDetailFragment fragment) {
        this.fragment = fragment;
    }
}
