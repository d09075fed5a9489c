/*
 * Holds a day and month with an event text and carries them through an Android Parcel.
 * writeToParcel writes date, month and event in that order, and ParcelCreator reads them back in
 * the same order through the constructor. equals and hashCode both use all three fields.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DateEvent implements Parcelable {
    public static final Parcelable.Creator<DateEvent> CREATOR;

    public final String event;

    public final int date;

    public final int month;

    public DateEvent(int date, int month, String event) {
        this.date = date;
        this.month = month;
        this.event = event;
    }

    public final int getDate() {
        return date;
    }

    public final int getMonth() {
        return month;
    }

    public final String getEvent() {
        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is two ints followed by one string, and createFromParcel depends on this exact
     * order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(new Integer(date));
        out.writeInt(new Integer(month));
        out.writeString(event);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DateEvent)) {
            return false;
        } else {
            if (this.date != ((DateEvent)o).date) {
                return false;
            } else if (this.month != ((DateEvent)o).month) {
                return false;
            } else if (!Intrinsics.areEqual(this.event, ((DateEvent)o).event)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // For date 3 and month 4 the prefix is (3*31+4)*31 = 3007, to which the event's hash is
        // added.
        return (this.date * 31 + this.month) * 31 + this.event.hashCode();
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("ItemDateEvent(date=").append(this.date).append(", month=").append(this.month).append(", event=").append(this.event).append(')').toString();
    }

    static {
        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Creator<DateEvent>{
        @Override
        public DateEvent createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readInt gives the date and the
            // second the month, matching the write order.
            return new DateEvent(parcel.readInt(), parcel.readInt(), parcel.readString());
        }

        @Override
        public DateEvent[] newArray(int size) {
            return new DateEvent[size];
        }
    }
}
