/*
 * Shows the detail of one location, which is passed in through the fragment arguments, by fetching
 * it from the server and filling a single-column list. onCreate reads the location and
 * onViewCreated calls loadDetail. The response listener then either reports through showError or
 * runs applyDetail, which notifies callback and posts the list setup to the UI thread. The loading
 * flag is shared between loadDetail and its listener, so only one request is pending at a time.
 */
package app.ui.locationfollow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.data.model.ItemWeatherLocation
import app.data.model.WeatherInfo
import app.network.callback.DetailListener
import app.network.callback.DetailResponseHandler
import app.network.callback.HttpRequester
import app.network.callback.StringCache
import app.calendar.base.SolarFragmentHost
import vn.telvazo.calendar.R

class LocationDetailFragment : SolarFragmentHost() {

    /**
     * Set in onCreate from the "data" argument, and read by loadDetail for its key, so it must be
     * set before loadDetail runs.
     */
    lateinit var itemLocation: ItemWeatherLocation

    /**
     * True from just before the request is sent until onSuccess clears it; while it is true,
     * loadDetail returns at once.
     */
    private var loading = false
    var callback: LocationChosenCallback? = null

    /**
     * Receives the location key and the server's name for it, or an empty name when that is null,
     * when a response with general info arrives.
     */
    fun interface LocationChosenCallback {
        fun onLocationChosen(key: String, name: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_weather_child, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadDetail()

        // Handle error notification click to reload data
        view.findViewById<TextView>(R.id.textNotify).setOnClickListener(RetryClickListener(this))
    }

    // Loads the location detail from the server
    fun loadDetail() {
        // Skips a second request while one is pending, and skips every request once the fragment
        // is detached.
        if (loading || isDetached) return

        val cm =
            requireContext().getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager

        // On Q and later, a network counts only if the active one has a cellular, Wi-Fi or
        // Ethernet transport; older versions use the deprecated connected flag.
        val hasNetwork =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val networkCapabilities =
                    cm.getNetworkCapabilities(cm.activeNetwork)

                networkCapabilities != null &&
                        (
                                networkCapabilities.hasTransport(
                                    NetworkCapabilities.TRANSPORT_CELLULAR
                                ) ||
                                        networkCapabilities.hasTransport(
                                            NetworkCapabilities.TRANSPORT_WIFI
                                        ) ||
                                        networkCapabilities.hasTransport(
                                            NetworkCapabilities.TRANSPORT_ETHERNET
                                        )
                                )
            } else cm.activeNetworkInfo?.isConnected == true

        if (!hasNetwork) {
            loading = false
            showError(
                activity?.getString(
                    R.string.msg_network_error
                )
            )

            return
        }

        // With an empty or null key, send gets a null cache; otherwise it gets a StringCache with
        // a single "key" entry holding the location key.
        val cache: StringCache?
        val key =
            itemLocation.key ?: ""

        if (key.isEmpty()) {
            cache = null
        } else {
            cache = StringCache().apply {
                putEntry("key", key)
            }
        }

        val context = requireContext()

        val requestListener = object : DetailListener {
            override fun onError(
                request: HttpRequester
            ) {
                loading = true
            }

            override fun onSuccess(
                success: Boolean,
                message: String?,
                code: Int?,
                data: WeatherInfo?
            ) {
                // A response that arrives after the fragment has been removed is dropped before
                // loading is cleared, so loading stays true.
                if (!isAdded) return

                loading = false
                if (!success) {
                    showError(message)

                    return
                }

                if (
                    null == data
                ) {
                    showError(
                        requireActivity()
                            .getString(
                                R.string.msg_empty_data
                            )
                    )

                    return
                }

                // If applyDetail throws, the exception is only printed and HideProgressRunnable is
                // not posted.
                try {
                    applyDetail(
                        data
                    )

                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread

                        HideProgressRunnable(this@LocationDetailFragment).run()
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
        }

        val requester = HttpRequester(
            context
        )
        // Calling onError here only sets loading to true, which marks the request as pending
        // before send is called.
        requestListener.onError(requester)

        // The endpoint URL is kept Base64-encoded
        val url = try {
            String(
                Base64.decode(
                    "aHR0cDovL2Nsb3VkLmdvcGxheXZuLmNvbS91dGlsaXR5L3dlYXRoZXIvbG9jYXRpb25EZXRhaWw=",
                    Base64.DEFAULT
                ),
                Charsets.UTF_8
            ).trim()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        requester
            .send(
                false,
                url,
                cache,
                DetailResponseHandler(requestListener, context)
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "data" Parcelable is required: with no arguments, itemLocation stays uninitialized,
        // and with arguments but no entry, the !! throws.
        arguments?.let { itemLocation = it.getParcelable<ItemWeatherLocation>("data")!! }
    }

    private fun applyDetail(data: WeatherInfo) {
        // The callback fires only when generalInfo is present, and it needs itemLocation.key to be
        // non-null.
        data.generalInfo?.let { callback?.onLocationChosen(itemLocation.key!!, it.name ?: "") }

        // A single vertical span makes the staggered grid a plain single-column list.
        val rows = 1
        val layoutManager = StaggeredGridLayoutManager(rows, StaggeredGridLayoutManager.VERTICAL)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The list is attached through runOnUiThread, which runs it at once when the caller is
        // already on the UI thread.
        requireActivity().runOnUiThread(SetupListRunnable(this, data, layoutManager))
    }

    private fun showError(message: String?) {
        message ?: return
        // Posted to the UI thread and dropped if the fragment is no longer added when it runs.
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread

            ShowMessageRunnable(this, message).run()
        }
    }
}
