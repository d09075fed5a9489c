/*
 * One-argument callback that, given a Unit result, schedules SetupPagerRunnable on the main looper
 * 700 ms later and returns Unit.
 */
package app.calendar.child;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DelayedSetupLambda extends Lambda implements Function1 {
    public final CalendarChildFragment fragment;

    public DelayedSetupLambda(CalendarChildFragment calendarChildFragment) {
        super(1);
        this.fragment = calendarChildFragment;
    }

    @Override
    public Object invoke(Object result) {
        // Throws if the argument is null, and the cast throws ClassCastException if it is not a
        // Unit.
        Intrinsics.checkNotNullParameter((Unit) result, "it");
        new Handler(Looper.getMainLooper()).postDelayed(new SetupPagerRunnable(this.fragment), 700L);
        return Unit.INSTANCE;
    }
}
