/*
 * Passes a click on a LocationAddAdapter row to that adapter's listener. The item comes from
 * getItems() at the holder's absolute position, read when the click happens. Nothing is done while
 * the listener is null.
 */
package app.adapter;

import android.view.View;

import app.data.model.ItemWeatherLocation;

public final class ListClickListener implements View.OnClickListener {
    public final LocationAddAdapter owner;
    public final LocationAddAdapter.LocationViewHolder holder;

    public ListClickListener(LocationAddAdapter owner, LocationAddAdapter.LocationViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LocationAddAdapter.OnItemClickListener listener = this.owner.listener;
        if (listener != null) {
            ItemWeatherLocation item = this.owner.getItems().get(this.holder.getAbsoluteAdapterPosition());
            listener.onItemClick(item, this.holder.getAbsoluteAdapterPosition());
        }
    }
}
