// Stand-in for AnyChart's tooltip (AnyChart, a chart renderer, is not served): e position, b anchor,
// c and d the x and y offsets.
package d.b.j.k;

import d.b.g_2;

import java.util.Locale;

public class e_2 extends g_2 {
    public e_2(String b) {
        super(b);
    }

    public void e(String position) {
        d.b.a.b().a(String.format(Locale.US, "%s.position(%s);", b, a(position)));
    }

    public void b(int anchor) {
        d.b.a.b().a(String.format(Locale.US, "%s.anchor(%d);", b, anchor));
    }

    public void c(double offsetX) {
        d.b.a.b().a(String.format(Locale.US, "%s.offsetX(%s);", b, offsetX));
    }

    public void d(double offsetY) {
        d.b.a.b().a(String.format(Locale.US, "%s.offsetY(%s);", b, offsetY));
    }
}
