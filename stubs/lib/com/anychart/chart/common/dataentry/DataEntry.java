// Stand-in for AnyChart's DataEntry (AnyChart, a chart renderer, is not served): named values,
// generateJs() their script object literal.
package com.anychart.chart.common.dataentry;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataEntry {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public void setValue(String key, Number value) {
        values.put(key, value);
    }

    public String generateJs() {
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
