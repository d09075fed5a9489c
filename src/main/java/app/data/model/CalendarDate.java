/*
 * Holds one calendar day with optional lunar date, idiom, image, zodiac and event values, plus an
 * optional list of further CalendarDate entries, and moves it through an Android Parcel.
 * writeToParcel and the nested ParcelCreator must handle fields in the same order: four ints
 * first, then each nullable value as a presence flag plus value, then the event string, then the
 * list. The list is written by recursing into each element, so a whole tree of days travels in one
 * parcel. equals and hashCode cover all thirteen fields, so two entries match only when their
 * nested lists also match.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDate implements Parcelable {
    /**
     * Assigned once in the static block to a ParcelCreator; that creator also rebuilds every
     * element of dateOfMonthList.
     */
    public static final Parcelable.Creator<CalendarDate> CREATOR;

    public final Integer image;

    /**
     * Nullable Boolean; the parcel keeps null, TRUE and FALSE apart with a presence flag followed
     * by 1 or 0.
     */
    public final Boolean otherMonth;

    public final Idiom idiom;

    /**
     * Unlike the other fields this list is not final, so it can be replaced after construction;
     * both equals and hashCode read it, so replacing it while the instance sits in a hash-based
     * collection leaves it under a stale hash.
     */
    public ArrayList<CalendarDate> dateOfMonthList;

    public final Integer zodiacType;

    public final int date;

    public final int year;

    public final String event;

    public final int month;

    public final int dayOfWeek;

    public final Integer lunarYear;

    public final Integer lunarMonth;

    public final Integer lunarDate;

    /**
     * Stores every argument as given with no checks; null values are kept and later written as
     * absent flags.
     */
    public CalendarDate(int date, int month, int year, int dayOfWeek, Integer image, Idiom idiom, Integer lunarDate, Integer lunarMonth, Integer lunarYear, Boolean otherMonth, Integer zodiacType, String event, ArrayList<CalendarDate> dateOfMonthList) {
        this.date = date;
        this.month = month;
        this.year = year;
        this.dayOfWeek = dayOfWeek;
        this.image = image;
        this.idiom = idiom;
        this.lunarDate = lunarDate;
        this.lunarMonth = lunarMonth;
        this.lunarYear = lunarYear;
        this.otherMonth = otherMonth;
        this.zodiacType = zodiacType;
        this.event = event;
        this.dateOfMonthList = dateOfMonthList;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public CalendarDate(int date, int month, int year, int dayOfWeek, Integer image, Idiom idiom, Integer lunarDate, Integer lunarMonth, Integer lunarYear, Boolean otherMonth, Integer zodiacType, String event, ArrayList dateOfMonthList, int defaultsMask) {
        // The mask bits count from the first argument: 16 is image and 2048 is event. For example,
        // mask 16|512 gives a null image and otherMonth FALSE; 4096 gives a null dateOfMonthList.
        this(date, month, year, dayOfWeek, (defaultsMask & 16) != 0 ? null : image, (defaultsMask & 32) != 0 ? null : idiom, (defaultsMask & 64) != 0 ? null : lunarDate, (defaultsMask & 128) != 0 ? null : lunarMonth, (defaultsMask & 256) != 0 ? null : lunarYear, (defaultsMask & 512) != 0 ? Boolean.FALSE : otherMonth, (defaultsMask & 1024) != 0 ? Integer.valueOf(0) : zodiacType, (defaultsMask & 2048) != 0 ? "" : event, (defaultsMask & 4096) != 0 ? null : dateOfMonthList);
    }

    public final int getDate() {
        return date;
    }

    public final int getMonth() {
        return month;
    }

    public final int getYear() {
        return year;
    }

    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with ParcelCreator.createFromParcel; adding, removing
     * or reordering a write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(date);
        out.writeInt(month);
        out.writeInt(year);
        out.writeInt(dayOfWeek);
        // Nullable values are written as a 0/1 presence flag followed by the value.
        Integer imageValue = image;
        // For example, image 7 is written as the ints 1, 7, while a null image is written as the
        // single int 0.
        if (imageValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(imageValue);
        }

        Idiom idiomValue = idiom;
        if (idiomValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // After the flag the idiom writes its own two strings, which Idiom.CREATOR reads back.
            idiomValue.writeToParcel(out, flags);
        }

        Integer lunarDateValue = lunarDate;
        if (lunarDateValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(lunarDateValue);
        }

        Integer lunarMonthValue = lunarMonth;
        if (lunarMonthValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(lunarMonthValue);
        }

        Integer lunarYearValue = lunarYear;
        if (lunarYearValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(lunarYearValue);
        }

        Boolean otherMonthValue = otherMonth;
        if (otherMonthValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // TRUE becomes 1, 1; FALSE becomes 1, 0; null becomes just 0.
            out.writeInt(otherMonthValue ? 1 : 0);
        }

        Integer zodiacTypeValue = zodiacType;
        if (zodiacTypeValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(zodiacTypeValue);
        }

        // The event gets no presence flag because Parcel.writeString records null itself, so
        // readString returns either null or the text.
        out.writeString(event);
        ArrayList<CalendarDate> list = dateOfMonthList;
        // A null list writes only 0 and returns; an empty list writes 1 and then a count of 0, so
        // the reader keeps null and empty apart.
        if (list == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        out.writeInt(list.size());
        Iterator iterator = list.iterator();

        // Each element writes its full layout, including its own nested list, so the tree's depth
        // is carried in the data.
        while(iterator.hasNext()) {
            ((CalendarDate)iterator.next()).writeToParcel(out, flags);
        }
    }

    /**
     * Compares the four ints first, then each nullable field with Intrinsics.areEqual, which
     * treats two nulls as equal; the lists compare element by element through CalendarDate.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CalendarDate)) {
            return false;
        } else {
            if (this.date != ((CalendarDate)o).date) {
                return false;
            } else if (this.month != ((CalendarDate)o).month) {
                return false;
            } else if (this.year != ((CalendarDate)o).year) {
                return false;
            } else if (this.dayOfWeek != ((CalendarDate)o).dayOfWeek) {
                return false;
            } else if (!Intrinsics.areEqual(this.image, ((CalendarDate)o).image)) {
                return false;
            } else if (!Intrinsics.areEqual(this.idiom, ((CalendarDate)o).idiom)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lunarDate, ((CalendarDate)o).lunarDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lunarMonth, ((CalendarDate)o).lunarMonth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lunarYear, ((CalendarDate)o).lunarYear)) {
                return false;
            } else if (!Intrinsics.areEqual(this.otherMonth, ((CalendarDate)o).otherMonth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.zodiacType, ((CalendarDate)o).zodiacType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.event, ((CalendarDate)o).event)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateOfMonthList, ((CalendarDate)o).dateOfMonthList)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order: multiply by 31, add the next field's hash, with null
        // adding 0; ints wrap on overflow. For date 1, month 2, year 0 and dayOfWeek 0 the prefix
        // is ((1*31+2)*31+0)*31+0 = 31713.
        int result = ((((this.date * 31 + this.month) * 31 + this.year) * 31 + this.dayOfWeek) * 31 + (this.image == null ? 0 : this.image.hashCode())) * 31 + (this.idiom == null ? 0 : this.idiom.hashCode());
        int fieldHash;
        if (this.lunarDate == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.lunarDate.hashCode();
        }

        // The trailing multiply by 31 prepares for the next field, so each following step only
        // adds a hash and multiplies again.
        result = (result * 31 + fieldHash) * 31;
        if (this.lunarMonth == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.lunarMonth.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.lunarYear == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.lunarYear.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.otherMonth == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.otherMonth.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.zodiacType == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.zodiacType.hashCode();
        }

        fieldHash = (result + fieldHash) * 31 + (this.event == null ? 0 : this.event.hashCode());
        ArrayList list = this.dateOfMonthList;
        int listHash;
        if (list == null) {
            listHash = 0;
        } else {
            listHash = list.hashCode();
        }

        // ArrayList.hashCode walks each nested CalendarDate.hashCode, so deep lists cost time
        // proportional to the whole tree.
        return fieldHash * 31 + listHash;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("ItemDate(date=").append(this.date).append(", month=").append(this.month).append(", year=").append(this.year).append(", dayOfWeek=").append(this.dayOfWeek).append(", image=").append(this.image).append(", idiom=").append(this.idiom).append(", lunarDate=").append(this.lunarDate).append(", lunarMonth=").append(this.lunarMonth).append(", lunarYear=").append(this.lunarYear).append(", otherMonth=").append(this.otherMonth).append(", zodiacType=").append(this.zodiacType).append(", event=").append(this.event).append(", dateOfMonthList=").append(this.dateOfMonthList).append(')').toString();
    }

    static {
        // Created when the class loads, so the creator exists before any parcel is read.
        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Creator<CalendarDate>{
        @Override
        public CalendarDate createFromParcel(Parcel parcel) {
            // These reads mirror the writes in writeToParcel one for one.
            int date = parcel.readInt();
            int month = parcel.readInt();
            int year = parcel.readInt();
            int dayOfWeek = parcel.readInt();
            // The condition runs first, so the flag is read before the value; a 0 flag consumes
            // one int and a 1 flag consumes two.
            Integer image = parcel.readInt() == 0 ? null:parcel.readInt();
            Idiom idiom = parcel.readInt() == 0 ? null:Idiom.CREATOR.createFromParcel(parcel);
            Integer lunarDate = parcel.readInt() == 0 ? null:parcel.readInt();
            Integer lunarMonth = parcel.readInt() == 0 ? null:parcel.readInt();
            Integer lunarYear = parcel.readInt() == 0 ? null:parcel.readInt();
            Boolean otherMonth = parcel.readInt() == 0 ? null:parcel.readInt() != 0;
            Integer zodiacType = parcel.readInt() == 0 ? null:parcel.readInt();
            String event = parcel.readString();
            ArrayList list;
            if (parcel.readInt() == 0) {
                list = null;
            } else {
                int count = parcel.readInt();
                // The count sizes the list up front; a count of 0 yields an empty, non-null list.
                list = new ArrayList(count);

                for(int i = 0; i != count; ++i) {
                    // Rebuilds each child through the same creator, recursing into the child's own
                    // list.
                    list.add(CREATOR.createFromParcel(parcel));
                }
            }
            // Goes through the plain constructor, so absent values stay null instead of taking the
            // masked constructor's defaults.
            return new CalendarDate(date, month, year, dayOfWeek, image, idiom, lunarDate, lunarMonth, lunarYear, otherMonth, zodiacType, event, list);
        }

        @Override
        public CalendarDate[] newArray(int size) {
            return new CalendarDate[size];
        }
    }
}
