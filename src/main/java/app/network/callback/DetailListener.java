/*
 * Callback that receives the outcome of a weather detail request.
 */
package app.network.callback;

import app.data.model.WeatherInfo;

public interface DetailListener {
    void onError(HttpRequester requester);

    void onSuccess(boolean success, String message, Integer code, WeatherInfo info);
}
