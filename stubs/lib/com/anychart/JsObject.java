// Stand-in for AnyChart's JsObject (AnyChart, a chart renderer, is not served): an object of the
// chart script, known by the script expression or variable name jsBase.
package com.anychart;

import java.util.Locale;

public class JsObject {
    private static int variableIndex;

    public final String jsBase;

    public JsObject(String jsBase) {
        this.jsBase = jsBase;
    }

    /** Declares a new script variable holding expression and returns its name. */
    protected static String declare(String prefix, String expression) {
        String name;
        synchronized (JsObject.class) {
            name = prefix + "_" + (++variableIndex);
        }
        APIlib.getInstance().addJSLine(String.format(Locale.US, "var %s = %s;", name, expression));
        return name;
    }

    /** A script string literal, or null. */
    public static String wrapQuotes(String value) {
        if (value == null) {
            return "null";
        }
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
