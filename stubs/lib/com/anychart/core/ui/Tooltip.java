// Stand-in for AnyChart's tooltip (AnyChart, a chart renderer, is not served).
package com.anychart.core.ui;

import com.anychart.APIlib;
import com.anychart.JsObject;

import java.util.Locale;

public class Tooltip extends JsObject {
    public Tooltip(String jsBase) {
        super(jsBase);
    }

    public void position(String position) {
        APIlib.getInstance().addJSLine(String.format(Locale.US, "%s.position(%s);", jsBase, wrapQuotes(position)));
    }

    public void anchor(int anchor) {
        APIlib.getInstance().addJSLine(String.format(Locale.US, "%s.anchor(%d);", jsBase, anchor));
    }

    public void offsetX(double offsetX) {
        APIlib.getInstance().addJSLine(String.format(Locale.US, "%s.offsetX(%s);", jsBase, offsetX));
    }

    public void offsetY(double offsetY) {
        APIlib.getInstance().addJSLine(String.format(Locale.US, "%s.offsetY(%s);", jsBase, offsetY));
    }
}
