// Stand-in for the chart library, which no registry here serves: written from this app's calls.
package com.github.mikephil.charting.formatter;

/**
 * Turns an x value into the label at that index, or "" outside the labels.
 */
public class IndexAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length) {
            return "";
        }
        return values[index];
    }
}
