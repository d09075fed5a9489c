/*
 * Sets up the date converter: the day, month and year pickers start at today, the year runs from
 * 1900 to 2100, and MaxDayUpdater recomputes the day picker's range whenever the month or the year
 * changes. The convert button reads the three pickers and opens SolarDayDetailFragment for that
 * date through attachFragmentDelayed.
 */
package app.calendar.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import app.calendar.base.SolarPageFragment
import java.util.Calendar
import vn.telvazo.calendar.R

/**
 * Date converter sheet: day, month and year pickers starting at today; the convert button opens
 * the day detail sheet of the picked solar date.
 */
class CalendarSettingsFragment : SolarPageFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_calendar_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val today = Calendar.getInstance()
        val pickerDate = view.findViewById<NumberPicker>(R.id.pickerDate)
        val pickerMonth = view.findViewById<NumberPicker>(R.id.pickerMonth)
        val pickerYear = view.findViewById<NumberPicker>(R.id.pickerYear)
        pickerYear.minValue = 1900
        pickerYear.maxValue = 2100
        pickerYear.value = today.get(Calendar.YEAR)
        pickerMonth.minValue = 1
        pickerMonth.maxValue = 12
        // Calendar.MONTH counts from 0, so the picker's 1..12 range needs the +1.
        pickerMonth.value = today.get(Calendar.MONTH) + 1
        pickerDate.minValue = 1
        val maxDayUpdater = MaxDayUpdater(this)
        // The updater runs once by hand before today's day is set, so the day range already fits
        // the starting month when the value is assigned.
        maxDayUpdater.onValueChange(pickerMonth, pickerMonth.value, pickerMonth.value)
        pickerDate.value = today.get(Calendar.DAY_OF_MONTH)
        pickerMonth.setOnValueChangedListener(maxDayUpdater)
        // February's length also follows the year.
        pickerYear.setOnValueChangedListener { _, _, _ ->
            maxDayUpdater.onValueChange(pickerMonth, pickerMonth.value, pickerMonth.value)
        }

        view.findViewById<Button>(R.id.buttonConvert).setOnClickListener {
            // The order is day, month, year, so picking 15 February 2023 gives [15, 2, 2023].
            val solarArr = intArrayOf(pickerDate.value, pickerMonth.value, pickerYear.value)
            attachFragmentDelayed(this, SolarDayDetailFragment.newInstance(solarArr), null, 2, null)
        }
    }
}
