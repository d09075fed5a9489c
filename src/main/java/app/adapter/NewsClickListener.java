/*
 * Turns a click on a CalendarPageAdapter day cell into onDayClick on the adapter's listener. It
 * passes the CalendarDate at the holder's current absolute position. Clicks are dropped while
 * getListener() returns null.
 */
package app.adapter;

import android.view.View;

import app.data.model.CalendarDate;

public final class NewsClickListener implements View.OnClickListener {
    public final CalendarPageAdapter owner;
    public final CalendarPageAdapter.DayViewHolder holder;

    public NewsClickListener(CalendarPageAdapter owner, CalendarPageAdapter.DayViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CalendarPageAdapter.OnDayClickListener listener = this.owner.getListener();
        if (listener != null) {
            CalendarDate item = this.owner.getItems().get(this.holder.getAbsoluteAdapterPosition());
            listener.onDayClick(item, this.holder.getAbsoluteAdapterPosition());
        }
    }
}
