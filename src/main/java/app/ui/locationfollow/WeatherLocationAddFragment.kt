/*
 * Bottom sheet for adding a location. onViewCreated sets the show listener, click listeners on the
 * back button and notice text, and the search field handlers, then calls loadLocations.
 * loadLocations checks connectivity and sends one request. On success it fills both item lists
 * before setupAdapter builds or refreshes the list on the UI thread, while failures and empty
 * results go through showError. The loading flag links loadLocations with its response listener,
 * and the search listeners act on the lists and view held here.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.LocationAddAdapter
import app.data.model.ItemWeatherLocation
import app.location.listener.ItemActionListener
import app.network.callback.HttpRequester
import app.network.callback.ListListener
import app.network.callback.ListResponseHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.telvazo.calendar.R

/**
 * Bottom sheet that loads the location list once, keeps a full copy in allItems and a filtered
 * copy in displayedItems, and hands a tapped item to locationRepository.
 */
class WeatherLocationAddFragment : BottomSheetDialogFragment() {

    /**
     * While this is null, SearchTextWatcher ignores typing and setupAdapter builds the list
     * instead of refreshing it.
     */
    @JvmField var adapter: LocationAddAdapter? = null
    /**
     * True while a request is pending; loadLocations returns at once while it is set.
     */
    var loading: Boolean = false
    @JvmField var locationRepository: ItemActionListener? = null
    val allItems = arrayListOf<ItemWeatherLocation>()
    /**
     * Holds the same item objects as allItems, or only the subset that matches the search text.
     */
    @JvmField var displayedItems = arrayListOf<ItemWeatherLocation>()
    /**
     * Assigned by LocationAddShowListener when the dialog is shown, and null before that.
     */
    var sheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weather_location_add, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Expand the bottom sheet fully once the dialog is shown
        dialog?.setOnShowListener(
            LocationAddShowListener(this)
        )

        loadLocations()

        view.findViewById<ImageView>(R.id.buttonBack)
            .setOnClickListener(DismissSheetClickListener(this))

        // Handle error notification click to reload data
        view.findViewById<TextView>(R.id.textNotify)
            .setOnClickListener(ReloadSheetClickListener(this))

        view.findViewById<EditText>(R.id.editSearch)
            .addTextChangedListener(SearchTextWatcher(this))

        view.findViewById<EditText>(R.id.editSearch)
            .setOnEditorActionListener(
                SearchEditorActionListener(this)
            )
    }

    // Loads the location list from the server
    fun loadLocations() {
        // Ignores repeat calls while a request is pending or once the fragment is detached.
        if (loading || isDetached) return

        val cm =
            requireContext().getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager

        // Uses the same connectivity rule as the detail screen: on Q and later, only cellular,
        // Wi-Fi or Ethernet transports count.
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

        val context = requireContext()

        val requestListener = object : ListListener {
            override fun onError(
                request: HttpRequester
            ) {
                loading = true
            }

            override fun onSuccess(
                success: Boolean,
                message: String?,
                code: Int?,
                data: ArrayList<ItemWeatherLocation>?
            ) {
                // A late response after removal is dropped before loading is cleared, so loading
                // remains true.
                if (!isAdded) return

                loading = false
                if (!success) {
                    showError(message)

                    return
                }

                // An empty list is handled as an error, so neither list changes.
                if (
                    data.isNullOrEmpty()
                ) {
                    showError(
                        requireActivity()
                            .getString(
                                R.string.msg_empty_data
                            )
                    )

                    return
                }

                // Items are appended, not replaced, so each successful load adds to whatever the
                // lists already hold.
                displayedItems.addAll(
                    data!!
                )
                allItems.addAll(
                    data!!
                )

                // If setupAdapter throws, the exception is printed and HideSheetProgressRunnable
                // is not posted.
                try {
                    setupAdapter()

                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread

                        HideSheetProgressRunnable(this@WeatherLocationAddFragment).run()
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
        }

        val requester = HttpRequester(
            context
        )
        // Here onError only sets loading to true before the request is sent.
        requestListener.onError(requester)

        // The endpoint URL is kept Base64-encoded
        val url = try {
            // A decode failure prints the stack trace and falls back to an empty url.
            String(
                Base64.decode(
                    "aHR0cDovL2Nsb3VkLmdvcGxheXZuLmNvbS91dGlsaXR5L3dlYXRoZXIvbG9jYXRpb24=",
                    Base64.DEFAULT
                ),
                Charsets.UTF_8
            ).trim()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        // The list request sends no cache argument, unlike the detail request.
        requester
            .send(
                false,
                url,
                null,
                ListResponseHandler(requestListener, context)
            )
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )

        arguments?.getString(
            "TYPE"
        )
    }

    private fun setupAdapter() {
        // Once an adapter exists, a later load only posts a refresh and leaves the RecyclerView
        // setup as it is.
        if (null != adapter) {
            activity?.runOnUiThread(RefreshAdapterRunnable(this))

            return
        }

        // A single vertical span gives a single-column list.
        val rows =
            1

        val layoutManager =
            StaggeredGridLayoutManager(
                rows,
                StaggeredGridLayoutManager
                    .VERTICAL
            )

        val recyclerView =
            requireView()
                .findViewById<RecyclerView>(
                    R.id.recyclerView
                )

        recyclerView.setHasFixedSize(
            false
        )

        recyclerView.itemAnimator =
            DefaultItemAnimator(
            )

        // Only this runnable is posted to the UI thread; the RecyclerView settings above are
        // applied on the calling thread.
        requireActivity()
            .runOnUiThread(SetupSheetListRunnable(this, layoutManager))
    }

    private fun showError(message: String?) {
        // A null message shows nothing; otherwise ShowStatusRunnable runs on the UI thread, and
        // only if the fragment is still added.
        message ?: return
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread

            ShowStatusRunnable(this, message).run()
        }
    }
}
