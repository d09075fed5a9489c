/*
 * Lists WeatherDay entries as rows showing day and date, a description, a max/min temperature and
 * an icon fetched by URL with Glide. onCreateViewHolder inflates one row layout for every
 * position, and onBindViewHolder fills it from items by position. Each holder passes this adapter
 * and itself to a SearchClickListener for clicks. WeatherDetailAdapter creates this adapter for
 * its daily row, inside a one-column vertical StaggeredGridLayoutManager.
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
import app.data.model.WeatherDay
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import vn.telvazo.calendar.R

//Class Adapter for recycler view days
class WeatherDaysAdapter(
    val context: Context,
    val items: ArrayList<WeatherDay>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DayViewHolder -> {
                val day = items[position]
                // Gives two lines: the day and the date joined by a comma and a line break. For
                // example, day "Mon" and date "12/05" show as "Mon," above "12/05".
                val textDate = "${day.day},\n${day.date}"
                holder.itemView.findViewById<TextView>(R.id.textDate).text = textDate
                holder.itemView.findViewById<TextView>(R.id.textDescription).text = day.description
                // Max comes before min, so max "31" and min "25" show as "31/25".
                val temp = "${day.max}/${day.min}"
                holder.itemView.findViewById<TextView>(R.id.textTemperatureMinMax).text = temp
                //Load image for icon
                val image = holder.itemView.findViewById<ImageView>(R.id.imageIcon)
                val url = day.icon
                // A recycled row's earlier load and icon are cleared first.
                image?.let { Glide.with(context).clear(it) }
                // If there is no image view, or the URL is null or empty, no load starts. The row
                // then keeps the cleared, empty icon rather than the icon from the row it was
                // recycled from.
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
        val view = LayoutInflater.from(context).inflate(R.layout.item_weather_days_view, parent, false)
        // Inflating against parent lets the RecyclerView's layout manager create the params. They
        // are staggered-grid params only under a StaggeredGridLayoutManager, and there the row
        // then takes a single span.
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = false
        }
        return DayViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    //Class holder view
    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(SearchClickListener(this@WeatherDaysAdapter, this))
        }
    }
}
