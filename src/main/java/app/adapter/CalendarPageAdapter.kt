/*
 * Drives a calendar pager in one of two modes, fixed by the type constructor argument. "date"
 * makes every item a full-page day card; any other value makes every item a month page. A day card
 * loads the item's image with Glide and fills solar, lunar and can-chi labels from LunarCalendar,
 * then shows either the day's event text or the item's idiom. A month page takes a stored day list
 * from CalendarEvents.items when one matches, or else builds 42 cells itself, and hands the list
 * to a fresh CalendarMonthAdapter. The month bind writes the shared today field before showDays
 * reads it, so that order must be kept.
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
import app.data.model.CalendarDate
import app.common.CornerOutlineProvider
import app.calendar.child.CalendarEvents
import app.storage.LunarCalendar
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import vn.telvazo.calendar.R
import java.util.Calendar
import java.util.Locale

class CalendarPageAdapter(private val context: Context,
                          val items: ArrayList<CalendarDate>,
                          private val type: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds today's day, month and year, refreshed on every month-page bind. It is passed to each
     * nested CalendarMonthAdapter as selectedDate, so the highlighted cell is today and not a
     * tapped date.
     */
    private var today: IntArray? = null
    var listener: OnDayClickListener? = null
        set(value) {
            field = value
        }

    inner class MonthViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Runs on every bind and installs a new seven-column grid with a new CalendarMonthAdapter
         * over itemList, so nothing from the page's previous adapter carries over.
         */
        fun showDays(itemList: ArrayList<CalendarDate>) {
            val gridLayoutManager = StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL)

            itemView.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
            itemView.findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()

            // Set du lieu cho recycler view
            val recyclerViewAdapter = CalendarMonthAdapter(context, itemList)
            // Reads the outer today field, which the caller must set before calling this method.
            recyclerViewAdapter.selectedDate = today
            itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
            itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerViewAdapter

            // chay animation
            itemView.findViewById<RecyclerView>(R.id.recyclerView).scheduleLayoutAnimation()

            // Bat su kien click item trong recyclerview
            recyclerViewAdapter.listener = object : CalendarMonthAdapter.DateClickListener {
                override fun onDateClick(itemObj: CalendarDate, position: Int) {
                    listener?.onDayClick(itemObj, absoluteAdapterPosition)
                }
            }
        }
    }

    inner class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.setOnClickListener(NewsClickListener(this@CalendarPageAdapter, this))

            // Bo tron conner cho layoutDayCenter
            val shapeRadius = context.resources.getDimensionPixelSize(R.dimen.dimen_7)
            itemView.findViewById<LinearLayout>(R.id.layoutDayCenter).apply {
                outlineProvider = CornerOutlineProvider(shapeRadius)
                clipToOutline = true
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DayViewHolder) {
            val item = items[position]

            holder.itemView.findViewById<TextView>(R.id.textDate).text = item.date.toString()
            holder.itemView.findViewById<TextView>(R.id.textMonthYear).text = "TH.${item.month} - ${item.year}"

            // anh nen
            Glide.with(context).load(item.image!!)
                .apply(RequestOptions().priority(Priority.IMMEDIATE))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(holder.itemView.findViewById<ImageView>(R.id.imageBackground))

            // lich am
            val lunar = LunarCalendar.INSTANCE.solarToLunar(item.date, item.month, item.year)
            val dayOfWeek = LunarCalendar.INSTANCE.getWeekdayName(item.dayOfWeek)
            val yearLunarName = LunarCalendar.INSTANCE.getYearCanChi(lunar[2])
            val dateLunarName = LunarCalendar.INSTANCE.getDayCanChi(item.date, item.month, item.year)
            val monthLunarName = LunarCalendar.INSTANCE.getMonthCanChi(lunar[1], lunar[2])
            // The hour comes from the device clock at bind time, not from the item. So the hour
            // can-chi pairs the current hour with the shown date, and it stays as it is until the
            // card is bound again.
            val calendar = Calendar.getInstance(Locale.getDefault())
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val hourLunarName = LunarCalendar.INSTANCE.getHourCanChi(hour, item.date, item.month, item.year)

            // Su kien
            val events = CalendarEvents.getEventsText(item.date, item.month, item.year)

            holder.itemView.findViewById<TextView>(R.id.textDay).text = dayOfWeek
            holder.itemView.findViewById<TextView>(R.id.textLunarDate).text = lunar[0].toString()
            holder.itemView.findViewById<TextView>(R.id.textLunarMonth).text = lunar[1].toString()
            holder.itemView.findViewById<TextView>(R.id.textYearStr).text = "Năm ${yearLunarName}"
            holder.itemView.findViewById<TextView>(R.id.textLunarDateStr).text = dateLunarName
            holder.itemView.findViewById<TextView>(R.id.textLunarMonthStr).text = monthLunarName
            holder.itemView.findViewById<TextView>(R.id.textLunarHourStr).text = hourLunarName


            // Su kien trong ngay
            holder.itemView.findViewById<TextView>(R.id.textIdiom).text = ""
            holder.itemView.findViewById<TextView>(R.id.textAuthor).text = ""
            if (events.isNotEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.textIdiom).text = events
            } else {
                // Cau noi
                val idiom = item.idiom
                idiom?.let {
                    holder.itemView.findViewById<TextView>(R.id.textIdiom).text = it.content.orEmpty()

                    if (!it.author.isNullOrEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.textAuthor).text = "- " + it.author + " -"
                    }
                }
            }
        } else if (holder is MonthViewHolder) {
            val item = items[position]
            val itemList = ArrayList<CalendarDate>()

            // so ngay
            val month = item.month
            val year = item.year
            // Uses the Gregorian leap rule: 2024 and 2000 give February 29 days, while 1900 and
            // 2023 give 28.
            val maxDayOfMonth = when (month) {
                1, 3, 5, 7, 8, 10, 12 -> 31
                4, 6, 9, 11 -> 30
                else -> {
                    // Tháng 2
                    if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
                        29
                    } else {
                        28
                    }
                }
            }

            holder.itemView.findViewById<TextView>(R.id.textMonthYear).text = "Tháng ${item.month} - ${item.year}"

            // Ngay duoc chon
            val calendar = Calendar.getInstance(java.util.Locale.getDefault())
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            val currentMonth = calendar.get(Calendar.MONTH) + 1
            val currentYear = calendar.get(Calendar.YEAR)
            today = intArrayOf(currentDay, currentMonth, currentYear)

            // ngay thang lich hoang dao
            for (itemZodiac in CalendarEvents.items) {
                if (item.month == itemZodiac.month && item.year == itemZodiac.year) {
                    val result = itemZodiac.dateOfMonthList
                    holder.showDays(result!!)
                    return
                }
            }

            // Tu tinh 42 ngay hien thi, tuan bat dau tu thu 2
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, item.month - 1)
            calendar.set(Calendar.YEAR, item.year)
            val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            // Calendar.DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so this is the number of
            // leading cells before day 1 in a Monday-first week. A month starting on Monday gives
            // 0, on Wednesday (4) gives 2, and on Sunday gives 6.
            val startOffset = if (firstDayOfWeek == Calendar.SUNDAY) 6 else firstDayOfWeek - 2
            // Always builds 42 cells, six full weeks, which matches the Sunday positions 6 to 41
            // that CalendarMonthAdapter colors.
            for (i in 0 until 42) {
                val dayCalendar = Calendar.getInstance(Locale.getDefault())
                dayCalendar.timeInMillis = calendar.timeInMillis
                // Both branches add i - startOffset days, so cell i holds the first of the month
                // shifted by that many days. With startOffset 2, cells 0 and 1 are the last two
                // days of the previous month and cell 2 is day 1.
                dayCalendar.add(Calendar.DAY_OF_MONTH, if (i < startOffset) (startOffset - i) * -1 else i - startOffset)
                val day = dayCalendar.get(Calendar.DAY_OF_MONTH)
                val dayMonth = dayCalendar.get(Calendar.MONTH) + 1
                val dayYear = dayCalendar.get(Calendar.YEAR)
                val dayOfWeek = dayCalendar.get(Calendar.DAY_OF_WEEK)
                val lunar = LunarCalendar.INSTANCE.solarToLunar(day, dayMonth, dayYear)
                // For example, a 31-day month with startOffset 2 fills cells 2 to 32. Cells 0, 1
                // and 33 to 41 are then marked otherMonth, and CalendarMonthAdapter draws them
                // muted.
                val otherMonth = i < startOffset || i >= startOffset + maxDayOfMonth
                // Becomes the cell's zodiacType, which CalendarMonthAdapter turns into a
                // background only for the values 2 and 3.
                val zodiacType = LunarCalendar.INSTANCE.getHourQuality(lunar[1], day, dayMonth, dayYear)
                val events = CalendarEvents.getEventsText(day, dayMonth, dayYear)
                itemList.add(CalendarDate(day, dayMonth, dayYear, dayOfWeek, null, null,
                    lunar[0], lunar[1], lunar[2], otherMonth, zodiacType, events, null))
            }
            holder.showDays(itemList)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ngay trong the
        if (type == "date") {
            // The layout is chosen only from type, never from viewType, so every holder in one
            // adapter is of the same kind.
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_calendar_child_date, parent, false)
            // load full span
            setFullSpan(view, false)

            return DayViewHolder(view)
        }
        else { // thang
            val view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_child_month, parent, false)
            // load full span
            setFullSpan(view, false)

            return MonthViewHolder(view)
        }
    }

    /**
     * Does nothing unless the view's params are StaggeredGridLayoutManager params. Both callers
     * pass false, so each page takes a single span.
     */
    private fun setFullSpan(view: View, fullSpan: Boolean) {
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = fullSpan
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Receives the tapped date. For taps on a month page, the position is that page's position in
     * the pager.
     */
    interface OnDayClickListener {
        fun onDayClick(itemObj: CalendarDate, position: Int)
    }
}
