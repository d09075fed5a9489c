/*
 * Gson type token for ArrayList<ItemCategory>, used by SummaryListHandler to parse result.
 */
package app.network.callback;

import app.data.model.ItemCategory;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SummaryListTypeToken extends TypeToken<ArrayList<ItemCategory>> {
}
