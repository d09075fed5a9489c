/*
 * Handles a category-list request for MainActivity. It sets isLoading when the request starts. On
 * completion it clears isLoading and either shows an error or empty-data notice, or appends the
 * categories and asks the UI thread to open the first one.
 */
package app.main;

import app.data.model.ItemCategory;
import app.network.callback.HttpRequester;
import app.network.callback.SummaryListListener;

import java.util.ArrayList;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

public final class DataLoadCallback implements SummaryListListener {
    public final MainActivity activity;

    public DataLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted(HttpRequester requester) {
        this.activity.isLoading = true;
    }

    @Override
    public void onSuccess(boolean success, String errorMessage, Integer total, ArrayList<ItemCategory> result) {
        MainActivity activity = this.activity;
        // A result that arrives after the activity is finishing or destroyed is dropped, and
        // isLoading then stays true.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.isLoading = false;
            if (!success) {
                activity.showNotify(errorMessage);
            } else if (result == null || result.isEmpty()) {
                activity.showNotify(activity.getString(R.string.msg_empty_data));
            } else {
                // Items are appended rather than replacing the list. If the list already held
                // entries, OpenFirstItemTask opens the old first entry, not the new one.
                activity.itemList.addAll(result);
                try {
                    activity.runOnUiThread(new OpenFirstItemTask(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
