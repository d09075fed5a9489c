// Stand-in for AnyChart's JsObject (AnyChart, a chart renderer, is not served): an object of the
// chart script, known by the script expression or variable name b.
package d.b;

import java.util.Locale;

public class g_2 {
    private static int variableIndex;

    public final String b;

    public g_2(String b) {
        this.b = b;
    }

    /** Declares a new script variable holding expression and returns its name. */
    protected static String declare(String prefix, String expression) {
        String name;
        synchronized (g_2.class) {
            name = prefix + "_" + (++variableIndex);
        }
        a.b().a(String.format(Locale.US, "var %s = %s;", name, expression));
        return name;
    }

    /** A script string literal, or null. */
    public static String a(String value) {
        if (value == null) {
            return "null";
        }
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
