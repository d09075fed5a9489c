// Stand-in for AnyChart's Cartesian chart (AnyChart, a chart renderer, is not served): its
// crosshair, its legend, and line(mapping) adds a line series.
package com.anychart.charts;

import com.anychart.JsObject;
import com.anychart.core.cartesian.series.Line;
import com.anychart.data.Mapping;

public class Cartesian extends JsObject {
    public Cartesian(String expression) {
        super(declare("chart", expression));
    }

    public JsObject crosshair() {
        return new JsObject(jsBase + ".crosshair()");
    }

    public JsObject legend() {
        return new JsObject(jsBase + ".legend()");
    }

    public Line line(Mapping mapping) {
        return new Line(declare("series", jsBase + ".line(" + mapping.jsBase + ")"));
    }
}
