/*
 * Extends the pager's item list by five entries when the selected page nears either end. Page
 * index 2 prepends five earlier dates, the second-to-last page appends five later ones, and any
 * other position does nothing. Each new item steps one day or one month from the current edge item
 * and gets a random quote and an image. The adapter is then told of the inserted range, and a
 * delayed current-item check is posted.
 */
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

public final class LoadMoreItemsRunnable implements Runnable {
    public final CalendarChildFragment fragment;
    public final int position;

    @Override
    public final void run() {
        int position = this.position;
        if (!fragment.isDetached()) {
            // Near the start, prepend items; near the end, append them
            int insertIndex;
            // Index 2 is checked first, so with exactly four items, where 2 is also size minus 2,
            // the list is prepended.
            if (position == 2) {
                insertIndex = 0;
            } else if (position != fragment.items.size() - 2) {
                return;
            } else {
                insertIndex = fragment.items.size();
            }
            int added = 0;
            // Runs five times: added goes from 1 to 5, and the check after the fifth pass fails.
            do {
                added++;
                int step = insertIndex == 0 ? -1 : 1;
                ArrayList<CalendarDate> items = fragment.items;
                // The edge item is the one added on the previous pass, so dates keep moving
                // outward: prepending from 3 March 2024 yields 2 and 1 March, then 29, 28 and 27
                // February.
                CalendarDate neighbour = items.get(insertIndex == 0 ? 0 : items.size() - 1);
                Intrinsics.checkNotNullExpressionValue(neighbour, "itemList[if (positionNee\u20260 else itemList.size - 1]");
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.set(5, neighbour.date);
                // Stored months are 1-based, Calendar months zero-based.
                calendar.set(2, neighbour.month - 1);
                calendar.set(1, neighbour.year);
                if (Intrinsics.areEqual(fragment.type, "date")) {
                    // Type "date" steps by days; any other type steps by months, keeping the
                    // neighbour's day of month where it fits.
                    calendar.add(5, step);
                } else {
                    calendar.add(2, step);
                }
                int day = calendar.get(5);
                int month = calendar.get(2) + 1;
                int year = calendar.get(1);
                int dayOfWeek = calendar.get(7);
                Object randomIdiom = fragment.idiomList.get(new Random().nextInt(fragment.idiomList.size()));
                Intrinsics.checkNotNullExpressionValue(randomIdiom, "idiomList[Random().nextInt(idiomList.size)]");
                Idiom idiom = (Idiom) randomIdiom;
                int dateImage = CalendarEvents.getDateImage(day, month, year);
                if (dateImage <= 0) {
                    Object randomImage = fragment.imageList.get(new Random().nextInt(fragment.imageList.size()));
                    Intrinsics.checkNotNullExpressionValue(randomImage, "imageList[Random().nextInt(imageList.size)]");
                    dateImage = ((Number) randomImage).intValue();
                    Integer neighbourImage = neighbour.image;
                    // Only one redraw is made against the neighbour's image, and a null neighbour
                    // image skips the comparison.
                    if (neighbourImage != null && neighbourImage.intValue() == dateImage) {
                        Object otherImage = fragment.imageList.get(new Random().nextInt(fragment.imageList.size()));
                        Intrinsics.checkNotNullExpressionValue(otherImage, "imageList[Random().nextInt(imageList.size)]");
                        dateImage = ((Number) otherImage).intValue();
                    }
                }
                CalendarDate newItem = new CalendarDate(day, month, year, dayOfWeek, Integer.valueOf(dateImage), idiom, null, null, null, null, null, null, null, 8128);
                ArrayList<CalendarDate> targetItems = fragment.items;
                if (insertIndex == 0) {
                    targetItems.add(insertIndex, newItem);
                } else {
                    targetItems.add(newItem);
                }
            } while (added <= 4);
            RecyclerView.Adapter adapter = fragment.pagerAdapter;
            Intrinsics.checkNotNull(adapter);
            // The five new items sit at 0 to 4 when prepended, or in the last five slots when
            // appended; for example, growing from 9 to 14 items notifies positions 9 to 13.
            int rangeStart = insertIndex != 0 ? fragment.items.size() - 5 : 0;
            adapter.notifyItemRangeInserted(rangeStart, 5);
            new Handler(Looper.getMainLooper()).postDelayed(new LogCurrentItemRunnable(fragment), 1500L);
        }
    }

    public LoadMoreItemsRunnable(CalendarChildFragment calendarChildFragment, int position) {
        this.fragment = calendarChildFragment;
        this.position = position;
    }
}
