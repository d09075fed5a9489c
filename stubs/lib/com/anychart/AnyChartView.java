// Stand-in for AnyChart for Android's AnyChartView (AnyChart, a chart renderer, is not served by the
// registry). It keeps the chart script its callers build and shows the view; it draws no chart.
package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A chart view. The newest view is the one the script lines go to (APIlib), as in AnyChart; setChart
 * adds the lines that draw the chart into its container and ends the loading state.
 */
public class AnyChartView extends FrameLayout {
    private final StringBuilder script = new StringBuilder();
    private View progressBar;
    private boolean zoomEnabled;

    public AnyChartView(Context context) {
        this(context, null);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        APIlib.getInstance().setActiveAnyChartView(this);
    }

    /** The view shown while the chart loads; hidden once the chart is set. */
    public void setProgressBar(View progressBar) {
        this.progressBar = progressBar;
    }

    public void setZoomEnabled(Boolean enabled) {
        this.zoomEnabled = enabled != null && enabled;
    }

    public void setChart(JsObject chart) {
        addScript(chart.jsBase + ".container(\"container\");");
        addScript(chart.jsBase + ".draw();");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }

    public void addScript(String line) {
        script.append(line).append('\n');
    }

    /** The chart script built so far, one statement a line. */
    public String getScript() {
        return script.toString();
    }
}
