package app.ui.locationfollow;

import android.view.View;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

/**
 * Hides the add sheet's spinner once loading finishes.
 */
public final class HideSheetProgressRunnable implements Runnable {
    public final WeatherLocationAddFragment fragment;

    public HideSheetProgressRunnable(WeatherLocationAddFragment weatherLocationAddFragment) {
        this.fragment = weatherLocationAddFragment;
    }

    @Override
    public final void run() {
        c.l.b.m fragment = this.fragment;
        WeatherLocationAddFragment.Companion companion = WeatherLocationAddFragment.Companion;
        f.m.b.e_2.d(fragment, "this$0");
        // A failure, such as a missing view, is printed and ignored.
        try {
            View view = fragment.J;
            ((LoadingIndicatorView) (view == null ? null : view.findViewById(R.id.progressBar))).setVisibility(8);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
