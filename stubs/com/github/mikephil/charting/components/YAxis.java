// Stand-in for the chart library, which no registry here serves: written from this app's calls.
package com.github.mikephil.charting.components;

/**
 * A value axis beside the chart, scaled to the data's range.
 */
public class YAxis extends AxisBase {
}
