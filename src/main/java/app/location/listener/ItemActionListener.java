package app.location.listener;

import app.data.model.ItemWeatherLocation;

/**
 * Receives changes to the followed locations: one picked to add, one tapped to show, one removed.
 */
public interface ItemActionListener {
    /**
     * Each call carries the location itself; no position is passed.
     */
    void onItemSelected(ItemWeatherLocation itemObj);

    void onItemUpdated(ItemWeatherLocation itemObj);

    void onItemRemoved(ItemWeatherLocation itemObj);
}
