/*
 * Gson fills these national totals from the "general" object of the dashboard JSON. Every count is
 * a String rather than a number, and any field absent from the JSON stays null.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * National totals (cases, cured, under treatment, deaths) with today's or, when isToday is false,
 * yesterday's figures.
 */
public final class ItemCovidGeneral {
    /**
     * Boxed, so a missing flag reads as null, which differs from false.
     */
    @SerializedName("isToday")
    public Boolean isToday;

    @SerializedName("totalNumber")
    public String totalNumber;

    @SerializedName("todayNumber")
    public String todayNumber;

    @SerializedName("yesterdayNumber")
    public String yesterdayNumber;

    @SerializedName("curedNumber")
    public String curedNumber;

    @SerializedName("todayCuredNumber")
    public String todayCuredNumber;

    @SerializedName("treatedNumber")
    public String treatedNumber;

    @SerializedName("todayTreatedNumber")
    public String todayTreatedNumber;

    @SerializedName("dieNumber")
    public String dieNumber;

    @SerializedName("todayDieNumber")
    public String todayDieNumber;

    @SerializedName("yesterdayDieNumber")
    public String yesterdayDieNumber;
}
