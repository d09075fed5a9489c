/*
 * A shared one-argument function that unboxes its argument as a Number, discards it and returns
 * Unit; ChildDateFragment passes it to AsyncTaskRunner as the progress step.
 */
package app.calendar.child;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressNoOpAction extends Lambda implements Function1 {
    public static final ProgressNoOpAction INSTANCE;

    public ProgressNoOpAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        ((Number) object).intValue();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ProgressNoOpAction();
    }
}
