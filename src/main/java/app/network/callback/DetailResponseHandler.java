/*
 * Turns an HTTP response into one DetailListener call carrying a WeatherInfo. The JSON body's
 * status and msg fields decide the outcome: status 200 parses result with Gson, while any other or
 * missing status reports failure with msg. An unparseable body or a network error reports failure
 * with a localized message. Every path goes through onSuccess; the listener's onError is never
 * called here.
 */
package app.network.callback;

import android.content.Context;

import app.data.model.WeatherInfo;
import app.storage.JsonUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import vn.telvazo.calendar.R;

public final class DetailResponseHandler implements HttpRequester.ResponseCallback {
    public final DetailListener listener;
    public final Context context;

    @Override
    public void onResult(int code, String body) {
        JSONObject json = JsonUtils.parseJsonObject(body);
        DetailListener callback;
        if (json == null) {
            callback = this.listener;
            if (callback != null) {
                // Reached when JsonUtils cannot read the body as a JSON object; the HTTP code is
                // still passed on.
                callback.onSuccess(false, this.context.getString(R.string.msg_empty_data), code, (WeatherInfo)null);
            }

        } else {
            Integer status = JsonUtils.optInt(json, "status");
            String message = JsonUtils.optString(json, "msg");
            // A null status is handled like any status other than 200.
            if (status != null && status == 200) {
                String resultStr = JsonUtils.optString(json, "result");
                Gson gson = new Gson();
                WeatherInfo info = null;

                try {
                    // A Gson failure is only logged, so onSuccess still gets success=true with
                    // info null; a null resultStr also makes Gson return null.
                    info = gson.fromJson(resultStr, WeatherInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(true, message, code, info);
                }

            } else {
                callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(false, message, code, (WeatherInfo)null);
                }

            }
        }
    }

    @Override
    public void onError(int code) {
        DetailListener callback = this.listener;
        if (callback != null) {
            // Transport errors reach the listener through onSuccess with success=false, not
            // through its onError.
            callback.onSuccess(false, this.context.getString(R.string.msg_network_error), code, (WeatherInfo)null);
        }

    }

    public DetailResponseHandler(DetailListener listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
    }
}
