/*
 * Callback for category lists; SummaryListHandler does not call onLoadStarted.
 */
package app.network.callback;

import app.data.model.ItemCategory;

import java.util.ArrayList;

public interface SummaryListListener {
    void onLoadStarted(HttpRequester requester);

    void onSuccess(boolean success, String message, Integer code, ArrayList<ItemCategory> items);
}
