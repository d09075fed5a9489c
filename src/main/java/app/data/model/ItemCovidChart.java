package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Chart data: one date label a day ("dd/MM/yyyy") and the series, each with one value per label.
 */
public final class ItemCovidChart {
    @SerializedName("labels")
    public ArrayList<String> labels;

    /**
     * Gson leaves either list null when its key is absent.
     */
    @SerializedName("datasets")
    public ArrayList<ItemCovidChartData> datasets;
}
