/*
 * Holds a weather entry made of a view type, a general block and optional hour and day lists; Gson
 * fills it from the generalInfo, hours and days keys, and it moves through an Android Parcel.
 * writeToParcel writes the view type, then each part behind a presence flag, with sizes before the
 * lists. ParcelCreator reads that sequence back through the parts' own creators. The shorter
 * constructors pass a mask that nulls the lists they omit.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherInfo implements Parcelable {
    public static final Parcelable.Creator<WeatherInfo> CREATOR;

    /**
     * Has no SerializedName, so Gson maps it by field name; the masked constructor puts 2 here
     * when mask bit 1 is set.
     */
    public int viewType;

    @SerializedName("generalInfo")
    public final ItemWeatherGeneral generalInfo;

    @SerializedName("hours")
    public final ArrayList<ItemWeatherHours> hourList;

    @SerializedName("days")
    public final ArrayList<WeatherDay> dayList;

    public WeatherInfo(int viewType, ItemWeatherGeneral generalInfo, ArrayList<ItemWeatherHours> hourList, ArrayList<WeatherDay> dayList) {
        super();
        this.viewType = viewType;
        this.generalInfo = generalInfo;
        this.hourList = hourList;
        this.dayList = dayList;
    }

    /**
     * Mask 12 is 4|8, so both lists become null; bit 1 is clear, so the viewType argument is kept.
     */
    public WeatherInfo(int viewType, ItemWeatherGeneral generalInfo) {
        this(viewType, generalInfo, null, null, 12);
    }

    /**
     * Mask 8 nulls only dayList; hourList and viewType are passed through as given.
     */
    public WeatherInfo(int viewType, ItemWeatherGeneral generalInfo, ArrayList<ItemWeatherHours> hourList) {
        this(viewType, generalInfo, hourList, null, 8);
    }

    // Each set bit of flags replaces the matching argument with its default value.
    public WeatherInfo(int viewType, ItemWeatherGeneral generalInfo, ArrayList<ItemWeatherHours> hourList, ArrayList dayList, int flags) {
        // Bit 1 sets viewType to 2, bit 4 clears hourList and bit 8 clears dayList.
        this((flags & 1) != 0 ? 2 : viewType, generalInfo, (flags & 4) != 0 ? null : hourList, (flags & 8) != 0 ? null : dayList);
        flags = flags & 8;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For example, a null general block, two hours and a null day list are written as viewType, 0,
     * 1, 2, the two hours' data, and then 0.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(viewType);
        ItemWeatherGeneral general = generalInfo;
        if (general == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            general.writeToParcel(out, flags);
        }
        ArrayList<ItemWeatherHours> hours = hourList;
        if (hours == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(hours.size());
            Iterator hourIterator = hours.iterator();
            while(hourIterator.hasNext()) {
                ((ItemWeatherHours)hourIterator.next()).writeToParcel(out, flags);
            }
        }
        ArrayList<WeatherDay> days = dayList;
        if (days == null) {
            out.writeInt(0);
            // The day list is the last part, so a null list ends the method after its 0 flag.
            return;
        }
        out.writeInt(1);
        out.writeInt(days.size());
        Iterator dayIterator = days.iterator();
        while(dayIterator.hasNext()) {
            ((WeatherDay)dayIterator.next()).writeToParcel(out, flags);
        }
    }

    /**
     * The lists compare element by element through ArrayList.equals, which uses each item's own
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeatherInfo)) {
            return false;
        }
        if (this.viewType != ((WeatherInfo)o).viewType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.generalInfo, ((WeatherInfo)o).generalInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hourList, ((WeatherInfo)o).hourList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dayList, ((WeatherInfo)o).dayList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For viewType 2 with every other field null, this gives 62, then (62*31+0)*31 = 59582,
        // and the method returns 59582.
        int result = this.viewType * 31 + (this.generalInfo == null ? 0:this.generalInfo.hashCode());
        ArrayList hours = this.hourList;

        int hoursHash;
        if (hours == null) {
            hoursHash = 0;
        } else {
            hoursHash = hours.hashCode();
        }

        result = (result * 31 + (hoursHash)) * 31;
        ArrayList days = this.dayList;

        int daysHash;
        if (days == null) {
            daysHash = 0;
        } else {
            daysHash = days.hashCode();
        }
        return result + daysHash;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("ItemWeather(viewType=").append(this.viewType).append(", generalInfo=").append(this.generalInfo).append(", hourList=").append(this.hourList).append(", dayList=").append(this.dayList).append(')').toString();
    }

    static {
        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Creator<WeatherInfo>{
        @Override
        public WeatherInfo createFromParcel(Parcel parcel) {
            WeatherInfo result;
            int viewType = parcel.readInt();
            // Counts the day entries read so far; it starts at 0 so the loop below stops after
            // exactly dayCount reads.
            int dayIndex = 0;
            // The flag is read before the block, matching the write order; a 0 flag reads nothing
            // more.
            ItemWeatherGeneral generalInfo = parcel.readInt() == 0 ? null:ItemWeatherGeneral.CREATOR.createFromParcel(parcel);
            ArrayList hourList;
            if (parcel.readInt() == 0) {
                hourList = null;
            } else {
                int hourCount = parcel.readInt();
                // Sized from the written count; a count of 0 leaves an empty, non-null list.
                hourList = new ArrayList(hourCount);
                int i = 0;

                while(i != hourCount) {
                    hourList.add(ItemWeatherHours.CREATOR.createFromParcel(parcel));
                    ++i;
                }
            }
            ArrayList dayList;
            if (parcel.readInt() == 0) {
                dayList = null;
            } else {
                int dayCount = parcel.readInt();
                dayList = new ArrayList(dayCount);
                // Each pass reads one full WeatherDay layout, so a count that differs from the
                // written items would misalign every later read.
                while(dayIndex != dayCount) {
                    dayList.add(WeatherDay.CREATOR.createFromParcel(parcel));
                    ++dayIndex;
                }
            }

            // Uses the four-argument constructor, so the viewType read from the parcel is kept as
            // it is and no mask applies.
            result = new WeatherInfo(viewType, generalInfo, hourList, dayList);
            return result;
        }
        public WeatherInfo[] newArray(int i) {
            return new WeatherInfo[i];
        }
    }
}
