/*
 * Turns a click on a CalendarMonthAdapter date cell into onDateClick on the adapter's listener. It
 * passes the CalendarDate found at the holder's absolute position at click time. It does nothing
 * while getListener() returns null.
 */
package app.adapter;

import android.view.View;

import app.data.model.CalendarDate;

public final class ProvinceClickListener implements View.OnClickListener {
    public final CalendarMonthAdapter owner;
    public final CalendarMonthAdapter.DateViewHolder holder;

    public ProvinceClickListener(CalendarMonthAdapter owner, CalendarMonthAdapter.DateViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CalendarMonthAdapter.DateClickListener listener = this.owner.getListener();
        if (listener != null) {
            CalendarDate item = this.owner.getItems().get(this.holder.getAbsoluteAdapterPosition());
            listener.onDateClick(item, this.holder.getAbsoluteAdapterPosition());
        }
    }
}
