/*
 * Holds one hour entry as an int icon value plus name and hour strings. Android passes it between
 * components as a Parcelable, and equals, hashCode and toString are based on those three fields.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ItemZodiacHour implements Parcelable {

    public final int icon;
    public final String name;
    public final String hour;

    public ItemZodiacHour(int icon,
                          String name,
                          String hour) {
        super();
        this.icon = icon;
        this.name = name;
        this.hour = hour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The int goes first and the two strings follow. createFromParcel reads icon, name and
        // hour in that same order.
        out.writeInt(this.icon);
        out.writeString(this.name);
        out.writeString(this.hour);
    }

    public static final Creator<ItemZodiacHour> CREATOR =
            new Creator<ItemZodiacHour>() {
                @Override
                public ItemZodiacHour createFromParcel(Parcel parcel) {
                    return new ItemZodiacHour(parcel.readInt(),
                            parcel.readString(),
                            parcel.readString());
                }

                @Override
                public ItemZodiacHour[] newArray(int size) {
                    return new ItemZodiacHour[size];
                }
            };

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ItemZodiacHour))
            return false;
        ItemZodiacHour that = (ItemZodiacHour) other;
        if (!(this.icon == that.icon))
            return false;
        if (!Intrinsics.areEqual(this.name,
                that.name))
            return false;
        if (!Intrinsics.areEqual(this.hour,
                that.hour))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: icon 2, name "a" and hour "b" give 2, then 31 * 2 + 97 = 159, then 31 * 159 +
        // 98 = 5027.
        int result = icon;
        result = 31 * result + name.hashCode();
        result = 31 * result + hour.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ItemZodiacHour(icon=" + this.icon + ", name=" + this.name + ", hour=" +
                this.hour + ')';
    }
}
