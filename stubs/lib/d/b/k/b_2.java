// Stand-in for AnyChart's data set (AnyChart, a chart renderer, is not served): b(mapping) maps its
// fields for one series.
package d.b.k;

import d.b.g_2;

public class b_2 extends g_2 {
    public b_2(String expression) {
        super(declare("dataSet", expression));
    }

    public a b(String mapping) {
        return new a(declare("mapping", b + ".mapAs(" + mapping + ")"));
    }
}
