/*
 * Keeps the user's weather locations in the default SharedPreferences as a single string under
 * "KEY_LOCATION", made of comma-joined "key_name" entries. saveLocations writes the whole list,
 * getLocations parses it back, and addLocation reads the stored list, refuses a location whose key
 * is already stored, then appends the new one and rewrites everything.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import app.data.model.ItemWeatherLocation

object LocationStore {
    @JvmStatic
    fun saveLocations(context: Context, list: ArrayList<ItemWeatherLocation>) {
        val entries = ArrayList<String>()
        var cache = ""
        if (list.isNotEmpty()) {
            for (location in list) {
                // For example, key "12" and name "Rome" give "12_Rome". Nothing is escaped, and
                // getLocations splits on "," and "_", so only the first two pieces of each entry
                // come back.
                entries.add(location.key + "_" + location.name)
            }
            cache = TextUtils.join(",", entries)
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor: SharedPreferences.Editor = preferences.edit()
        // An empty list stores "", which getLocations reads as null.
        editor.putString("KEY_LOCATION", cache)
        editor.apply()
    }


    @JvmStatic
    fun getLocations(context: Context): ArrayList<ItemWeatherLocation>? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val cities = preferences.getString("KEY_LOCATION", null)
        // Returns null, not an empty list, when nothing has been saved.
        if (cities == null || cities.isEmpty()) {
            return null
        }
        val entries = cities.split(",").toTypedArray()

        val newList = ArrayList<ItemWeatherLocation>()
        for (element in entries) {
            val parts = element.split("_").toTypedArray()
            // Entries that have no "_" are skipped.
            if (parts.size < 2) {
                continue
            }
            newList.add(ItemWeatherLocation(parts[0], parts[1]))
        }
        return newList
    }

    @JvmStatic
    fun addLocation(context: Context, location: ItemWeatherLocation): Boolean {
        val list = getLocations(context)
        val locs = getLocations(context)
        var isExist = false
        if (locs != null) {
            for (loc in locs) {
                // Duplicates are matched by key only; the name is ignored.
                if (loc.key == location.key) {
                    isExist = true
                    break
                }
            }
        }
        if (isExist) {
            return false
        } else {
            var saveList = list
            if (saveList == null) {
                saveList = ArrayList()
            }
            saveList.add(location)
            // The whole list is rewritten, including the new location at the end.
            saveLocations(context, saveList)
        }
        return true
    }
}
