/*
 * Click handler for WeatherDaysAdapter rows. It keeps the adapter and its DayViewHolder, but
 * onClick reads neither and changes nothing.
 */
package app.adapter;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final WeatherDaysAdapter owner;
    public final WeatherDaysAdapter.DayViewHolder holder;

    public SearchClickListener(WeatherDaysAdapter owner, WeatherDaysAdapter.DayViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Clicking this row has no action.
    }
}
