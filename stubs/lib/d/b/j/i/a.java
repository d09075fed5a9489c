// Stand-in for AnyChart's chart axis (AnyChart, a chart renderer, is not served).
package d.b.j.i;

import d.b.g_2;

public class a extends g_2 {
    public a(String b) {
        super(b);
    }
}
