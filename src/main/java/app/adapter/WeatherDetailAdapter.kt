/*
 * Builds a weather detail list of up to three rows from one WeatherInfo: current conditions, an
 * hourly strip and a daily list. The init block copies the parts that are present into items and
 * tags each wrapper with view type 1, 2 or 3. getItemViewType returns that tag, onCreateViewHolder
 * picks a layout and holder class from it, and onBindViewHolder dispatches on the holder class.
 * The hourly and daily rows each host a nested RecyclerView whose WeatherHoursAdapter or
 * WeatherDaysAdapter is rebuilt on every bind.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.data.model.WeatherInfo
import app.storage.SpacingItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import vn.telvazo.calendar.R

//Class Adapter for weather detail list
class WeatherDetailAdapter(
    val context: Context,
    val weather: WeatherInfo
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //Rows: 1 = general info, 2 = hourly list, 3 = daily list
    var items = ArrayList<WeatherInfo>()

    //Init adapter
    init {
        // Rows are built once, in the fixed order general, hours, days, and a part is skipped when
        // it is null or empty. For example, a WeatherInfo with only a day list yields one row, at
        // position 0 with view type 3. Later changes to weather are not seen unless items is
        // rebuilt and the adapter is notified.
        items.clear()
        weather.generalInfo?.let {
            items.add(WeatherInfo(1, it))
        }
        if (weather.hourList != null && weather.hourList!!.isNotEmpty()) {
            // Each wrapper carries only its own part and passes the others as null, which is what
            // the bind branches test for.
            items.add(WeatherInfo(2, null, weather.hourList))
        }
        if (weather.dayList != null && weather.dayList!!.isNotEmpty()) {
            items.add(WeatherInfo(3, null, null, weather.dayList))
        }
    }

    //Get view type for item
    override fun getItemViewType(position: Int): Int {
        // The tag set in init doubles as the view type, so the 1, 2 and 3 cases in
        // onCreateViewHolder must match these values.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //Show general
        if (holder is GeneralViewHolder) {
            val generalInfo = items[position]
            val general = generalInfo.generalInfo
            // Rows built in init carry a non-null generalInfo. The hide branch covers wrappers
            // placed into the public items list by other code.
            if (general == null) {
                holder.itemView.findViewById<LinearLayout>(R.id.layoutRoot).visibility = View.GONE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.layoutRoot).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.textDescription).text = general.description
                holder.itemView.findViewById<TextView>(R.id.textTemperature).text = general.temperature
                // Shown as max/min, e.g. "31/25". The air quality and UV descriptions below are
                // wrapped in parentheses in a similar way.
                val minMax = "${general.max}/${general.min}"
                holder.itemView.findViewById<TextView>(R.id.textTemperatureMinMax).text = minMax
                holder.itemView.findViewById<TextView>(R.id.textAirQuality).text = general.airQuality
                holder.itemView.findViewById<TextView>(R.id.textAirQualityDescription).text =
                    "(${general.airQualityDescription})"
                holder.itemView.findViewById<TextView>(R.id.textHumidity).text = general.humidity
                holder.itemView.findViewById<TextView>(R.id.textUV).text = general.uv
                holder.itemView.findViewById<TextView>(R.id.textUVDescription).text = "(${general.uvDescription})"
                holder.itemView.findViewById<TextView>(R.id.textWind).text = general.wind
                //Load image for icon
                val image = holder.itemView.findViewById<ImageView>(R.id.imageIcon)
                val url = general.icon
                // A null or empty icon URL skips the load and leaves whatever the image view
                // already shows.
                if (image != null && url != null && url.isNotEmpty()) {
                    val requestOptions = RequestOptions()
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.img_loading_util)
                        .error(R.drawable.img_loading_util)
                    Glide.with(context).load(url).apply(requestOptions).into(image)
                }
            }
        }
        //Show hours
        else if (holder is HourlyViewHolder) {
            val weatherInfo = items[position]
            val hourList = weatherInfo.hourList
            if (hourList == null || hourList.isEmpty()) {
                holder.itemView.findViewById<LinearLayout>(R.id.layoutRoot).visibility = View.GONE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.layoutRoot).visibility = View.VISIBLE
                //Load hours
                holder.itemView.findViewById<TextView>(R.id.textBoxTitle).text = "THEO GIỜ"
                val padding = context.resources.getDimensionPixelSize(R.dimen.space_item)
                val decoration = SpacingItemDecoration(padding, 1, true)
                // One row laid out horizontally, so the hours scroll sideways inside the vertical
                // detail list.
                val layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)

                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    setNestedScrollingEnabled(true)
                    setHasFixedSize(true)
                    itemAnimator = DefaultItemAnimator()
                }
                // The decoration is added only while none is attached, so rebinding a recycled row
                // does not stack extra spacing.
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
                }
                // A fresh layout manager and child adapter replace the previous ones on each bind,
                // so the nested list shows this row's hourList.
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                    WeatherHoursAdapter(context, hourList)
            }

        }
        //Show days
        else if (holder is DailyViewHolder) {
            val weatherInfo = items[position]
            val dayList = weatherInfo.dayList
            if (dayList == null || dayList.isEmpty()) {
                holder.itemView.findViewById<LinearLayout>(R.id.layoutRoot).visibility = View.GONE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.layoutRoot).visibility = View.VISIBLE
                //Load days
                holder.itemView.findViewById<TextView>(R.id.textBoxTitle).text = "THEO NGÀY"
                val padding = context.resources.getDimensionPixelSize(R.dimen.space_item)
                // Set up the same way as the hourly row but vertical, and the decoration is built
                // without the extra true argument that the hourly one passes.
                val decoration = SpacingItemDecoration(padding, 1)
                val layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)

                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    setNestedScrollingEnabled(true)
                    setHasFixedSize(true)
                    itemAnimator = DefaultItemAnimator()
                }
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
                }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                    WeatherDaysAdapter(context, dayList)
            }
        }
    }

    /**
     * Does nothing when the parent's layout manager is not staggered, since only then are the
     * params of that type. With false, the row takes a single span.
     */
    fun setFullSpan(view: View, fullSpan: Boolean) {
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = fullSpan
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 2 and 3 inflate the same item_weather_hours layout and differ only by holder
        // class. The holder class selects the title, orientation and child adapter at bind time.
        // Any other type falls back to the general row.
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_weather_general, parent, false)
                setFullSpan(view, false)
                return GeneralViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_weather_hours, parent, false)
                setFullSpan(view, false)
                return HourlyViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_weather_hours, parent, false)
                setFullSpan(view, false)
                return DailyViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_weather_general, parent, false)
                setFullSpan(view, false)
                return GeneralViewHolder(view)
            }
        }
    }

    //Class holder view
    inner class GeneralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * These holders have no body; the class alone tells onBindViewHolder which branch to run.
     */
    inner class HourlyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class DailyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
