/*
 * A shared zero-argument function that does nothing and returns Unit; its single instance is
 * created in the static block and reused.
 */
package app.calendar.child;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SimpleNoOp extends Lambda implements Function0 {
    public static final SimpleNoOp INSTANCE;

    static {
        INSTANCE = new SimpleNoOp();
    }

    public SimpleNoOp() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
