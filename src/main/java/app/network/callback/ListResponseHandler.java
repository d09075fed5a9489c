/*
 * Turns an HTTP response into one ListListener call with an ArrayList of ItemWeatherLocation. The
 * JSON body's status decides the outcome: 200 parses result into the list and reports success;
 * anything else, an unparseable body or a network error reports failure with a null list. The
 * generic element type reaches Gson through ListTypeToken.
 */
package app.network.callback;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.storage.JsonUtils;

import vn.telvazo.calendar.R;

public final class ListResponseHandler implements HttpRequester.ResponseCallback {
    @Override
    public void onResult(int code, String body) {
        JSONObject json = JsonUtils.parseJsonObject(body);
        ListListener callback;
        if (json == null) {
            callback = this.listener;
            if (callback != null) {
                callback.onSuccess(false, this.context.getString(R.string.msg_empty_data), code, (ArrayList)null);
            }

        } else {
            Integer status = JsonUtils.optInt(json, "status");
            String message = JsonUtils.optString(json, "msg");
            if (status != null && status == 200) {
                String resultStr = JsonUtils.optString(json, "result");
                Gson gson = new Gson();
                // The TypeToken subclass keeps ArrayList<ItemWeatherLocation> at runtime, so Gson
                // builds elements of that class instead of maps.
                Type gsonType = (new ListTypeToken().getType());
                ArrayList list = new ArrayList();

                try {
                    Object parsed = gson.fromJson(resultStr, gsonType);
                    // If Gson returns null, for example for a null resultStr, this check throws;
                    // the catch below then keeps list as the empty ArrayList made above.
                    Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(resultStr, gsonType)");
                    list = (ArrayList)parsed;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback = this.listener;
                if (callback != null) {
                    // On status 200 the listener always gets a non-null list, empty when parsing
                    // failed; only the failure paths pass null.
                    callback.onSuccess(true, message, code, list);
                }

            } else {
                callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(false, message, code, (ArrayList)null);
                }

            }
        }
    }

    @Override
    public void onError(int code) {
        ListListener callback = this.listener;
        if (callback != null) {
            // A network error delivers a null list together with the localized network-error
            // message.
            callback.onSuccess(false, this.context.getString(R.string.msg_network_error), code, (ArrayList)null);
        }

    }

    public ListResponseHandler(ListListener listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
    }

    public final ListListener listener;
    public final Context context;
}
