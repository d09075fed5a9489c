package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import app.data.model.ItemWeatherLocation

object LocationStore {
    @JvmStatic
    fun saveLocations(context: Context, list: ArrayList<ItemWeatherLocation>) {
        val tmpStrArr = ArrayList<String>()
        var cache = ""
        if (list.isNotEmpty()) {
            for (itemObj in list) {
                // Each entry is stored as "key_name"; a "_" or "," inside key or name breaks
                // reading it back.
                tmpStrArr.add(itemObj.key + "_" + itemObj.name)
            }
            // An empty list stores an empty string, which getLocations reports as null.
            cache = TextUtils.join(",", tmpStrArr)
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("KEY_LOCATION", cache)
        editor.apply()
    }


    @JvmStatic
    fun getLocations(context: Context): ArrayList<ItemWeatherLocation>? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val cities = preferences.getString("KEY_LOCATION", null)
        // Returns null rather than an empty list when nothing is saved.
        if (cities == null || cities.isEmpty()) {
            return null
        }
        val _citiesSplit = cities.split(",").toTypedArray()

        val newList = ArrayList<ItemWeatherLocation>()
        for (element in _citiesSplit) {
            // Only the first two "_" pieces are used, so a name containing "_" is cut short on
            // load.
            val detail = element.split("_").toTypedArray()
            // Entries without a "_" are skipped instead of failing the whole list.
            if (detail.size < 2) {
                continue
            }
            newList.add(ItemWeatherLocation(detail[0], detail[1]))
        }
        return newList
    }

    /**
     * Returns false when a location with the same key already exists; names are not compared.
     */
    @JvmStatic
    fun addLocation(context: Context, itemObj: ItemWeatherLocation): Boolean {
        val list = getLocations(context)
        val locs = getLocations(context)
        var isExist = false
        if (locs != null) {
            for (loc in locs) {
                if (loc.key == itemObj.key) {
                    isExist = true
                    break
                }
            }
        }
        if (isExist) {
            return false
        } else {
            var saveList = list
            // No saved locations yet, so the new one starts a fresh list.
            if (saveList == null) {
                saveList = ArrayList()
            }
            saveList.add(itemObj)
            saveLocations(context, saveList)
        }
        return true
    }
}
