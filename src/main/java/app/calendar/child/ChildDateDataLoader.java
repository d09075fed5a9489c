/*
 * Builds, as a coroutine body, the lunar details for the CalendarDate carried by a
 * ChildDateFragment. invokeSuspend converts the item's day, month and year with LunarCalendar and
 * adds the holiday text from CalendarEvents. It returns a HashMap with the same seven keys as
 * CalendarDetailDataLoader. invoke and create each make a new loader bound to the same fragment.
 */
package app.calendar.child;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import app.storage.LunarCalendar;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "vn.telvazo.calendar.fragment.calendar.CalendarChildDateFragment$initData$2", f = "CalendarChildDateFragment.kt", l = {}, m = "invokeSuspend")
public final class ChildDateDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChildDateFragment fragment;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs the fresh instance's body directly, passing Unit as the resume value and never
        // suspending.
        return new ChildDateDataLoader(fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }


    @NotNull
    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        // A failed Result passed in is rethrown here before any work is done.
        ResultKt.throwOnFailure(object);
        LunarCalendar lunar = LunarCalendar.INSTANCE;
        // getItem throws if the fragment never received its date, so this body must run after
        // ChildDateFragment.onCreate has set the item.
        int[] lunarArr = lunar.solarToLunar(fragment.getItem().getDate(), fragment.getItem().getMonth(), fragment.getItem().getYear());
        // The weekday comes from the item itself rather than being computed from a Calendar, as
        // the detail loader does.
        String dayStr = lunar.getWeekdayName(fragment.getItem().getDayOfWeek());
        String lunarYearStr = "Năm " + lunar.getYearCanChi(lunarArr[2]);
        String lunarDate = lunar.getDayCanChi(fragment.getItem().getDate(), fragment.getItem().getMonth(), fragment.getItem().getYear());
        String lunarMonth = lunar.getMonthCanChi(lunarArr[1], lunarArr[2]);
        // Field 11 is HOUR_OF_DAY, so the hour part comes from the current time, not from the
        // item.
        String lunarHour = lunar.getHourCanChi(Calendar.getInstance(Locale.getDefault()).get(11), fragment.getItem().getDate(), fragment.getItem().getMonth(), fragment.getItem().getYear());
        String event = CalendarEvents.INSTANCE.getEventsText(fragment.getItem().getDate(), fragment.getItem().getMonth(), fragment.getItem().getYear());
        HashMap info = new HashMap<>();
        info.put("lunarDate", lunarArr);
        info.put("dayStr", dayStr);
        info.put("lunarYearStr", lunarYearStr);
        info.put("lunarDateCanChi", lunarDate);
        info.put("lunarMonthCanChi", lunarMonth);
        info.put("lunarHourCanChi", lunarHour);
        info.put("event", event);
        return info;
    }

    public ChildDateDataLoader(ChildDateFragment fragment, Continuation<? super ChildDateDataLoader> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ChildDateDataLoader loader = new ChildDateDataLoader(fragment, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) loader;
    }

}
