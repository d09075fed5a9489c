package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The national Covid-19 dashboard as the server sends it: update time, totals, one row per province
 * and the chart series.
 */
public final class ItemCovid {
    @SerializedName("updateTime")
    public String updateTime;

    @SerializedName("general")
    public ItemCovidGeneral general;

    @SerializedName("provinceList")
    public ArrayList<DieSummary> provinceList;

    @SerializedName("chart")
    public ItemCovidChart chart;
}
