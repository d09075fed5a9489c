// Stand-in for AnyChart's series state settings (AnyChart, a chart renderer, is not served): b() the
// markers of that state.
package d.b.j;

import d.b.g_2;

public class l extends g_2 {
    public l(String b) {
        super(b);
    }

    public d.b.j.k.d_2 b() {
        return new d.b.j.k.d_2(b + ".markers()");
    }
}
