/*
 * Shows province death summaries in a RecyclerView, with one header row placed before the items.
 * The constructor reads the first entry's isToday flag and then inserts a type-1 header entry into
 * the list it was given, so the caller's list changes in place. getItemViewType returns each
 * entry's type. onCreateViewHolder inflates the header layout for type 1 and the province layout
 * for any other type. onBindViewHolder either sets the header labels from isToday or copies one
 * DieSummary's fields into a row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.DieSummary;

import java.util.ArrayList;

import vn.telvazo.calendar.R;

public final class CovidProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<DieSummary> itemList;
    /**
     * Chooses between the today and yesterday strings in the header. It is read from the first
     * entry before the header entry is inserted at index 0.
     */
    public boolean isToday;

    public CovidProvinceAdapter(Context context, ArrayList<DieSummary> itemList) {
        this.context = context;
        this.itemList = itemList;
        // An empty list gets no header and isToday stays false, so the list shows nothing at all,
        // not even the header.
        if (!itemList.isEmpty()) {
            Object first = itemList.get(0);
            Boolean today = ((DieSummary) first).isToday;
            // A null isToday on the first entry counts as false, which selects the yesterday
            // labels.
            this.isToday = today == null ? false : today.booleanValue();
            // Header row shown above the provinces
            itemList.add(0, new DieSummary(1, "", "", "", "", "", "", Boolean.FALSE));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The value 1 marks the header entry made in the constructor. Any other value is drawn as
        // a province row.
        return this.itemList.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Only the two column titles change between today and yesterday. The numbers in each
            // row come unchanged from its DieSummary.
            headerHolder.yesterdayText.setText(this.isToday ? this.context.getString(R.string.today) : this.context.getString(R.string.yesterday));
            headerHolder.yesterdayDieText.setText(this.isToday ? this.context.getString(R.string.today_die) : this.context.getString(R.string.yesterday_die));
        } else {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                Object entry = this.itemList.get(position);
                DieSummary item = (DieSummary) entry;
                // String.valueOf turns order into text. A number passed straight to setText would
                // be taken as a string resource id.
                itemHolder.orderText.setText(String.valueOf(item.order));
                itemHolder.nameText.setText(item.name);
                itemHolder.yesterdayText.setText(item.yesterdayNumber);
                itemHolder.totalText.setText(item.totalNumber);
                itemHolder.dieText.setText(item.dieNumber);
                itemHolder.yesterdayDieText.setText(item.yesterdayDieNumber);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // This must match the type given to the header entry in the constructor, or the header
        // would be bound as a province row.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_covid_province_header, viewGroup, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_covid_province, viewGroup, false);
            viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Looks up the six text views once per row view, so each bind only sets text. It also puts a
     * ChartClickListener on the whole row.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView dieText;
        public final TextView nameText;
        public final TextView orderText;
        public final TextView totalText;
        public final TextView yesterdayDieText;
        public final TextView yesterdayText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            TextView textOrder = (TextView) itemView.findViewById(R.id.textOrder);
            this.orderText = textOrder;
            TextView textName = (TextView) itemView.findViewById(R.id.textName);
            this.nameText = textName;
            TextView textYesterday = (TextView) itemView.findViewById(R.id.textYesterday);
            this.yesterdayText = textYesterday;
            TextView textTotal = (TextView) itemView.findViewById(R.id.textTotal);
            this.totalText = textTotal;
            TextView textDie = (TextView) itemView.findViewById(R.id.textDie);
            this.dieText = textDie;
            TextView textYesterdayDie = (TextView) itemView.findViewById(R.id.textYesterdayDie);
            this.yesterdayDieText = textYesterdayDie;
            itemView.setOnClickListener(new ChartClickListener(CovidProvinceAdapter.this, this));
        }
    }

    /**
     * Reuses the textYesterday and textYesterdayDie ids, so the header layout must define both.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView yesterdayText;
        public final TextView yesterdayDieText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            TextView textYesterday = (TextView) itemView.findViewById(R.id.textYesterday);
            this.yesterdayText = textYesterday;
            TextView textYesterdayDie = (TextView) itemView.findViewById(R.id.textYesterdayDie);
            this.yesterdayDieText = textYesterdayDie;
        }
    }
}
