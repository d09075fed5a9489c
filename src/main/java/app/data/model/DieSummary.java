/*
 * Holds one summary row with a type code, several count strings and an optional today flag; Gson
 * fills it through the SerializedName keys, and it moves between Android components as a Parcel.
 * writeToParcel writes the type, six strings and the nullable flag in a fixed order that
 * ParcelCreator reads back in the same order.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class DieSummary implements Parcelable {
    public static final Parcelable.Creator<DieSummary> CREATOR;

    @SerializedName("order")
    public final String order;

    /**
     * Without a SerializedName annotation, Gson maps this field by its own name; it is the first
     * value in the parcel.
     */
    public int type;

    @SerializedName("name")
    public final String name;

    @SerializedName("yesterdayNumber")
    public final String yesterdayNumber;

    @SerializedName("totalNumber")
    public final String totalNumber;

    @SerializedName("dieNumber")
    public String dieNumber;

    @SerializedName("yesterdayDieNumber")
    public String yesterdayDieNumber;

    @SerializedName("isToday")
    public final Boolean isToday;

    public DieSummary(int type, String order, String name, String yesterdayNumber, String totalNumber, String dieNumber, String yesterdayDieNumber, Boolean isToday) {
        this.type = type;
        this.order = order;
        this.name = name;
        this.yesterdayNumber = yesterdayNumber;
        this.totalNumber = totalNumber;
        this.dieNumber = dieNumber;
        this.yesterdayDieNumber = yesterdayDieNumber;
        this.isToday = isToday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(order);
        out.writeString(name);
        out.writeString(yesterdayNumber);
        out.writeString(totalNumber);
        out.writeString(dieNumber);
        // Each writeString records null itself, so these strings need no presence flag.
        out.writeString(yesterdayDieNumber);

        // A nullable value is written as a 0/1 presence flag followed by the value.
        Boolean todayValue = isToday;
        if (todayValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(todayValue ? 1 : 0);
        }
    }

    private static final class ParcelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the int and the six strings are read in
            // written order; the last argument reads the flag and reads a value only when the flag
            // is 1, so null, TRUE and FALSE all survive.
            return new DieSummary(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
        }

        @Override
        public Object[] newArray(int i) {
            return new DieSummary[i];
        }
    }

    static {
        CREATOR = new ParcelCreator();
    }
}
