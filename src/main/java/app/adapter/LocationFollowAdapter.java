/*
 * Shows followed locations in a RecyclerView, one row per item with its name, and shows each row's
 * remove button only while changeMode is true. Each holder attaches two click listeners when it is
 * created, one on the whole row and one on the remove button, each built from the adapter and the
 * holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.model.ItemWeatherLocation;
import vn.telvazo.calendar.R;

/**
 * Adapter for the followed locations: each row shows the name; in change mode it also shows the
 * remove control.
 */
public final class LocationFollowAdapter extends RecyclerView.Adapter<LocationFollowAdapter.ItemViewHolder> {
    public final Context context;
    /**
     * Holds the caller's list itself, not a copy, so the rows and getItemCount follow the caller's
     * changes once the adapter is notified.
     */
    public final ArrayList<ItemWeatherLocation> itemList;
    public OnItemClickListener listener;
    public boolean changeMode;

    public LocationFollowAdapter(Context context, ArrayList<ItemWeatherLocation> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_location_follow, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.textName)).setText(itemList.get(position).name);
        // changeMode is read only at bind time, so rows already on screen keep their old button
        // visibility until they are rebound.
        holder.itemView.findViewById(R.id.buttonRemove).setVisibility(changeMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new FilterClickListener(LocationFollowAdapter.this, this));
            itemView.findViewById(R.id.buttonRemove).setOnClickListener(new DetailClickListener(LocationFollowAdapter.this, this));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ItemWeatherLocation itemObj, int position);

        void onItemRemove(ItemWeatherLocation itemObj, int position);
    }
}
