/*
 * Shows a Covid dashboard for Vietnam. onViewCreated sets up the toolbar, the title and the click
 * listeners, then posts ReloadTask 200 ms later on the main looper. loadCovidData fetches an
 * ItemCovid over HTTP. A successful result is stored in covidData and reaches the screen through
 * DashboardUpdater and HideProgressTask, while failures and empty results go through showError.
 * covidData and provinces are public fields that the separate listener classes share;
 * MoreProvinceClickListener, for one, appends to provinces.
 */
package app.covid.dashboard.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.data.model.DieSummary
import app.data.model.ItemCategory
import app.data.model.ItemCovid
import app.network.callback.HttpRequester
import app.network.callback.ItemListener
import app.network.callback.ItemResponseHandler
import app.network.callback.StringCache
import app.calendar.base.SolarFragmentHost
import app.ui.ToolbarHelper
import com.anychart.chart.common.dataentry.ValueDataEntry
import vn.telvazo.calendar.R
import java.util.ArrayList

class CovidFragment : SolarFragmentHost() {

    lateinit var itemCategory: ItemCategory

    @JvmField var covidData : ItemCovid ?= null

    /**
     * Guards loadCovidData: a request is made only while this is false.
     */
    var dataLoaded = false

    @JvmField val provinces = ArrayList<DieSummary>()

    fun loadCovidData() {
        if (!dataLoaded && !isDetached) {

            // Without a network, no request is built. The error text comes from activity, so a
            // null activity gives a null message and showError shows nothing.
            if (NetworkManager.hasNetwork(requireContext())) {
                val requestCache = StringCache().apply {
                    // The request carries a single parameter, type = vn.
                    putEntry("type", "vn")
                }

                val context = requireContext()
                val listener = object : ItemListener<ItemCovid> {
                    override fun onError(requester: HttpRequester?) {
                        dataLoaded = true
                    }

                    override fun onSuccess(
                        success: Boolean,
                        message: String?,
                        code: Int?,
                        item: ItemCovid?
                    ) {
                        // The callback may arrive after the fragment was removed. isAdded guards
                        // the requireActivity calls below, which would throw otherwise.
                        if (isAdded) {
                            dataLoaded = false

                            if (!success) {
                                showError(message)
                            } else {
                                // A successful response with no item is reported as empty data and
                                // is not stored.
                                if (null == item) { // Empty data
                                    showError(requireActivity().getString(R.string.msg_empty_data))
                                } else {
                                    covidData = item

                                    // Exceptions thrown while posting to the UI thread are printed
                                    // and swallowed, so they do not escape the callback.
                                    try {
                                        requireActivity().runOnUiThread(DashboardUpdater(this@CovidFragment))


                                        activity?.runOnUiThread(HideProgressTask(this@CovidFragment))
                                    } catch (e : Exception) {
                                        e.printStackTrace()
                                    }


                                }
                            }
                        }
                    }
                }

                HttpRequester(context).apply {
                    listener.onError(this)

                    send(
                        false,
                        try {
                            // The request address is Base64 text decoded as UTF-8 and trimmed; if
                            // decoding throws, the trace is printed and an empty address is sent.
                            String(
                                Base64.decode("aHR0cDovL2Nsb3VkLmdvcGxheXZuLmNvbS91dGlsaXR5L2Nvdmlk", Base64.DEFAULT),
                                Charsets.UTF_8
                            ).trim()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        },
                        requestCache,
                        ItemResponseHandler<ItemCovid, ItemListener<ItemCovid>>(listener, context)
                    )

                }
            } else {
                dataLoaded = false
                showError(activity?.getString(R.string.msg_network_error))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_covid_vn, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // Arguments must hold a "data" ItemCategory, because onViewCreated reads itemCategory
            // and without arguments this lateinit stays unset.
            itemCategory = getParcelable("data")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ToolbarHelper.setupActionBar(requireActivity(), requireView().findViewById(R.id.layoutActionbar))
        ToolbarHelper.setupStatusBar(requireActivity(), true, null)


        // A null category name shows as empty text.
        requireView().findViewById<TextView>(R.id.textTitle)?.text = HtmlBuilder.fromHtml(itemCategory.name ?: "")

        Handler(Looper.getMainLooper()).postDelayed(ReloadTask(this), 200L)

        requireView().findViewById<ImageView>(R.id.buttonBack).setOnClickListener(BackClickListener(this@CovidFragment))

        requireView().findViewById<TextView>(R.id.textNotify).setOnClickListener(RetryClickListener(this@CovidFragment))
        requireView().findViewById<TextView>(R.id.textViewMoreProvince).setOnClickListener(MoreProvinceClickListener(this@CovidFragment))

    }

    fun showError(message: String?) {
        // A null message is ignored. Otherwise ShowNotifyTask runs on the UI thread, and only
        // while an activity is attached.
        if (null != message) {
            activity?.runOnUiThread(ShowNotifyTask(this, message))
        }
    }

    /**
     * A ValueDataEntry record that also stores the two extra numbers under "value2" and "value3".
     */
    class NumberRecord(key: String, value: Number, value2: Number, value3: Number) : ValueDataEntry(key, value) {

        /**
         * Stores the two extra numbers as named fields on the same entry, so one record carries
         * three values for its key.
         */
        init {
            setValue("value2", value2)
            setValue("value3", value3)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
