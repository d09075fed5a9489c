/*
 * Runnable that hides the progress indicator in the add-location sheet's view. Any exception,
 * including the NullPointerException thrown when the sheet has no view, is caught and printed
 * rather than thrown to whoever runs it.
 */
package app.ui.locationfollow;

import android.view.View;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;
import androidx.fragment.app.Fragment;

public final class HideSheetProgressRunnable implements Runnable {
    public final WeatherLocationAddFragment fragment;

    public HideSheetProgressRunnable(WeatherLocationAddFragment weatherLocationAddFragment) {
        this.fragment = weatherLocationAddFragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        try {
            View view = fragment.getView();
            ((LoadingIndicatorView) (view == null ? null : view.findViewById(R.id.progressBar))).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
