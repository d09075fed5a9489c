/*
 * Fills the day-detail bottom sheet once its data arrives. It takes a map of prepared strings and
 * lunar date parts and writes them into the fragment's text views. It then works out a day branch
 * from the solar date, picks six hour entries from it, and binds them to a two-column grid. It
 * reads the solar date from SolarDayDetailFragment.solarArr and every view through requireView, so
 * it may only run while that fragment has a view and after solarArr is set. Hiding the progress
 * bar is its last step.
 */
package app.calendar.child

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.ZodiacHourAdapter
import app.data.model.ItemZodiacHour
import app.storage.LunarCalendar
import app.storage.SpacingItemDecoration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import vn.telvazo.calendar.R
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView

/**
 * Implemented as a plain function type so it can be handed to AsyncTaskRunner as a callback. It
 * keeps no state beyond the fragment reference, so each call rebuilds the whole screen from the
 * data it is given.
 */
class DetailPopulator(private val fragment: SolarDayDetailFragment) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // The unchecked cast assumes a HashMap<String, Any>; any other input throws
        // ClassCastException before any view is touched.
        val result: HashMap<String, Any> = data as HashMap<String, Any>
        val solarArr: IntArray = fragment.solarArr
        val event = "${result["event"]}"
        // Only an empty string hides the event row; any other value is shown through its string
        // form.
        if (event.isEmpty())
            fragment.requireView().findViewById<LinearLayout>(R.id.layoutEvent).visibility =
                View.GONE
        else {
            fragment.requireView().findViewById<TextView>(R.id.textEvent).text = event
            fragment.requireView().findViewById<LinearLayout>(R.id.layoutEvent).visibility =
                View.VISIBLE
        }

        val dayStr = "${result["dayStr"]}"
        // lunarDate is read as three ints. Indices 0 and 1 go into the lunar format string, index
        // 1 also feeds getHourQuality, and index 2 becomes a year name through getYearCanChi. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        val lunarDate: IntArray = result["lunarDate"] as IntArray
        // The short solar format receives dayStr first and then solarArr in stored order, which
        // the date parsing below shows is day, month, year.
        fragment.requireView().findViewById<TextView>(R.id.textTitle).text =
            String.format(
                Locale.getDefault(),
                fragment.getString(R.string.date_format_solar_short),
                dayStr,
                solarArr[0],
                solarArr[1],
                solarArr[2]
            )
        fragment.requireView().findViewById<TextView>(R.id.textLunar).text =
            String.format(
                Locale.getDefault(),
                fragment.getString(R.string.date_format_lunar),
                lunarDate[0],
                lunarDate[1],
                LunarCalendar.INSTANCE.getYearCanChi(lunarDate[2])
            )

        val quality = LunarCalendar.INSTANCE.getHourQuality(
            lunarDate[1],
            solarArr[0],
            solarArr[1],
            solarArr[2]
        )
        // 2: zodiac day, 3: black zodiac day, anything else hides the label
        when (quality) {
            // Both visible cases set the text and the right-hand drawable together, so switching
            // from one to the other never leaves the previous icon behind.
            2 -> {
                fragment.requireView().findViewById<TextView>(R.id.textZodiac).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.textZodiac)
                    .setText(fragment.getString(R.string.zodiac_date))
                fragment.requireView().findViewById<TextView>(R.id.textZodiac)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_circle_zodiac, 0)
            }
            3 -> {
                fragment.requireView().findViewById<TextView>(R.id.textZodiac).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.textZodiac)
                    .setText(fragment.getString(R.string.black_zodiac_date))
                fragment.requireView().findViewById<TextView>(R.id.textZodiac)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.date_circle_black_zodiac,
                        0
                    )
            }
            else -> {
                fragment.requireView().findViewById<TextView>(R.id.textZodiac).visibility =
                    View.GONE
            }
        }

        fragment.requireView().findViewById<TextView>(R.id.textLunarHourStr).text =
            "Giờ: ${result["lunarHourCanChi"]}"
        fragment.requireView().findViewById<TextView>(R.id.textLunarDateStr).text =
            "Ngày: ${result["lunarDateCanChi"]}"
        fragment.requireView().findViewById<TextView>(R.id.textLunarMonthStr).text =
            "Tháng: ${result["lunarMonthCanChi"]}"

        val zodiacArray = arrayListOf<ItemZodiacHour>()

        // The solar parts are joined as day/month/year and parsed in the device locale; solarArr =
        // [10, 1, 2021] becomes the string 10/1/2021.
        val currentDate: Date? = SimpleDateFormat(
            "dd/MM/yyyy",
            Locale.getDefault()
        ).parse(
            "${fragment.solarArr[0]}/${fragment.solarArr[1]}/${fragment.solarArr[2]}"
        )
        val referenceDate: Date? = SimpleDateFormat(
            "dd/MM/yyyy",
            Locale.getDefault()
        ).parse("1/1/2021")
        // Whole-day count since 1 Jan 2021 selects the day branch; rounding keeps a DST shift of
        // one hour on the same count, e.g. 10 Jan 2021 gives 9 days.
        val diff: Long = currentDate!!.time - referenceDate!!.time
        val days: Int = Math.round(diff / (24 * 60 * 60 * 1000.0)).toInt()
        val canChi = LunarCalendar.INSTANCE.getDayBranch(days, null, null, null)

        // Each pair of branch names shares one list of six hours, added in clock order starting
        // from Tý at 23-1h. A returned name that matches none of the twelve leaves zodiacArray
        // empty, so the grid shows no items.
        when (canChi) {
            "Tý", "Ngọ" -> {
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_ty, "Tý", "23-1h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_suu, "Sửu", "1-3h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_mao, "Mão", "5-7h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_ngo, "Ngọ", "11-13h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_than, "Thân", "15-17h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_dau, "Dậu", "17-19h"))
            }
            "Dần", "Thân" -> {
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_ty, "Tý", "23-1h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_suu, "Sửu", "1-3h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_thin, "Thìn", "7-9h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_tyj, "Tỵ", "9-11h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_mui, "Mùi", "13-15h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_tuat, "Tuất", "19-21h"))
            }
            "Mão", "Dậu" -> {
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_ty, "Tý", "23-1h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_dan, "Dần", "3-5h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_mao, "Mão", "5-7h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_ngo, "Ngọ", "11-13h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_mui, "Mùi", "13-15h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_dau, "Dậu", "17-19h"))
            }
            "Tỵ", "Hợi" -> {
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_suu, "Sửu", "1-3h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_thin, "Thìn", "7-9h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_ngo, "Ngọ", "11-13h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_mui, "Mùi", "13-15h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_tuat, "Tuất", "19-21h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_hoi, "Hợi", "21-23h"))
            }
            "Mùi", "Sửu" -> {
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_dan, "Dần", "3-5h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_mao, "Mão", "5-7h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_tyj, "Tỵ", "9-11h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_than, "Thân", "15-17h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_tuat, "Tuất", "19-21h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_hoi, "Hợi", "21-23h"))
            }
            "Tuất", "Thìn" -> {
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_dan, "Dần", "3-5h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_thin, "Thìn", "7-9h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_tyj, "Tỵ", "9-11h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_than, "Thân", "15-17h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_dau, "Dậu", "17-19h"))
                zodiacArray.add(ItemZodiacHour(R.drawable.ic_hoi, "Hợi", "21-23h"))
            }
        }

        val spacingPx = fragment.resources.getDimensionPixelSize(R.dimen.dimen_5)
        // The spacing of dimen_5 pixels is set up for two columns, matching the span count of the
        // layout manager created next.
        val decor = SpacingItemDecoration(spacingPx, 2)
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // These settings are reapplied on every call. setHasFixedSize assumes that item changes
        // never resize the RecyclerView itself.
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewZodiacHour)
            .setNestedScrollingEnabled(true)
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewZodiacHour)
            .setHasFixedSize(true)
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewZodiacHour)
            .setItemAnimator(DefaultItemAnimator())
        val zodiacHourAdapter = ZodiacHourAdapter(fragment.requireContext(), zodiacArray)
        // The decoration is added only when none is present, so repeated calls do not stack extra
        // spacing; on later calls the new decor object goes unused.
        if (fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewZodiacHour)
                .getItemDecorationCount() == 0
        ) {
            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewZodiacHour)
                .addItemDecoration(decor);
        }
        // A fresh layout manager and adapter replace any previous ones, so the grid always shows
        // exactly the list built in this call.
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewZodiacHour)
            .setLayoutManager(layoutManager)

        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewZodiacHour)
            .setAdapter(zodiacHourAdapter)

        // The indicator is hidden last so it stays up until every view above has been filled; an
        // exception earlier in this method leaves it showing.
        fragment.requireView().findViewById<LoadingIndicatorView>(R.id.progressBar).visibility =
            View.GONE
    }
}
