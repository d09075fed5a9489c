// Stand-in for AnyChart's APIlib (AnyChart, a chart renderer, is not served): getInstance() is the
// instance, addJSLine(js) adds one script line to the active chart view.
package com.anychart;

public final class APIlib {
    private static APIlib instance;
    private AnyChartView activeView;

    public static synchronized APIlib getInstance() {
        if (instance == null) {
            instance = new APIlib();
        }
        return instance;
    }

    public void setActiveAnyChartView(AnyChartView view) {
        this.activeView = view;
    }

    public void addJSLine(String js) {
        if (activeView != null) {
            activeView.addScript(js);
        }
    }
}
