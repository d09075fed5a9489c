// Stand-in for AnyChart's APIlib (AnyChart, a chart renderer, is not served): b() is the instance,
// a(js) adds one script line to the active chart view.
package d.b;

import com.anychart.AnyChartView;

public final class a {
    private static a instance;
    private AnyChartView activeView;

    public static synchronized a b() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void setActiveAnyChartView(AnyChartView view) {
        this.activeView = view;
    }

    public void a(String js) {
        if (activeView != null) {
            activeView.addScript(js);
        }
    }
}
