package app.calendar.child;

import android.os.Handler;
import android.os.Looper;

/**
 * After init completes, waits 700 ms on the main looper before building the pager.
 */
public final class DelayedSetupLambda extends f.m.b.f_2 implements f.m.a.b_2 {
    public final CalendarChildFragment fragment;

    public DelayedSetupLambda(CalendarChildFragment calendarChildFragment) {
        super(1);
        this.fragment = calendarChildFragment;
    }

    @Override
    public Object f(Object obj) {
        f.m.b.e_2.d((f.h_2) obj, "it");
        new Handler(Looper.getMainLooper()).postDelayed(new SetupPagerRunnable(this.fragment), 700L);
        return f.h_2.a;
    }
}
