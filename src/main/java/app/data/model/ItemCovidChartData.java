package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One chart series: its name and one value per chart label.
 */
public final class ItemCovidChartData {
    @SerializedName("label")
    public String label;

    /**
     * Boxed Integer, so a JSON null entry stays null in the list.
     */
    @SerializedName("values")
    public ArrayList<Integer> values;
}
