/*
 * Sends the click to the owning LocationFollowAdapter's listener as a removal, with the item and
 * position taken at click time. Nothing happens while the listener is null.
 */
package app.adapter;

import android.view.View;

import app.data.model.ItemWeatherLocation;

/**
 * Forwards a click on a followed location's remove control to onItemRemove, separate from the row's
 * onItemClick handler.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final LocationFollowAdapter owner;
    public final LocationFollowAdapter.ItemViewHolder holder;

    public DetailClickListener(LocationFollowAdapter owner, LocationFollowAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LocationFollowAdapter.OnItemClickListener listener = this.owner.listener;
        if (listener != null) {
            // The position is read when the click happens rather than when the row was bound. This
            // keeps the item matched to the row even after earlier rows have moved.
            ItemWeatherLocation item = this.owner.itemList.get(this.holder.getAbsoluteAdapterPosition());
            listener.onItemRemove(item, this.holder.getAbsoluteAdapterPosition());
        }
    }
}
