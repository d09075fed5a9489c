/*
 * Runs on the UI thread after categories load. It takes the first entry of MainActivity's
 * itemList, posts an OpenItemFragmentTask for it on the main looper 200 ms later with no TYPE, and
 * hides the progress bar.
 */
package app.main;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.data.model.ItemCategory;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class OpenFirstItemTask implements Runnable {
    public final MainActivity activity;

    public OpenFirstItemTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // With an empty list, get(0) throws. The catch only logs it, so the progress bar stays
            // visible.
            ItemCategory item = (ItemCategory) this.activity.itemList.get(0);
            new Handler(Looper.getMainLooper()).postDelayed(new OpenItemFragmentTask(item, this.activity, null), 200L);
            ((LoadingIndicatorView) this.activity.findViewById(R.id.progressBar)).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
