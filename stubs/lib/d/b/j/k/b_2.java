// Stand-in for AnyChart's axis labels (AnyChart, a chart renderer, is not served).
package d.b.j.k;

import d.b.g_2;

public class b_2 extends g_2 {
    public b_2(String b) {
        super(b);
    }
}
