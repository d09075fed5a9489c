/*
 * Retry handler for the location detail screen: it hides the notice text, shows the progress
 * indicator and calls loadDetail again.
 */
package app.ui.locationfollow;

import android.view.View;
import android.widget.TextView;


import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class RetryClickListener implements View.OnClickListener {
    public final LocationDetailFragment fragment;

    public RetryClickListener(LocationDetailFragment locationDetailFragment) {
        this.fragment = locationDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        LocationDetailFragment fragment = this.fragment;
        // This undoes what ShowMessageRunnable does, since that runnable shows the notice and
        // hides the progress bar.
        View notifyRoot = fragment.getView();
        ((TextView) (notifyRoot == null ? null : notifyRoot.findViewById(R.id.textNotify))).setVisibility(View.GONE);
        View progressRoot = fragment.getView();
        ((LoadingIndicatorView) (progressRoot != null ? progressRoot.findViewById(R.id.progressBar) : null)).setVisibility(View.VISIBLE);
        fragment.loadDetail();
    }
}
