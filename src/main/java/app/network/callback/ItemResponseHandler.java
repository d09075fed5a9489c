/*
 * Turns an HTTP response into one ItemListener call carrying an item of type T. A body that does
 * not parse as a JSON object, a status other than 200, or a network error gives success=false with
 * a null item. Status 200 parses result and reports success. All outcomes, errors included, are
 * delivered through onSuccess.
 */
package app.network.callback;

import android.content.Context;

import app.data.model.ItemCovid;
import app.storage.JsonUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import vn.telvazo.calendar.R;

public final class ItemResponseHandler<T, L extends ItemListener<T>> implements HttpRequester.ResponseCallback {
    public final L listener;
    public final Context context;

    @Override
    public void onResult(int code, String body) {
        JSONObject json = JsonUtils.parseJsonObject(body);
        ItemListener<T> callback;
        if (json == null) {
            callback = this.listener;
            if (callback != null) {
                // A body that cannot be read as a JSON object falls back to the localized
                // empty-data message.
                callback.onSuccess(false, this.context.getString(R.string.msg_empty_data), code, (T)null);
            }

        } else {
            Integer status = JsonUtils.optInt(json, "status");
            String message = JsonUtils.optString(json, "msg");
            // A missing status gives null here and takes the failure branch with the server's msg.
            if (status != null && status == 200) {
                String resultStr = JsonUtils.optString(json, "result");
                Gson gson = new Gson();
                T item = null;

                try {
                    // The result is always parsed as ItemCovid and then cast to T; a Gson failure
                    // is logged and leaves item null while success stays true.
                    item = (T)gson.fromJson(resultStr, ItemCovid.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(true, message, code, item);
                }

            } else {
                callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(false, message, code, (T)null);
                }

            }
        }
    }

    @Override
    public void onError(int code) {
        ItemListener<T> callback = this.listener;
        if (callback != null) {
            // A network failure becomes onSuccess with success=false and the localized
            // network-error message.
            callback.onSuccess(false, this.context.getString(R.string.msg_network_error), code, (T)null);
        }

    }

    public ItemResponseHandler(L listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
    }
}
