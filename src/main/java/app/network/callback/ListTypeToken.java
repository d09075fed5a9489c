package app.network.callback;

import app.data.model.ItemWeatherLocation;

import java.util.ArrayList;

/**
 * Preserves the ArrayList element type at runtime for decoding ItemWeatherLocation entries.
 */
public final class ListTypeToken extends d.f.b.b0.a<ArrayList<ItemWeatherLocation>> {
}
