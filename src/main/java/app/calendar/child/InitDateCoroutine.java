/*
 * Coroutine body that prepares the fragment's starting pager data. It sets five default drawables
 * as the image pool, fills the shared quote list once, then builds nine CalendarDate items around
 * today, each with a random quote, an image and a matching child page. Type "month" shifts dates
 * by months and any other type by days. Type "date" builds ChildDateFragment pages and any other
 * type builds CalendarChildMonthFragment pages. All work runs synchronously inside invokeSuspend,
 * which never suspends.
 */
package app.calendar.child;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.data.model.CalendarDate;
import app.data.model.Idiom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import vn.telvazo.calendar.R;

@DebugMetadata(c = "vn.telvazo.calendar.fragment.calendar.CalendarChildFragment$initDate$2", f = "CalendarChildFragment.kt", l = {}, m = "invokeSuspend")
public final class InitDateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarChildFragment fragment;

    public InitDateCoroutine(CalendarChildFragment calendarChildFragment, Continuation<? super InitDateCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = calendarChildFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InitDateCoroutine(this.fragment, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        InitDateCoroutine coroutine = new InitDateCoroutine(this.fragment, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ArrayList<Integer> defaultImages = new ArrayList<>();
        defaultImages.add(Integer.valueOf(R.drawable.img_calendar_default));
        defaultImages.add(Integer.valueOf(R.drawable.img_calendar_default_2));
        defaultImages.add(Integer.valueOf(R.drawable.img_calendar_default_3));
        defaultImages.add(Integer.valueOf(R.drawable.img_calendar_default_4));
        defaultImages.add(Integer.valueOf(R.drawable.img_calendar_default_5));
        // Replaces the fragment's pool on each run, and the random picks below draw from it.
        fragment.imageList = defaultImages;
        // The shared quote list is filled only once
        if (CalendarEvents.idioms.size() <= 0) {
            CalendarEvents.idioms.add(new Idiom("Cách tốt nhất để cổ vũ bản thân là cố gắng cổ vũ người khác.", "Mark Twain"));
            CalendarEvents.idioms.add(new Idiom("Hạnh phúc là một sự lựa chọn. Đau khổ cũng là một sự lựa chọn. Hãy lựa chọn khôn ngoan.", " Roy T. Bennett"));
            CalendarEvents.idioms.add(new Idiom("Chất lượng hạnh phúc của bạn phụ thuộc vào chất lượng suy nghĩ của bạn.", "Marcus Aurelius"));
            CalendarEvents.idioms.add(new Idiom("Mọi người sẽ quên những gì bạn nói, quên những gì bạn đã làm, nhưng họ sẽ không bao giờ quên cảm xúc mà bạn mang lại cho họ.", "Maya Angelou"));
            CalendarEvents.idioms.add(new Idiom("Hãy là sự thay đổi mà bạn muốn thấy trên thế giới.", "Mahatma Gandhi"));
            CalendarEvents.idioms.add(new Idiom("Không một hành động tử tế nào, dù nhỏ đến đâu, lại bị lãng phí.", "Aesop"));
            CalendarEvents.idioms.add(new Idiom("Trong đời người có ba điều quan trọng: thứ nhất là sống tử tế, thứ hai là tử tế, và thứ ba là phải tử tế.", "Henry James"));
            CalendarEvents.idioms.add(new Idiom("Không ai trở nên nghèo khó bằng việc chia sẻ và cho đi.", "Anne Frank"));
            CalendarEvents.idioms.add(new Idiom("Một tâm hồn buồn bã cũng có thể gây chết người như một mầm bệnh.", "John Steinbeck"));
        }
        // The fragment gets the same list object, not a copy, so later additions show in both.
        fragment.idiomList = CalendarEvents.idioms;
        // Only fragments is cleared; items keeps any earlier entries, and the nine new ones are
        // appended after them.
        this.fragment.fragments.clear();
        // Build pages for offsets -4..4 around today
        int offset = -4;
        int image = 0;
        while (true) {
            int nextOffset = offset + 1;
            if (offset == 0) {
                // Records the index today's item is about to take, which SetupPagerRunnable later
                // uses as the starting page.
                fragment.todayPosition = fragment.items.size();
            }
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            if (Intrinsics.areEqual(this.fragment.type, "month")) {
                // Field 2 is Calendar.MONTH. With offset -2 on 31 March the result is 31 January,
                // while +1 clamps to 30 April.
                calendar.add(2, offset);
            } else {
                // Field 5 is Calendar.DAY_OF_MONTH, so offsets roll over month and year ends: for
                // example, 2 January minus 4 days is 29 December of the previous year.
                calendar.add(5, offset);
            }
            int day = calendar.get(5);
            // Calendar months are zero-based, so 1 is added to store January as 1.
            int month = calendar.get(2) + 1;
            int year = calendar.get(1);
            // Field 7 is DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
            int dayOfWeek = calendar.get(7);
            Object randomIdiom = this.fragment.idiomList.get(new Random().nextInt(this.fragment.idiomList.size()));
            Intrinsics.checkNotNullExpressionValue(randomIdiom, "idiomList[Random().nextInt(idiomList.size)]");
            Idiom idiom = (Idiom) randomIdiom;
            int dateImage = CalendarEvents.getDateImage(day, month, year);
            // A positive value is used as is; otherwise a random pool image is drawn.
            if (dateImage <= 0) {
                Object randomImage = this.fragment.imageList.get(new Random().nextInt(this.fragment.imageList.size()));
                Intrinsics.checkNotNullExpressionValue(randomImage, "imageList[Random().nextInt(imageList.size)]");
                dateImage = ((Number) randomImage).intValue();
                // Avoid repeating the previous page's image
                if (image > 0 && image == dateImage) {
                    // The redraw is stored in image, which is what the item receives. Image starts
                    // at 0, so the first page never triggers a redraw.
                    Object otherImage = this.fragment.imageList.get(new Random().nextInt(this.fragment.imageList.size()));
                    Intrinsics.checkNotNullExpressionValue(otherImage, "imageList[Random().nextInt(imageList.size)]");
                    image = ((Number) otherImage).intValue();
                } else {
                    image = dateImage;
                }
            } else {
                image = dateImage;
            }
            // Stores today's image.
            if (offset == 0) {
                fragment.todayImage = image;
            }
            CalendarDate calendarDate = new CalendarDate(day, month, year, dayOfWeek, new Integer(image), idiom, null, null, null, null, null, null, null, 8128);
            // Items and fragments grow in step, one page per item.
            this.fragment.items.add(calendarDate);
            // Each page receives its CalendarDate as the parcelable "data" argument.
            if (Intrinsics.areEqual(this.fragment.type, "date")) {
                ArrayList<Fragment> pages = this.fragment.fragments;
                Intrinsics.checkNotNullParameter(calendarDate, "itemObj");
                Fragment childDateFragment = new ChildDateFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", calendarDate);
                childDateFragment.setArguments(bundle);
                pages.add(childDateFragment);
            } else {
                ArrayList<Fragment> pages = this.fragment.fragments;
                Intrinsics.checkNotNullParameter(calendarDate, "itemObj");
                Fragment childCalendarMonthFragment = new CalendarChildMonthFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", calendarDate);
                childCalendarMonthFragment.setArguments(bundle);
                pages.add(childCalendarMonthFragment);
            }
            // Stops after offset 4, so offsets -4 to 4 give nine items; for example, today 10 May
            // in date mode spans 6 to 14 May.
            if (nextOffset > 4) {
                return Unit.INSTANCE;
            }
            offset = nextOffset;
        }
    }
}
