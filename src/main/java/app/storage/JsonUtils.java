package app.storage;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    // true when the key is present with a non-null value
    public static boolean hasNonNull(JSONObject jsonData, String key) {
        return jsonData != null && jsonData.has(key) && !jsonData.isNull(key);
    }

    // get data, return null when missing or on error
    public static String optString(JSONObject jsonData, String key) {
        if (!hasNonNull(jsonData,key)) {
            return null;
        }
        try {
            return jsonData.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // get data as integer, return 0 when missing or on error
    public static Integer optInt(JSONObject jsonData, String key) {
        if (!hasNonNull(jsonData,key)) {
            return 0;
        }
        try {
            return jsonData.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // parse data-string to json-object, return null when error
    public static JSONObject parseJsonObject(String jsonData){
        JSONObject json;
        // Null or empty input returns null without attempting a parse.
        if(jsonData == null || jsonData.length() == 0){
            return null;
        }
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
