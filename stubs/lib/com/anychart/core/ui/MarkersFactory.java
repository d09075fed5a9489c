// Stand-in for AnyChart's series markers (AnyChart, a chart renderer, is not served).
package com.anychart.core.ui;

import com.anychart.APIlib;
import com.anychart.JsObject;

import java.util.Locale;

public class MarkersFactory extends JsObject {
    public MarkersFactory(String jsBase) {
        super(jsBase);
    }

    public void enabled(Boolean enabled) {
        APIlib.getInstance().addJSLine(String.format(Locale.US, "%s.enabled(%s);", jsBase, enabled));
    }

    public void size(double size) {
        APIlib.getInstance().addJSLine(String.format(Locale.US, "%s.size(%s);", jsBase, size));
    }

    public void type(int type) {
        APIlib.getInstance().addJSLine(String.format(Locale.US, "%s.type(%d);", jsBase, type));
    }
}
