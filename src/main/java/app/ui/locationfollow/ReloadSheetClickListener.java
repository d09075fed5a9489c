/*
 * Retry handler for the add-location sheet: it hides the notice text, shows the progress
 * indicator, then calls loadLocations again.
 */
package app.ui.locationfollow;

import android.view.View;
import android.widget.TextView;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class ReloadSheetClickListener implements View.OnClickListener {
    public final WeatherLocationAddFragment fragment;

    public ReloadSheetClickListener(WeatherLocationAddFragment weatherLocationAddFragment) {
        this.fragment = weatherLocationAddFragment;
    }

    @Override
    public final void onClick(View view) {
        WeatherLocationAddFragment fragment = this.fragment;
        // Both views are switched before loadLocations, so the loading state is visible while it
        // runs. ShowStatusRunnable reverses both when a message is shown again.
        View notifyRoot = fragment.getView();
        ((TextView) (notifyRoot == null ? null : notifyRoot.findViewById(R.id.textNotify))).setVisibility(View.GONE);
        View progressRoot = fragment.getView();
        ((LoadingIndicatorView) (progressRoot != null ? progressRoot.findViewById(R.id.progressBar) : null)).setVisibility(View.VISIBLE);
        fragment.loadLocations();
    }
}
