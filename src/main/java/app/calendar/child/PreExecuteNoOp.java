/*
 * A shared zero-argument function that does nothing and returns Unit; ChildDateFragment passes it
 * to AsyncTaskRunner as the pre-execute step.
 */
package app.calendar.child;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreExecuteNoOp extends Lambda implements Function0 {
    public static final PreExecuteNoOp INSTANCE;

    static {
        INSTANCE = new PreExecuteNoOp();
    }

    public PreExecuteNoOp() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
