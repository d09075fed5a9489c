package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the menu the server sends: its display name (may hold HTML) and the type of screen it
 * opens (1 Covid, 2 weather, 3 calendar). Both may be null.
 */
public final class ItemCategory implements Parcelable {
    public static final Parcelable.Creator<ItemCategory> CREATOR = new ParcelCreator();

    public final String name;
    public final Integer type;

    public ItemCategory(String name, Integer type) {
        this.name = name;
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The layout is name, then a presence flag for type, then its value.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        // A null type is written as flag 0 with no value, so the reader must read the flag before
        // the value.
        if (type == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(type);
        }
    }

    private static final class ParcelCreator implements Creator<ItemCategory> {
        @Override
        public ItemCategory createFromParcel(Parcel parcel) {
            // Reads follow the write order: name, then flag, then value.
            String name = parcel.readString();
            // The value is read only when the flag is non-zero, mirroring writeToParcel.
            return new ItemCategory(name, parcel.readInt() == 0 ? null : parcel.readInt());
        }

        @Override
        public ItemCategory[] newArray(int size) {
            return new ItemCategory[size];
        }
    }
}
