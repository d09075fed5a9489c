/*
 * A shared zero-argument Kotlin function that does nothing and returns Unit, for places that need
 * a completion callback but no action.
 */
package app.calendar.child;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishNoOp extends Lambda implements Function0 {
    public static final FinishNoOp INSTANCE;

    static {
        INSTANCE = new FinishNoOp();
    }

    public FinishNoOp() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
