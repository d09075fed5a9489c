/*
 * Runnable that writes a message into the add-location sheet's notice text, makes the notice
 * visible and hides the progress indicator. ReloadSheetClickListener reverses this before loading
 * again.
 */
package app.ui.locationfollow;

import android.view.View;
import android.widget.TextView;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;
import androidx.fragment.app.Fragment;

public final class ShowStatusRunnable implements Runnable {
    public final WeatherLocationAddFragment fragment;
    public final String message;

    public ShowStatusRunnable(WeatherLocationAddFragment weatherLocationAddFragment, String message) {
        this.fragment = weatherLocationAddFragment;
        this.message = message;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        String text = this.message;
        // One try block covers all three steps, so an exception in any of them, such as setText on
        // a null view, skips the rest and is only printed.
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
