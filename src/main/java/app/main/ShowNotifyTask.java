/*
 * Writes a message into MainActivity's textNotify view, makes that view visible and hides the
 * progress bar. Any exception, such as one from a view that is not found, is caught and printed,
 * and the remaining steps are skipped.
 */
package app.main;

import android.view.View;
import android.widget.TextView;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class ShowNotifyTask implements Runnable {
    public final MainActivity activity;
    /**
     * A null message leaves the notice empty but still visible.
     */
    public final String message;

    public ShowNotifyTask(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            ((TextView) this.activity.findViewById(R.id.textNotify)).setText(this.message);
            ((TextView) this.activity.findViewById(R.id.textNotify)).setVisibility(View.VISIBLE);
            ((LoadingIndicatorView) this.activity.findViewById(R.id.progressBar)).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
