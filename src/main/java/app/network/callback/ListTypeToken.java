/*
 * Gson type token that carries the generic type ArrayList<ItemWeatherLocation> for
 * ListResponseHandler.
 */
package app.network.callback;

import app.data.model.ItemWeatherLocation;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ListTypeToken extends TypeToken<ArrayList<ItemWeatherLocation>> {
}
