// Stand-in for AnyChart's line series (AnyChart, a chart renderer, is not served): its hovered
// state, its name and its tooltip.
package com.anychart.core.cartesian.series;

import com.anychart.APIlib;
import com.anychart.JsObject;
import com.anychart.core.StateSettings;
import com.anychart.core.ui.Tooltip;

import java.util.Locale;

public class Line extends JsObject {
    public Line(String jsBase) {
        super(jsBase);
    }

    public StateSettings hovered() {
        return new StateSettings(jsBase + ".hovered()");
    }

    public void name(String name) {
        APIlib.getInstance().addJSLine(String.format(Locale.US, "%s.name(%s);", jsBase, wrapQuotes(name)));
    }

    public Tooltip tooltip() {
        return new Tooltip(jsBase + ".tooltip()");
    }
}
