// Stand-in for AnyChart's line series (AnyChart, a chart renderer, is not served): b() its hovered
// state, c(name) its name, d() its tooltip.
package d.b.j.j.a;

import d.b.g_2;

import java.util.Locale;

public class d_2 extends g_2 {
    public d_2(String b) {
        super(b);
    }

    public d.b.j.l b() {
        return new d.b.j.l(b + ".hovered()");
    }

    public void c(String name) {
        d.b.a.b().a(String.format(Locale.US, "%s.name(%s);", b, a(name)));
    }

    public d.b.j.k.e_2 d() {
        return new d.b.j.k.e_2(b + ".tooltip()");
    }
}
