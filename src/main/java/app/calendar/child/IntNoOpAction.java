/*
 * A shared one-argument function that discards its argument and returns Unit. It first unboxes the
 * argument as a Number, so a non-numeric value throws ClassCastException and null throws
 * NullPointerException.
 */
package app.calendar.child;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntNoOpAction extends Lambda implements Function1 {
    public static final IntNoOpAction INSTANCE;

    static {
        INSTANCE = new IntNoOpAction();
    }

    public IntNoOpAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        ((Number) object).intValue();
        return Unit.INSTANCE;
    }
}
