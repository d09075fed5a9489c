// Stand-in for AnyChart's chart axis (AnyChart, a chart renderer, is not served).
package com.anychart.core.axes;

import com.anychart.JsObject;

public class Linear extends JsObject {
    public Linear(String jsBase) {
        super(jsBase);
    }
}
