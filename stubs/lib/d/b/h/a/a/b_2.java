// Stand-in for AnyChart's ValueDataEntry (AnyChart, a chart renderer, is not served): an entry with
// x and value.
package d.b.h.a.a;

public class b_2 extends a {
    public b_2(String x, Number value) {
        b("x", x);
        b("value", value);
    }
}
