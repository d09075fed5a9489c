/*
 * Holds one weather summary as fourteen text fields. Gson fills them from JSON using the key in
 * each @SerializedName, and Android passes the object between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel move the fields in one fixed order, which is also the
 * constructor's parameter order, so the reader can hand each string straight to the matching
 * parameter. equals, hashCode and toString cover the same fourteen fields, so two instances with
 * equal strings, or nulls in the same places, compare and hash alike.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ItemWeatherGeneral implements Parcelable {

    /**
     * Every field is a String, so readings such as humidity, wind, uv or temperature are kept as
     * text, and nothing here parses them or checks their units.
     */
    @SerializedName("key")
    public final String key;
    @SerializedName("name")
    public final String name;
    @SerializedName("humidity")
    public final String humidity;
    @SerializedName("wind")
    public final String wind;
    @SerializedName("airQuality")
    public final String airQuality;

    @SerializedName("airQualityDescription")
    public final String airQualityDescription;
    /**
     * Fields from uv down to date are not final and can be reassigned after construction. equals
     * and hashCode read them, so reassigning one changes both, and an instance should not be
     * changed while it is a key in a hash-based collection.
     */
    @SerializedName("uv")
    public String uv;
    @SerializedName("uvDescription")
    public String uvDescription;
    @SerializedName("icon")
    public String icon;
    @SerializedName("description")
    public String description;
    @SerializedName("temperature")
    public String temperature;
    @SerializedName("min")
    public String min;
    @SerializedName("max")
    public String max;
    @SerializedName("date")
    public String date;

    /**
     * Stores each argument as given with no checks, so any field may be null. Null also survives a
     * parcel round trip, because writeString and readString carry null.
     */
    public ItemWeatherGeneral(String key,
                              String name,
                              String humidity,
                              String wind,
                              String airQuality,
                              String airQualityDescription,
                              String uv,
                              String uvDescription,
                              String icon,
                              String description,
                              String temperature,
                              String min,
                              String max,
                              String date) {
        super();
        this.key = key;
        this.name = name;
        this.humidity = humidity;
        this.wind = wind;
        this.airQuality = airQuality;
        this.airQualityDescription = airQualityDescription;
        this.uv = uv;
        this.uvDescription = uvDescription;
        this.icon = icon;
        this.description = description;
        this.temperature = temperature;
        this.min = min;
        this.max = max;
        this.date = date;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the wire format. createFromParcel reads the strings back by
        // position, so inserting, removing or reordering a line here without the same change there
        // shifts every later value into the wrong field.
        out.writeString(this.key);
        out.writeString(this.name);
        out.writeString(this.humidity);
        out.writeString(this.wind);
        out.writeString(this.airQuality);
        out.writeString(this.airQualityDescription);
        out.writeString(this.uv);
        out.writeString(this.uvDescription);
        out.writeString(this.icon);
        out.writeString(this.description);
        out.writeString(this.temperature);
        out.writeString(this.min);
        out.writeString(this.max);
        out.writeString(this.date);
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances from a
     * Parcel, and unparcelling this type fails without it.
     */
    public static final Creator<ItemWeatherGeneral> CREATOR =
            new Creator<ItemWeatherGeneral>() {
                @Override
                public ItemWeatherGeneral createFromParcel(Parcel parcel) {
                    // Java evaluates arguments left to right, so the fourteen readString calls
                    // fill key, name, humidity and the rest in exactly the order writeToParcel
                    // wrote them.
                    return new ItemWeatherGeneral(parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString());
                }

                @Override
                public ItemWeatherGeneral[] newArray(int size) {
                    // Returns an array of nulls of the requested size, which Parcel then fills
                    // when reading typed arrays.
                    return new ItemWeatherGeneral[size];
                }
            };

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ItemWeatherGeneral))
            return false;
        ItemWeatherGeneral that = (ItemWeatherGeneral) other;
        // Intrinsics.areEqual is null-safe: two nulls are equal, a single null is unequal, and
        // otherwise String.equals decides. The first field that differs ends the check.
        if (!Intrinsics.areEqual(this.key,
                that.key))
            return false;
        if (!Intrinsics.areEqual(this.name,
                that.name))
            return false;
        if (!Intrinsics.areEqual(this.humidity,
                that.humidity))
            return false;
        if (!Intrinsics.areEqual(this.wind,
                that.wind))
            return false;
        if (!Intrinsics.areEqual(this.airQuality,
                that.airQuality))
            return false;
        if (!Intrinsics.areEqual(this.airQualityDescription,
                that.airQualityDescription))
            return false;
        if (!Intrinsics.areEqual(this.uv,
                that.uv))
            return false;
        if (!Intrinsics.areEqual(this.uvDescription,
                that.uvDescription))
            return false;
        if (!Intrinsics.areEqual(this.icon,
                that.icon))
            return false;
        if (!Intrinsics.areEqual(this.description,
                that.description))
            return false;
        if (!Intrinsics.areEqual(this.temperature,
                that.temperature))
            return false;
        if (!Intrinsics.areEqual(this.min,
                that.min))
            return false;
        if (!Intrinsics.areEqual(this.max,
                that.max))
            return false;
        if (!Intrinsics.areEqual(this.date,
                that.date))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines fields in declaration order with the usual 31 multiplier, counting null as 0,
        // which keeps it consistent with equals. For example, key "a" and name "b" give 97 * 31 +
        // 98 = 3105 after two steps, and each later field multiplies that further, wrapping
        // silently in int arithmetic. An instance with every field null hashes to 0.
        int result = key == null ? 0 : key.hashCode();
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (humidity == null ? 0 : humidity.hashCode());
        result = 31 * result + (wind == null ? 0 : wind.hashCode());
        result = 31 * result + (airQuality == null ? 0 : airQuality.hashCode());
        result = 31 * result + (airQualityDescription == null ? 0 : airQualityDescription.hashCode());
        result = 31 * result + (uv == null ? 0 : uv.hashCode());
        result = 31 * result + (uvDescription == null ? 0 : uvDescription.hashCode());
        result = 31 * result + (icon == null ? 0 : icon.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (temperature == null ? 0 : temperature.hashCode());
        result = 31 * result + (min == null ? 0 : min.hashCode());
        result = 31 * result + (max == null ? 0 : max.hashCode());
        result = 31 * result + (date == null ? 0 : date.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as the text null.
        return "ItemWeatherGeneral(key=" + this.key + ", name=" + this.name + ", "
                + "humidity=" + this.humidity + ", wind=" + this.wind + ", airQuality=" +
                this.airQuality + ", airQualityDescription=" + this.airQualityDescription + ", "
                + "uv=" + this.uv + ", uvDescription=" + this.uvDescription + ", "
                + "icon=" + this.icon + ", description=" + this.description + ", "
                + "temperature=" + this.temperature + ", min=" + this.min + ", " +
                "max=" + this.max + ", date=" + this.date + ')';
    }
}
