package app.ui.locationfollow;

import android.view.View;
import android.widget.TextView;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;
import androidx.fragment.app.Fragment;

/**
 * Shows a status message in the add sheet and hides its spinner.
 */
public final class ShowStatusRunnable implements Runnable {
    public final WeatherLocationAddFragment fragment;
    public final String message;

    public ShowStatusRunnable(WeatherLocationAddFragment weatherLocationAddFragment, String str) {
        this.fragment = weatherLocationAddFragment;
        this.message = str;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        String str = this.message;
        // Any failure while updating the views is printed, not thrown, so a posted task never
        // crashes the UI thread.
        try {
            View view = fragment.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.textNotify))).setText(str);
            View view2 = fragment.getView();
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.textNotify))).setVisibility(View.VISIBLE);
            View view3 = fragment.getView();
            ((LoadingIndicatorView) (view3 != null ? view3.findViewById(R.id.progressBar) : null)).setVisibility(View.GONE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
