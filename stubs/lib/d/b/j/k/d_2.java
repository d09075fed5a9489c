// Stand-in for AnyChart's series markers (AnyChart, a chart renderer, is not served): b enabled,
// c size, d type.
package d.b.j.k;

import d.b.g_2;

import java.util.Locale;

public class d_2 extends g_2 {
    public d_2(String b) {
        super(b);
    }

    public void b(Boolean enabled) {
        d.b.a.b().a(String.format(Locale.US, "%s.enabled(%s);", b, enabled));
    }

    public void c(double size) {
        d.b.a.b().a(String.format(Locale.US, "%s.size(%s);", b, size));
    }

    public void d(int type) {
        d.b.a.b().a(String.format(Locale.US, "%s.type(%d);", b, type));
    }
}
