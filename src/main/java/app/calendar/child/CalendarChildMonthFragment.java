/*
 * Shows one month page: onCreate reads the CalendarDate from the "data" argument, and
 * onViewCreated writes its month and year into textMonthYear, for example "Tháng 3 - 2024".
 */
package app.calendar.child;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.model.CalendarDate;
import kotlin.jvm.internal.Intrinsics;
import vn.telvazo.calendar.R;

/**
 * A month page for the "data" CalendarDate, headed by its month and year.
 */
public final class CalendarChildMonthFragment extends Fragment {

    /**
     * Null until onCreate has read the arguments.
     */
    public CalendarDate item;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            Parcelable parcelable = args.getParcelable("data");
            // A bundle without "data" throws here; with no arguments at all, the read is skipped
            // and item stays null.
            Intrinsics.checkNotNull(parcelable);
            this.item = (CalendarDate) parcelable;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.layout_calendar_child_month, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(R.id.textMonthYear)).setText("Tháng " + item.month + " - " + item.year);
    }
}
