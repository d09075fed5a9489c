/*
 * Computes the lunar and holiday details for the solar date held by a SolarDayDetailFragment,
 * packaged as a coroutine body. invoke and create each build a fresh loader bound to the same
 * fragment. invokeSuspend does all the work without suspending: it converts the fragment's day,
 * month and year with LunarCalendar and adds the holiday text from CalendarEvents. It returns a
 * HashMap that holds the lunar date array and six strings, under the same seven keys that
 * ChildDateDataLoader produces.
 */
package app.calendar.child;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.storage.LunarCalendar;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "vn.telvazo.calendar.fragment.calendar.CalendarDateDetailFragment$initData$2", f = "CalendarDateDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class CalendarDetailDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SolarDayDetailFragment fragment;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // invoke bypasses create and runs the new instance's body at once, passing Unit as the
        // resume value.
        return new CalendarDetailDataLoader(fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        CalendarDetailDataLoader loader = new CalendarDetailDataLoader(fragment, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) loader;
    }


    @NotNull
    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        // Rethrows if the value passed in is a failed Result; the body has no suspension point, so
        // this is the only resume check.
        ResultKt.throwOnFailure(object);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Field 11 is Calendar.HOUR_OF_DAY, so the CanChi hour pairs the current wall-clock hour
        // (0–23) with the selected date rather than with any stored hour.
        int hour = calendar.get(11);
        LunarCalendar lunarCalendar = LunarCalendar.INSTANCE;
        String canChi = lunarCalendar.getHourCanChi(hour, fragment.getSolarArr()[0], fragment.getSolarArr()[1], fragment.getSolarArr()[2]);
        // solarArr holds day, month (1-based) and year. Calendar months are 0-based, so a month of
        // 3 is set as 2. These sets come after the hour read and before the weekday read, so the
        // weekday reflects the selected date.
        calendar.set(5, fragment.getSolarArr()[0]);
        calendar.set(2, fragment.getSolarArr()[1] - 1);
        calendar.set(1, fragment.getSolarArr()[2]);
        int dayOfWeek = calendar.get(7);
        // lunarArr holds the lunar day, month and year at indexes 0, 1 and 2; the year and month
        // CanChi below read indexes 2 and 1.
        int[] lunarArr = lunarCalendar.solarToLunar(fragment.getSolarArr()[0], fragment.getSolarArr()[1], fragment.getSolarArr()[2]);
        String dayStr = lunarCalendar.getWeekdayName(dayOfWeek);
        String lunarYearStr = "Năm " + lunarCalendar.getYearCanChi(lunarArr[2]);
        String dateCanChi = lunarCalendar.getDayCanChi(fragment.getSolarArr()[0], fragment.getSolarArr()[1], fragment.getSolarArr()[2]);
        String monthCanChi =  lunarCalendar.getMonthCanChi(lunarArr[1],lunarArr[2]);
        String event = CalendarEvents.INSTANCE.getEventsText(fragment.getSolarArr()[0], fragment.getSolarArr()[1], fragment.getSolarArr()[2]);
        Map<String, Object> data = new HashMap<>();
        data.put("lunarDate", lunarArr);
        data.put("dayStr", dayStr);
        data.put("lunarYearStr", lunarYearStr);
        data.put("lunarDateCanChi", dateCanChi);
        data.put("lunarMonthCanChi", monthCanChi);
        data.put("lunarHourCanChi", canChi);
        data.put("event", event);
        return data;
    }

    public CalendarDetailDataLoader(SolarDayDetailFragment fragment, Continuation<? super CalendarDetailDataLoader> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

}
