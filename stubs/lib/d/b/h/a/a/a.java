// Stand-in for AnyChart's DataEntry (AnyChart, a chart renderer, is not served): named values, a()
// their script object literal.
package d.b.h.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void b(String key, String value) {
        values.put(key, value);
    }

    public void b(String key, Number value) {
        values.put(key, value);
    }

    public String a() {
        StringBuilder js = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (js.length() > 1) {
                js.append(", ");
            }
            js.append(entry.getKey()).append(": ");
            Object value = entry.getValue();
            if (value instanceof String) {
                js.append('\'').append(((String) value).replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            } else {
                js.append(value);
            }
        }
        return js.append('}').toString();
    }
}
