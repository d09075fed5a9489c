/*
 * Runnable that hides the progress indicator of a LocationDetailFragment. Any exception from the
 * lookup or the visibility change, such as a NullPointerException when the fragment has no view,
 * is caught and its stack trace printed instead of propagating.
 */
package app.ui.locationfollow;

import android.view.View;


import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class HideProgressRunnable implements Runnable {
    public final LocationDetailFragment fragment;

    public HideProgressRunnable(LocationDetailFragment locationDetailFragment) {
        this.fragment = locationDetailFragment;
    }

    @Override
    public final void run() {
        LocationDetailFragment fragment = this.fragment;
        try {
            View view = fragment.getView();
            ((LoadingIndicatorView) (view == null ? null : view.findViewById(R.id.progressBar))).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
