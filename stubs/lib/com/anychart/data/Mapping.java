// Stand-in for AnyChart's data mapping (AnyChart, a chart renderer, is not served).
package com.anychart.data;

import com.anychart.JsObject;

public class Mapping extends JsObject {
    public Mapping(String jsBase) {
        super(jsBase);
    }
}
