/*
 * Holds one hourly weather entry: a nullable Boolean flag called date plus seven strings. Gson
 * maps them from JSON by each @SerializedName, and Android passes the object around as a
 * Parcelable. writeToParcel encodes the flag as a presence int, followed only when present by its
 * value, and then writes the strings. CREATOR reads them back in the same order and passes the
 * values to the constructor in parameter order. equals, hashCode and toString use all eight
 * fields.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ItemWeatherHours implements Parcelable {

    /**
     * This flag has three states, null, true and false, and the parcel code keeps all three apart
     * rather than turning null into false.
     */
    @SerializedName("date")
    public final Boolean date;
    @SerializedName("hour")
    public final String hour;
    @SerializedName("description")
    public final String description;
    @SerializedName("icon")
    public final String icon;
    @SerializedName("temperature")
    public final String temperature;
    /**
     * humidity, wind and rain are not final, so they can be reassigned after construction, which
     * also changes equals and hashCode.
     */
    @SerializedName("humidity")
    public String humidity;
    @SerializedName("wind")
    public String wind;
    @SerializedName("rain")
    public String rain;

    public ItemWeatherHours(Boolean date,
                            String hour,
                            String description,
                            String icon,
                            String temperature,
                            String humidity,
                            String wind,
                            String rain) {
        super();
        this.date = date;
        this.hour = hour;
        this.description = description;
        this.icon = icon;
        this.temperature = temperature;
        this.humidity = humidity;
        this.wind = wind;
        this.rain = rain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Boolean date = this.date;
        // The first int says whether a value follows: 0 for null, 1 for present. A second int of 1
        // or 0 then gives true or false. So TRUE is written as 1,1, FALSE as 1,0, and null as a
        // single 0.
        out.writeInt(date == null ? 0 :
                1);
        if (date != null)
            out.writeInt(date ? 1 :
                    0);
        // The strings must follow the flag in this order, which is the order createFromParcel
        // reads them.
        out.writeString(this.hour);
        out.writeString(this.description);
        out.writeString(this.icon);
        out.writeString(this.temperature);
        out.writeString(this.humidity);
        out.writeString(this.wind);
        out.writeString(this.rain);
    }

    public static final Creator<ItemWeatherHours> CREATOR =
            new Creator<ItemWeatherHours>() {
                @Override
                public ItemWeatherHours createFromParcel(Parcel parcel) {
                    // The conditional reads the second int only when the first is non-zero. A null
                    // flag therefore uses up one int, and the next readString starts on hour.
                    // Reading 1,0 gives false and 1,1 gives true.
                    return new ItemWeatherHours(parcel.readInt() == 0 ? null : parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString());
                }

                @Override
                public ItemWeatherHours[] newArray(int size) {
                    return new ItemWeatherHours[size];
                }
            };

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ItemWeatherHours))
            return false;
        ItemWeatherHours that = (ItemWeatherHours) other;
        // Intrinsics.areEqual compares the Boolean and String values null-safely, so two null
        // flags count as equal.
        if (!Intrinsics.areEqual(this.date,
                that.date))
            return false;
        if (!Intrinsics.areEqual(this.hour,
                that.hour))
            return false;
        if (!Intrinsics.areEqual(this.description,
                that.description))
            return false;
        if (!Intrinsics.areEqual(this.icon,
                that.icon))
            return false;
        if (!Intrinsics.areEqual(this.temperature,
                that.temperature))
            return false;
        if (!Intrinsics.areEqual(this.humidity,
                that.humidity))
            return false;
        if (!Intrinsics.areEqual(this.wind,
                that.wind))
            return false;
        if (!Intrinsics.areEqual(this.rain,
                that.rain))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false, and null gives 0. The strings are
        // then folded in with the 31 multiplier, null counting as 0.
        int result = date == null ? 0 : date.hashCode();
        result = 31 * result + (hour == null ? 0 : hour.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (icon == null ? 0 : icon.hashCode());
        result = 31 * result + (temperature == null ? 0 : temperature.hashCode());
        result = 31 * result + (humidity == null ? 0 : humidity.hashCode());
        result = 31 * result + (wind == null ? 0 : wind.hashCode());
        result = 31 * result + (rain == null ? 0 : rain.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ItemWeatherHours(date=" + this.date + ", hour=" + this.hour + ", " +
                "description=" + this.description + ", icon=" + this.icon + ", temperature=" +
                this.temperature + ", humidity=" + this.humidity + ", wind=" + this.wind + ", "
                + "rain=" + this.rain + ')';
    }
}
