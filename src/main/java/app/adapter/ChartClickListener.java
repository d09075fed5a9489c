/*
 * Click handler that each province row in CovidProvinceAdapter gets from ItemViewHolder. It stores
 * the adapter and holder, but onClick reads neither of them.
 */
package app.adapter;

import android.view.View;

public final class ChartClickListener implements View.OnClickListener {
    public final CovidProvinceAdapter owner;
    public final CovidProvinceAdapter.ItemViewHolder holder;

    public ChartClickListener(CovidProvinceAdapter owner, CovidProvinceAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Clicking a province row has no action.
    }
}
