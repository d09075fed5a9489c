/*
 * Shows a list of ItemWeatherLocation entries in a RecyclerView, one row per entry with only its
 * name filled in. Rows are inflated in onCreateViewHolder and filled by position in
 * onBindViewHolder. Each holder sets its row click to a ListClickListener built from this adapter
 * and the holder.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.data.model.ItemWeatherLocation
import java.util.ArrayList
import vn.telvazo.calendar.R

//Class Adapter for add new location
class LocationAddAdapter(
    val context: Context,
    val items: ArrayList<ItemWeatherLocation>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and nullable so a caller can assign it after construction. None of this class's own
     * methods read it, and it stays null until it is set.
     */
    @JvmField var listener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LocationViewHolder -> {
                // Reads the shared items list directly, so position must be below items.size.
                // Changing the list without notifying the adapter can throw here.
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.textName).text = item.name
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_weather_location_add, parent, false)
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = false
        }
        return LocationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    //Class holder view
    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(
                ListClickListener(
                    this@LocationAddAdapter,
                    this
                )
            )
        }
    }

    //Click item
    interface OnItemClickListener {
        fun onItemClick(item: ItemWeatherLocation, position: Int)
    }
}
