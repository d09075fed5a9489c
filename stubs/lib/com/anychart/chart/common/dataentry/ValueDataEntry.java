// Stand-in for AnyChart's ValueDataEntry (AnyChart, a chart renderer, is not served): an entry with
// x and value.
package com.anychart.chart.common.dataentry;

public class ValueDataEntry extends DataEntry {
    public ValueDataEntry(String x, Number value) {
        setValue("x", x);
        setValue("value", value);
    }
}
