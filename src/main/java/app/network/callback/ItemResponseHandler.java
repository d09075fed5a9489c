package app.network.callback;

import android.content.Context;

import app.data.model.ItemCovid;
import app.storage.JsonUtils;

import org.json.JSONObject;

import vn.telvazo.calendar.R;

/**
 * Turns a JSON envelope with status, msg and result into an ItemCovid for the listener.
 */
public final class ItemResponseHandler implements HttpRequester.ResponseCallback {
    public final ItemListener listener;
    public final Context context;

    @Override
    public void onResult(int code, String body) {
        JSONObject json = JsonUtils.parseJsonObject(body);
        ItemListener callback;
        // Unparseable bodies report failure with the empty-data message rather than the server's.
        if (json == null) {
            callback = this.listener;
            if (callback != null) {
                callback.onSuccess(false, this.context.getString(R.string.msg_empty_data), code, (ItemCovid)null);
            }

        } else {
            Integer status = JsonUtils.optInt(json, "status");
            String message = JsonUtils.optString(json, "msg");
            // Only status 200 counts as success; a missing status fails too.
            if (status != null && status == 200) {
                String resultStr = JsonUtils.optString(json, "result");
                d.f.b.i_2 gson = new d.f.b.i_2();
                ItemCovid item = null;

                // A malformed result still reports success, with a null item.
                try {
                    item = (ItemCovid)gson.b(resultStr, ItemCovid.class);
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
                    callback.onSuccess(false, message, code, (ItemCovid)null);
                }

            }
        }
    }

    @Override
    public void onError(int code) {
        ItemListener callback = this.listener;
        if (callback != null) {
            // Transport and HTTP errors carry the network-error message plus the code.
            callback.onSuccess(false, this.context.getString(R.string.msg_network_error), code, (ItemCovid)null);
        }

    }

    public ItemResponseHandler(ItemListener listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
    }
}
