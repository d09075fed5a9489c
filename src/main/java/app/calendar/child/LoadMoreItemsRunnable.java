package app.calendar.child;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.CalendarDate;
import app.data.model.Idiom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends the page list by five entries when the pager settles two pages from either end.
 */
public final class LoadMoreItemsRunnable implements Runnable {
    public final CalendarChildFragment fragment;
    public final int position;

    @Override
    public final void run() {
        CalendarChildFragment calendarChildFragment = this.fragment;
        int position = this.position;
        // Does nothing once the fragment is removed, since this runs after a delay.
        if (!calendarChildFragment.isDetached()) {
            // Near the start, prepend items; near the end, append them
            int insertIndex;
            // Position 2 prepends; size-2 appends; anything else returns. If both match,
            // prepending wins.
            if (position == 2) {
                insertIndex = 0;
            } else if (position != calendarChildFragment.items.size() - 2) {
                return;
            } else {
                insertIndex = calendarChildFragment.items.size();
            }
            int added = 0;
            do {
                added++;
                // Each new entry is one day or month before the first item, or after the last one.
                int step = insertIndex == 0 ? -1 : 1;
                ArrayList<CalendarDate> arrayList = calendarChildFragment.items;
                // Re-read every pass, so each new item continues from the one just inserted.
                CalendarDate calendarDate = arrayList.get(insertIndex == 0 ? 0 : arrayList.size() - 1);
                Intrinsics.checkNotNullExpressionValue(calendarDate, "itemList[if (positionNee\u20260 else itemList.size - 1]");
                CalendarDate calendarDate2 = calendarDate;
                Calendar instance = Calendar.getInstance(Locale.getDefault());
                instance.set(5, calendarDate2.date);
                // Stored months are 1-based; Calendar expects 0-based.
                instance.set(2, calendarDate2.month - 1);
                instance.set(1, calendarDate2.year);
                if (Intrinsics.areEqual(calendarChildFragment.type, "date")) {
                    instance.add(5, step);
                } else {
                    instance.add(2, step);
                }
                int day = instance.get(5);
                int month = instance.get(2) + 1;
                int year = instance.get(1);
                int dayOfWeek = instance.get(7);
                Object obj = calendarChildFragment.detailItems.get(new Random().nextInt(calendarChildFragment.detailItems.size()));
                Intrinsics.checkNotNullExpressionValue(obj, "idiomList[Random().nextInt(idiomList.size)]");
                Idiom idiom = (Idiom) obj;
                int dateImage = CalendarEvents.getDateImage(day, month, year);
                if (dateImage <= 0) {
                    Object randomImage = calendarChildFragment.dayNumbers.get(new Random().nextInt(calendarChildFragment.dayNumbers.size()));
                    Intrinsics.checkNotNullExpressionValue(randomImage, "imageList[Random().nextInt(imageList.size)]");
                    dateImage = ((Number) randomImage).intValue();
                    Integer num = calendarDate2.image;
                    // Avoids repeating the neighbour's image once; the second draw may still
                    // match.
                    if (num != null && num.intValue() == dateImage) {
                        Object otherImage = calendarChildFragment.dayNumbers.get(new Random().nextInt(calendarChildFragment.dayNumbers.size()));
                        Intrinsics.checkNotNullExpressionValue(otherImage, "imageList[Random().nextInt(imageList.size)]");
                        dateImage = ((Number) otherImage).intValue();
                    }
                }
                CalendarDate calendarDate3 = new CalendarDate(day, month, year, dayOfWeek, Integer.valueOf(dateImage), idiom, null, null, null, null, null, null, null, 8128);
                ArrayList<CalendarDate> arrayList2 = calendarChildFragment.items;
                if (insertIndex == 0) {
                    arrayList2.add(insertIndex, calendarDate3);
                } else {
                    arrayList2.add(calendarDate3);
                }
            } while (added <= 4);
            RecyclerView.Adapter adapter = calendarChildFragment.pagerAdapter;
            Intrinsics.checkNotNull(adapter);
            // Notifies exactly the five inserted positions: 0..4 when prepending, last five when
            // appending.
            int rangeStart = insertIndex != 0 ? calendarChildFragment.items.size() - 5 : 0;
            adapter.notifyItemRangeInserted(rangeStart, 5);
            // Logs the pager position 1.5 s later, after the insert has been applied.
            new Handler(Looper.getMainLooper()).postDelayed(new LogCurrentItemRunnable(calendarChildFragment), 1500L);
        }
    }

    public LoadMoreItemsRunnable(CalendarChildFragment calendarChildFragment, int position) {
        this.fragment = calendarChildFragment;
        this.position = position;
    }
}
