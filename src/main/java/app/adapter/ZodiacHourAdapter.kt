/*
 * Shows a list of ItemZodiacHour entries as rows, each with the item's icon resource, its name and
 * its hour text wrapped in parentheses.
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
import app.data.model.ItemZodiacHour
import vn.telvazo.calendar.R

class ZodiacHourAdapter(private val context: Context,
                        private val items: ArrayList<ItemZodiacHour>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ZodiacHourViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // The click handler is built once for each holder and is given both this adapter and
            // the holder.
            view.setOnClickListener(ReportClickListener(this@ZodiacHourAdapter, this))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ZodiacHourViewHolder) {
            // items is fixed at construction, so the rows change only if the list passed in is
            // changed by whoever owns it.
            val item = items[position]

            // item.icon must be a drawable resource id, since setImageResource looks it up as one.
            holder.itemView.findViewById<ImageView>(R.id.imageIcon).setImageResource(item.icon)
            holder.itemView.findViewById<TextView>(R.id.textName).text = item.name
            holder.itemView.findViewById<TextView>(R.id.textHour).text = "(${item.hour})"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_calendar_zodiac_hour, parent, false)

        // load full span
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = false
        }
        return ZodiacHourViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
