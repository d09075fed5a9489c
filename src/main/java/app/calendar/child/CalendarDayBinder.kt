/*
 * Fills a ChildDateFragment's day view from a map of precomputed values: the solar day, the lunar
 * date and month, the lunar year and the can-chi texts, then either an event or the item's idiom.
 * Each field looks up its view again through requireView(), so the binder may only run while the
 * fragment's view exists.
 */
package app.calendar.child

import android.widget.TextView
import vn.telvazo.calendar.R
import java.util.HashMap

class CalendarDayBinder(val fragment : ChildDateFragment) : (HashMap<*, *>) -> Unit {

    override fun invoke(map: HashMap<*, *>) {
        fragment.requireView().findViewById<TextView>(R.id.textDay).text = map["dayStr"].toString()

        (map["lunarDate"] as IntArray).let { lunarDate ->
            fragment.requireView()
                .findViewById<TextView>(R.id.textLunarDate).text =
                lunarDate[0].toString()
            fragment.requireView()
                .findViewById<TextView>(R.id.textLunarMonth).text =
                lunarDate[1].toString()
        }

        fragment.requireView()
            .findViewById<TextView>(R.id.textYearStr)
            .text =
            map["lunarYearStr"].toString()
        fragment.requireView()
            .findViewById<TextView>(R.id.textLunarDateStr)
            .text =
            map["lunarDateCanChi"].toString()
        fragment.requireView()
            .findViewById<TextView>(R.id.textLunarMonthStr)
            .text =
            map["lunarMonthCanChi"].toString()
        fragment.requireView()
            .findViewById<TextView>(R.id.textLunarHourStr)
            .text =
            map["lunarHourCanChi"].toString()


        val event = map["event"].toString()
        // A non-empty event takes textIdiom. Only an empty one falls back to the item's idiom, and
        // textAuthor is then written only for a non-empty author, so otherwise it keeps its
        // earlier text.
        if (event.isNotEmpty())
            fragment.requireView().findViewById<TextView>(R.id.textIdiom).text = event
        else
            fragment.getItem().idiom?.let {

                fragment.requireView().findViewById<TextView>(R.id.textIdiom).text = it.content ?: ""

                (it.author ?: "").let { author ->
                    if (author.isNotEmpty()) {
                        fragment.requireView().findViewById<TextView>(R.id.textAuthor).text = "- $author -"
                    }
                }


            }


    }
}
