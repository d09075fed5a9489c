// Stand-in for AnyChart's Cartesian chart (AnyChart, a chart renderer, is not served): crosshair c(),
// legend d(), and e(mapping) adds a line series.
package d.b.i;

import d.b.g_2;

public class a extends g_2 {
    public a(String expression) {
        super(declare("chart", expression));
    }

    public g_2 c() {
        return new g_2(b + ".crosshair()");
    }

    public g_2 d() {
        return new g_2(b + ".legend()");
    }

    public d.b.j.j.a.d_2 e(d.b.k.a mapping) {
        return new d.b.j.j.a.d_2(declare("series", b + ".line(" + mapping.b + ")"));
    }
}
