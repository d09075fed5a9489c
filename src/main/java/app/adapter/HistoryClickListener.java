/*
 * Click handler for WeatherHoursAdapter hour rows. It stores the adapter and its HourViewHolder,
 * but onClick uses neither and changes no state.
 */
package app.adapter;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
    public final WeatherHoursAdapter owner;
    public final WeatherHoursAdapter.HourViewHolder holder;

    public HistoryClickListener(WeatherHoursAdapter owner, WeatherHoursAdapter.HourViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Clicking this row has no action.
    }
}
