/*
 * Draws each cell of a month grid from a CalendarDate. A cell shows the solar day, a lunar label,
 * an optional event icon, an optional zodiac background picked from zodiacType, and a selected
 * state. In CalendarPageAdapter the list holds 42 cells in Monday-first weeks, so a cell's
 * position gives its grid column. Each bind first resets visibility and selection on the recycled
 * view. It then applies the styling that depends on otherMonth, so cells from the neighbouring
 * months are drawn muted and are never marked selected.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.data.model.CalendarDate
import app.common.CornerOutlineProvider
import vn.telvazo.calendar.R

class CalendarMonthAdapter(private val context: Context,
                           val items: ArrayList<CalendarDate>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the day, month and year at indices 0, 1 and 2, and onBindViewHolder compares every
     * cell against it. Null means no cell is selected. It is read only at bind time, so a change
     * shows only after the cells are bound again.
     */
    var selectedDate: IntArray? = null
    /**
     * CalendarPageAdapter.showDays assigns this after the adapter is attached, so that a date tap
     * is forwarded to the pager's OnDayClickListener.
     */
    var listener: DateClickListener? = null
        set(value) {
            field = value
        }

    /**
     * A holder is created once for each inflated cell view and then reused. The click listener and
     * the rounded clipping are therefore set up here rather than in bind, so each view gets them
     * only once.
     */
    inner class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.setOnClickListener(ProvinceClickListener(this@CalendarMonthAdapter, this))

            // Bo tron conner cho layoutRoot
            val shapeRadius = context.resources.getDimensionPixelSize(R.dimen.dimen_10 ?: R.dimen.dimen_7)
            // The outline provider alone only defines the rounded shape; clipToOutline is what
            // makes layoutRoot's drawing actually clip to it.
            itemView.findViewById<LinearLayout>(R.id.layoutRoot).apply {
                outlineProvider = CornerOutlineProvider(shapeRadius)
                clipToOutline = true
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateViewHolder) {
            val item = items[position]

            // Reset first because a recycled holder may still show the previous cell's zodiac
            // background. viewZodiac becomes visible again only when zodiacType maps to a drawable
            // below.
            holder.itemView.findViewById<LinearLayout>(R.id.layoutRoot).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.viewZodiac).visibility = View.GONE

            holder.itemView.findViewById<TextView>(R.id.textDate).text = item.date.toString()

            // Ngay thang nam lich am
            if (item.lunarDate != null && item.lunarDate == 1) {
                holder.itemView.findViewById<TextView>(R.id.textLunarDate).text =
                    "${item.lunarDate}/${item.lunarMonth}"
            }
            else {
                holder.itemView.findViewById<TextView>(R.id.textLunarDate).text = item.lunarDate.toString()
            }

            // Su kien trong ngay
            holder.itemView.findViewById<ImageView>(R.id.imageEvent).visibility = View.GONE

            // Chuyen mau ngay thang trong, ngoai thang
            item.otherMonth?.let {
                if (it) {
                    holder.itemView.findViewById<TextView>(R.id.textDate).setTextColor(Color.parseColor("#767678"))
                    holder.itemView.findViewById<TextView>(R.id.textLunarDate).setTextColor(Color.parseColor("#767678"))

                    // Su kien trong ngay
                    if (item.event.isNotEmpty()) {
                        holder.itemView.findViewById<ImageView>(R.id.imageEvent).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.imageEvent).setImageResource(R.drawable.ic_date_event_disable)
                    }
                } else {
                    // These positions are the seventh column of the 42-cell Monday-first grid,
                    // that is position % 7 == 6, so Sundays of the shown month get their own date
                    // color.
                    if (position == 6 || position == 13 || position == 20 || position == 27 || position == 34 || position == 41) { // CN
                        holder.itemView.findViewById<TextView>(R.id.textDate).setTextColor(Color.parseColor("#FD7E9C"))
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textDate).setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    holder.itemView.findViewById<TextView>(R.id.textLunarDate).setTextColor(Color.parseColor("#A8A8AA"))

                    // Su kien trong ngay
                    if (item.event.isNotEmpty()) {
                        holder.itemView.findViewById<ImageView>(R.id.imageEvent).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.imageEvent).setImageResource(R.drawable.ic_date_event)
                    }
                }
            }

            // Loai gio hoang dao
            item.zodiacType?.let {
                val drawableResId = when (it) {
                    2 -> {
                        // vàng
                        if (item.otherMonth!!) {
                            R.drawable.date_circle_zodiac_disable
                        } else {
                            R.drawable.date_circle_zodiac
                        }
                    }

                    3 -> {
                        // đen
                        if (item.otherMonth!!) {
                            R.drawable.date_circle_black_zodiac_disable
                        } else {
                            R.drawable.date_circle_black_zodiac
                        }
                    }

                    else -> {
                        -1
                    }
                }
                // -1 marks a type with no drawable, which leaves viewZodiac hidden by the reset at
                // the top of the bind.
                if (drawableResId != -1) {
                    holder.itemView.findViewById<View>(R.id.viewZodiac).visibility = View.VISIBLE
                    holder.itemView.findViewById<View>(R.id.viewZodiac).background = ContextCompat.getDrawable(context, drawableResId)
                }
            }

            // Ngay duoc chon
            holder.itemView.findViewById<LinearLayout>(R.id.layoutRoot).apply {
                // Cleared first so a reused view never stays selected. A cell is selected only
                // when its day, month and year all equal selectedDate. A leading day from the
                // previous month is never selected, even if selectedDate names it, because it is
                // marked otherMonth.
                isSelected = false
                selectedDate?.let {
                    if (!item.otherMonth!!) {
                        if (item.date == it[0] && item.month == it[1] && item.year == it[2]) {
                            isSelected = true
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_calendar_month_date, parent, false)

        // load full span
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = false
        }
        return DateViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Receives the tapped date and its index in items.
     */
    interface DateClickListener {
        fun onDateClick(itemObj: CalendarDate, position: Int)
    }

}
