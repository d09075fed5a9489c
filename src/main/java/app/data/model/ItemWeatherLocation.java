/*
 * Holds one place and a weather snapshot for it as seven strings. Gson maps them from JSON through
 * each @SerializedName, and Android passes the object between components as a Parcelable. The full
 * constructor is the one the parcel reader calls, using writeToParcel's order. The two shorter
 * constructors both delegate to it and fill only key and name. equals and hashCode compare every
 * field, so an instance with only key and name set is not equal to a fully filled one with the
 * same key and name.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ItemWeatherLocation implements Parcelable {

    @SerializedName("key")
    public final String key;
    /**
     * name is the only non-final field, so it can be changed in place. That changes equals and
     * hashCode, so the instance should not be changed while it sits in a hash-based collection.
     */
    @SerializedName("name")
    public String name;
    @SerializedName("notAccent")
    public final String notAccent;
    @SerializedName("icon")
    public final String icon;
    @SerializedName("background")
    public final String background;
    @SerializedName("description")
    public final String description;
    @SerializedName("temperature")
    public final String temperature;

    public ItemWeatherLocation(String key,
                               String name,
                               String notAccent,
                               String icon,
                               String background,
                               String description,
                               String temperature) {
        super();
        this.key = key;
        this.name = name;
        this.notAccent = notAccent;
        this.icon = icon;
        this.background = background;
        this.description = description;
        this.temperature = temperature;
    }

    /** Key and name only, as the store keeps them; the other fields are null. */
    public ItemWeatherLocation(String key, String name) {
        this(key, name, null, null, null, null, null);
    }

    public ItemWeatherLocation(String key,
                               String name,
                               String notAccent,
                               String icon,
                               String background,
                               String description,
                               String temperature,
                               int mask) {
        // Default-argument form: only key and name are kept, everything else is null.
        this(key,
                name,
                null,
                null,
                null,
                null,
                null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the wire format shared with createFromParcel. An instance with only key
        // and name set writes five nulls after name, and they come back as nulls.
        out.writeString(this.key);
        out.writeString(this.name);
        out.writeString(this.notAccent);
        out.writeString(this.icon);
        out.writeString(this.background);
        out.writeString(this.description);
        out.writeString(this.temperature);
    }

    public static final Creator<ItemWeatherLocation> CREATOR =
            new Creator<ItemWeatherLocation>() {
                @Override
                public ItemWeatherLocation createFromParcel(Parcel parcel) {
                    // Reads seven strings left to right into the full constructor, so the restored
                    // object equals the one that was written, null fields included.
                    return new ItemWeatherLocation(parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString());
                }

                @Override
                public ItemWeatherLocation[] newArray(int size) {
                    return new ItemWeatherLocation[size];
                }
            };

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ItemWeatherLocation))
            return false;
        ItemWeatherLocation that = (ItemWeatherLocation) other;
        // Each field is checked null-safely and every field counts, not just key, so two entries
        // with the same key but different snapshots are unequal.
        if (!Intrinsics.areEqual(this.key,
                that.key))
            return false;
        if (!Intrinsics.areEqual(this.name,
                that.name))
            return false;
        if (!Intrinsics.areEqual(this.notAccent,
                that.notAccent))
            return false;
        if (!Intrinsics.areEqual(this.icon,
                that.icon))
            return false;
        if (!Intrinsics.areEqual(this.background,
                that.background))
            return false;
        if (!Intrinsics.areEqual(this.description,
                that.description))
            return false;
        if (!Intrinsics.areEqual(this.temperature,
                that.temperature))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-based hash over the same seven fields as equals, with null counted as 0. For
        // example, key "a" and name "b" give 97 * 31 + 98 = 3105 before the remaining five fields
        // fold in, with int overflow wrapping silently.
        int result = key == null ? 0 : key.hashCode();
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (notAccent == null ? 0 : notAccent.hashCode());
        result = 31 * result + (icon == null ? 0 : icon.hashCode());
        result = 31 * result + (background == null ? 0 : background.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (temperature == null ? 0 : temperature.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as the text null, so an instance with only key and name set shows
        // five nulls.
        return "ItemWeatherLocation(key=" + this.key + ", name=" + this.name + ", notAccent=" +
                this.notAccent + ", icon=" + this.icon + ", background=" + this.background +
                ", description=" + this.description + ", temperature=" + this.temperature + ')';
    }
}
