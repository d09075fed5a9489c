// Stand-in for AnyChart's series state settings (AnyChart, a chart renderer, is not served): the
// markers of that state.
package com.anychart.core;

import com.anychart.JsObject;
import com.anychart.core.ui.MarkersFactory;

public class StateSettings extends JsObject {
    public StateSettings(String jsBase) {
        super(jsBase);
    }

    public MarkersFactory markers() {
        return new MarkersFactory(jsBase + ".markers()");
    }
}
