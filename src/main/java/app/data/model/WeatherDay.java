/*
 * Holds one forecast day as seven strings that Gson fills through the SerializedName keys, and
 * moves it between Android components as a Parcel. writeToParcel writes the seven strings in
 * declaration order, and ParcelCreator passes seven readString calls straight to the constructor
 * in that same order, so both sides must change together. WeatherInfo writes and reads lists of
 * these entries. equals and hashCode compare all seven strings, any of which may be null.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherDay implements Parcelable {
    public static final Parcelable.Creator<WeatherDay> CREATOR;

    @SerializedName("min")
    public final String min;

    @SerializedName("max")
    public final String max;

    @SerializedName("description")
    public final String description;

    @SerializedName("icon")
    public final String icon;

    @SerializedName("date")
    public final String date;

    /**
     * fullDate and day are not final and can be set after parsing; both feed equals and hashCode,
     * so changing them changes the hash.
     */
    @SerializedName("fullDate")
    public String fullDate;

    @SerializedName("day")
    public String day;

    /**
     * Stores each argument as given, null included.
     */
    public WeatherDay(String min, String max, String description, String icon, String date, String fullDate, String day) {
        super();
        this.min = min;
        this.max = max;
        this.description = description;
        this.icon = icon;
        this.date = date;
        this.fullDate = fullDate;
        this.day = day;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString records null itself, so absent values need no flag and come back as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(min);
        out.writeString(max);
        out.writeString(description);
        out.writeString(icon);
        out.writeString(date);
        out.writeString(fullDate);
        out.writeString(day);
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two days with
     * the same seven strings, including the same missing ones, are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeatherDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.min, ((WeatherDay)o).min)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.max, ((WeatherDay)o).max)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, ((WeatherDay)o).description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, ((WeatherDay)o).icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, ((WeatherDay)o).date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullDate, ((WeatherDay)o).fullDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.day, ((WeatherDay)o).day)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order: each step adds the next string's hash (0 for null) and
        // multiplies by 31, with the locals reused as running totals. If only fullDate is "a", the
        // result is 97*31 = 3007.
        String value = this.min;
        int hash;
        int withMax;
        int withDescription;
        int withIcon;
        int withDate;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }
        hash = hash * 31;
        value = this.max;
        if (value != null) {
            withMax = value.hashCode();
        } else {
            withMax = 0;
        }
        withMax = (hash + withMax) * 31;
        value = this.description;
        if (value != null) {
            withDescription = value.hashCode();
        } else {
            withDescription = 0;
        }
        withDescription = (withMax + withDescription) * 31;
        value = this.icon;
        if (value != null) {
            withIcon = value.hashCode();
        } else {
            withIcon = 0;
        }
        withIcon = (withDescription + withIcon) * 31;
        value = this.date;
        if (value != null) {
            withDate = value.hashCode();
        } else {
            withDate = 0;
        }
        withDate = (withIcon + withDate) * 31;
        value = this.fullDate;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }
        // The local hash is reused here to hold fullDate's hash, because the running total already
        // lives in withDate.
        withDate = (withDate + hash) * 31;
        value = this.day;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }
        withMax = withDate + hash;
        return withMax;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("ItemWeatherDays(min=").append(this.min).append(", max=").append(this.max).append(", description=").append(this.description).append(", icon=").append(this.icon).append(", date=").append(this.date).append(", fullDate=").append(this.fullDate).append(", day=").append(this.day).append(')').toString();
    }

    static {

        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Creator<WeatherDay>{
        @Override
        public WeatherDay createFromParcel(Parcel parcel) {
            // The seven reads come back in the order writeToParcel wrote them, which is the
            // constructor's parameter order.
            return new WeatherDay(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public WeatherDay[] newArray(int i) {
            return new WeatherDay[i];
        }
    }
}
