// Stand-in for AnyChart's data set (AnyChart, a chart renderer, is not served): mapAs(mapping) maps
// its fields for one series.
package com.anychart.data;

import com.anychart.JsObject;

public class Set extends JsObject {
    public Set(String expression) {
        super(declare("dataSet", expression));
    }

    public Mapping mapAs(String mapping) {
        return new Mapping(declare("mapping", jsBase + ".mapAs(" + mapping + ")"));
    }
}
