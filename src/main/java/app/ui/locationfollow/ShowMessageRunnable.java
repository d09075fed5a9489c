package app.ui.locationfollow;

import android.view.View;
import android.widget.TextView;


import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

/**
 * Shows a message in the detail screen's notice text and hides the spinner.
 */
public final class ShowMessageRunnable implements Runnable {
    public final LocationDetailFragment fragment;
    public final String message;

    public ShowMessageRunnable(LocationDetailFragment locationDetailFragment, String str) {
        this.fragment = locationDetailFragment;
        this.message = str;
    }

    @Override
    public final void run() {
        LocationDetailFragment fragment = this.fragment;
        String str = this.message;
        // A failure while updating the views, such as a missing view, is printed and swallowed so
        // the caller is not interrupted.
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
