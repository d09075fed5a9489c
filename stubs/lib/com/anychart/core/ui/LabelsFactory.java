// Stand-in for AnyChart's axis labels (AnyChart, a chart renderer, is not served).
package com.anychart.core.ui;

import com.anychart.JsObject;

public class LabelsFactory extends JsObject {
    public LabelsFactory(String jsBase) {
        super(jsBase);
    }
}
