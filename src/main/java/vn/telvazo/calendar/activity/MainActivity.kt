/*
 * Sets up the main screen, chooses a location key from the stored locations (adding a default
 * location when none exist), and then sends a request carrying that key and an app id. The
 * response goes to a list handler. Everything runs in onCreate in a fixed order: layout and
 * toolbar, then location, then a network check, then the request. A missing network is reported to
 * the user through showNotify.
 */
package vn.telvazo.calendar.activity

import android.os.Bundle
import android.util.Base64
import app.covid.dashboard.ui.NetworkManager
import app.data.model.ItemCategory
import app.data.model.ItemWeatherLocation
import app.main.DataLoadCallback
import app.main.FragmentHostActivity
import app.main.ShowNotifyTask
import app.network.callback.HttpRequester
import app.network.callback.StringCache
import app.network.callback.SummaryListHandler
import app.storage.LocationStore
import app.ui.ToolbarHelper
import vn.telvazo.calendar.R

class MainActivity : FragmentHostActivity() {
    lateinit var appKey: String
    /**
     * Set to the frameLayout view id in onCreate and stays 0 until then.
     */
    @JvmField var fragmentContainerId = 0
    @JvmField var itemList: ArrayList<ItemCategory?> = ArrayList()
    @JvmField var isLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ToolbarHelper.setup(this, null)
        fragmentContainerId = R.id.frameLayout
        appKey = "hanoi"

        // Seed a default location when none is stored yet
        val defaultLocation = ItemWeatherLocation("hanoi", "")
        val locations = LocationStore.getLocations(this)
        if (locations.isNullOrEmpty()) {
            LocationStore.addLocation(this, defaultLocation)
        }

        // The locations are read again after the seeding above, so this list reflects any default
        // just added.
        val location = ItemWeatherLocation("hanoi", "")
        val savedLocations = LocationStore.getLocations(this)
        if (savedLocations.isNullOrEmpty()) {
            LocationStore.addLocation(this, location)
        } else {
            // Takes the key of the stored location at index defaultValue (0). A null key leaves
            // appKey as "hanoi".
            val selectedKey = savedLocations[defaultValue].key
            appKey = selectedKey ?: appKey
        }
        // Stops before any request when loading is flagged or the activity is finishing or
        // destroyed.
        if (isLoading || isDestroyed || isFinishing) {
            return
        }

        // Kiểm tra mạng trước khi gọi HttpRequester (tránh lỗi nếu không có internet)
        val connected = NetworkManager.hasNetwork(this)
        if (!connected) {
            isLoading = false
            showNotify(getString(R.string.msg_network_error))
            return
        }
        // Request parameters: "key" carries the chosen location key and "appId" is fixed to
        // "calendar".
        val stringCache = StringCache()
        stringCache.putEntry("key", appKey)
        stringCache.putEntry("appId", "calendar")
        val callback = DataLoadCallback(this)

        val httpRequester = HttpRequester(this)
        callback.onLoadStarted(httpRequester)
        // If decoding throws, endpoint stays empty and send still runs with it.
        var endpoint = ""
        try {
            val decodedBytes = Base64.decode("aHR0cDovL2Nsb3VkLmdvcGxheXZuLmNvbS91dGlsaXR5L21lbnU=", Base64.DEFAULT)
            val decoded = String(decodedBytes, Charsets.UTF_8)
            endpoint = decoded.trim()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        httpRequester.send(
            false,
            endpoint,
            stringCache,
            SummaryListHandler(callback, this)
        )
    }

    /**
     * Null messages are dropped, and runOnUiThread lets callers on any thread show the notice.
     */
    fun showNotify(message: String?) {
        if (message == null) return
        runOnUiThread(ShowNotifyTask(this, message))
    }

    companion object {
        const val defaultValue = 0
    }
}
