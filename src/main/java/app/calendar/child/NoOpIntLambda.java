package app.calendar.child;

/**
 * Shared callback that accepts an int and ignores it.
 */
public final class NoOpIntLambda extends f.m.b.f_2 implements f.m.a.b_2 {
    public static final NoOpIntLambda INSTANCE = new NoOpIntLambda();

    public NoOpIntLambda() {
        super(1);
    }

    @Override
    public Object f(Object obj) {
        ((Number) obj).intValue();
        return f.h_2.a;
    }
}
