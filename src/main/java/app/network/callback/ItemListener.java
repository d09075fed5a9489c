package app.network.callback;

import app.data.model.ItemCovid;

/**
 * Receives a decoded ItemCovid; item is null on failure or parse error.
 */
public interface ItemListener {
    void onError(HttpRequester requester);

    void onSuccess(boolean success, String message, Integer code, ItemCovid item);
}
