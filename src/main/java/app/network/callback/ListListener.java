/*
 * Callback that receives a list of weather locations, or null on failure.
 */
package app.network.callback;

import app.data.model.ItemWeatherLocation;

import java.util.ArrayList;

public interface ListListener {
    void onError(HttpRequester requester);

    void onSuccess(boolean success, String message, Integer code, ArrayList<ItemWeatherLocation> items);
}
