/*
 * Keeps the day picker's maximum in step with the month picker. When the month changes, it reads
 * the current year from the year picker and sets the day picker's maximum to that month's length.
 */
package app.calendar.child;

import android.view.View;
import android.widget.NumberPicker;

import vn.telvazo.calendar.R;

public final class MaxDayUpdater implements NumberPicker.OnValueChangeListener {
    public final CalendarSettingsFragment fragment;

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        View dateRoot = fragment.getView();
        NumberPicker pickerDate = (NumberPicker) (dateRoot == null ? null : dateRoot.findViewById(R.id.pickerDate));
        View yearRoot = fragment.getView();
        // The year picker's value at the moment the month changes is used; the year is only
        // checked in the February branch.
        int year = ((NumberPicker) (yearRoot != null ? yearRoot.findViewById(R.id.pickerYear) : null)).getValue();
        // Starts at 29 as the February default, which the 31-day and 30-day months overwrite. Any
        // value outside 1–12 also falls into the February branch.
        int maxDay = 29;
        switch (newVal) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                maxDay = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                maxDay = 30;
                break;
            default:
                // February: 28 days unless the year is a leap year
                if (year % 4 != 0 || year % 100 == 0 && year % 400 != 0) {
                    maxDay = 28;
                }
                break;
        }
        pickerDate.setMaxValue(maxDay);
    }

    public MaxDayUpdater(CalendarSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
