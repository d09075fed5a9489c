/*
 * Callback that receives the outcome of a single-item request, typed by T.
 */
package app.network.callback;

import app.data.model.ItemCovid;

public interface ItemListener<T> {
    void onError(HttpRequester requester);

    void onSuccess(boolean success, String message, Integer code, T item);
}
