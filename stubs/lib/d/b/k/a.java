// Stand-in for AnyChart's data mapping (AnyChart, a chart renderer, is not served).
package d.b.k;

import d.b.g_2;

public class a extends g_2 {
    public a(String b) {
        super(b);
    }
}
