/*
 * Turns an HTTP response into one SummaryListListener call with an ArrayList of ItemCategory.
 * Status 200 in the JSON body parses result into the list and reports success. A missing or other
 * status, a body that is not a JSON object, or a network error reports failure with a null list.
 * SummaryListTypeToken carries the element type to Gson.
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

public final class SummaryListHandler implements HttpRequester.ResponseCallback {
    @Override
    public void onResult(int code, String body) {
        JSONObject json = JsonUtils.parseJsonObject(body);
        SummaryListListener callback;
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
                // The token keeps the generic type ArrayList<ItemCategory> at runtime, so Gson
                // creates ItemCategory elements.
                Type gsonType = (new SummaryListTypeToken().getType());
                ArrayList list = new ArrayList();

                try {
                    Object parsed = gson.fromJson(resultStr, gsonType);
                    // A null from Gson makes this check throw; the catch keeps the empty list, so
                    // a bad result still reports success.
                    Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(resultStr, gsonType)");
                    list = (ArrayList)parsed;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback = this.listener;
                if (callback != null) {
                    // Success always carries a non-null list here, possibly empty.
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
        SummaryListListener callback = this.listener;
        if (callback != null) {
            // The listener's onLoadStarted is never called; network errors arrive as onSuccess
            // with success=false.
            callback.onSuccess(false, this.context.getString(R.string.msg_network_error), code, (ArrayList)null);
        }

    }

    public SummaryListHandler(SummaryListListener listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
    }

    public final SummaryListListener listener;
    public final Context context;
}
