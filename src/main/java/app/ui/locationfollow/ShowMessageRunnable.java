/*
 * Runnable that shows a message in the location detail screen's notice text and hides the progress
 * indicator. RetryClickListener later reverses this state.
 */
package app.ui.locationfollow;

import android.view.View;
import android.widget.TextView;


import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class ShowMessageRunnable implements Runnable {
    public final LocationDetailFragment fragment;
    public final String message;

    public ShowMessageRunnable(LocationDetailFragment locationDetailFragment, String message) {
        this.fragment = locationDetailFragment;
        this.message = message;
    }

    @Override
    public final void run() {
        LocationDetailFragment fragment = this.fragment;
        String text = this.message;
        // The three steps share one try block, so an exception in any of them, for example when
        // getView returns null, skips the steps after it and is only printed.
        try {
            View textRoot = fragment.getView();
            ((TextView) (textRoot == null ? null : textRoot.findViewById(R.id.textNotify))).setText(text);
            View visibilityRoot = fragment.getView();
            ((TextView) (visibilityRoot == null ? null : visibilityRoot.findViewById(R.id.textNotify))).setVisibility(View.VISIBLE);
            View progressRoot = fragment.getView();
            ((LoadingIndicatorView) (progressRoot != null ? progressRoot.findViewById(R.id.progressBar) : null)).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
