/*
 * Passes a click on a LocationFollowAdapter row to that adapter's listener as onItemClick. The
 * item and absolute position are looked up at click time. If no listener is set, the click is
 * ignored.
 */
package app.adapter;

import android.view.View;

import app.data.model.ItemWeatherLocation;

public final class FilterClickListener implements View.OnClickListener {
    public final LocationFollowAdapter owner;
    public final LocationFollowAdapter.ItemViewHolder holder;

    public FilterClickListener(LocationFollowAdapter owner, LocationFollowAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LocationFollowAdapter.OnItemClickListener listener = this.owner.listener;
        if (listener != null) {
            ItemWeatherLocation item = this.owner.itemList.get(this.holder.getAbsoluteAdapterPosition());
            listener.onItemClick(item, this.holder.getAbsoluteAdapterPosition());
        }
    }
}
