/*
 * Lists ItemWeatherHours entries as small cells showing hour, rain, temperature and a Glide-loaded
 * icon. onCreateViewHolder inflates the same cell for every position, and onBindViewHolder fills
 * it from items by position. Each holder hands this adapter and itself to a HistoryClickListener.
 * WeatherDetailAdapter shows this adapter in a one-row horizontal StaggeredGridLayoutManager.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.data.model.ItemWeatherHours
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import vn.telvazo.calendar.R

//Class Adapter for recycler view hours
class WeatherHoursAdapter(
    val context: Context,
    val items: ArrayList<ItemWeatherHours>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HourViewHolder -> {
                val hour = items[position]
                // Values are set as given, with no formatting, and a null field leaves its
                // TextView empty.
                holder.itemView.findViewById<TextView>(R.id.textHour).text = hour.hour
                holder.itemView.findViewById<TextView>(R.id.textRain).text = hour.rain
                holder.itemView.findViewById<TextView>(R.id.textTemperature).text = hour.temperature
                //Load image for icon
                val image = holder.itemView.findViewById<ImageView>(R.id.imageIcon)
                val url = hour.icon
                // A recycled row's earlier load and icon are cleared first.
                image?.let { Glide.with(context).clear(it) }
                // A null or empty URL means no request, so the cell has no icon after the clear
                // above.
                if (image != null && url != null && url.isNotEmpty()) {
                    val requestOptions = RequestOptions()
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.img_loading_util)
                        .error(R.drawable.img_loading_util)
                    Glide.with(context).load(url).apply(requestOptions).into(image)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_weather_hours_view, parent, false)
        // Params are staggered-grid params only under a StaggeredGridLayoutManager, as in the
        // detail screen's hourly row. Setting false keeps each cell to a single span.
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = false
        }
        return HourViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    //Class holder view
    inner class HourViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(HistoryClickListener(this@WeatherHoursAdapter, this))
        }
    }
}
