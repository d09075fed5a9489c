package app.calendar.child;

import android.view.View;

/**
 * Forwards a click on the sheet to the fragment's B0 handler.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final DateDetailSheet fragment;

    @Override
    public final void onClick(View view) {
        fragment.B0();
    }


    public DetailClickListener(DateDetailSheet fragment) {
        this.fragment = fragment;
    }
}
