// Stand-in for the chart library, which no registry here serves: written from this app's calls.
package com.github.mikephil.charting.components;

/**
 * What the x and y axes share: grid lines on or off.
 */
public abstract class AxisBase extends ComponentBase {

    protected boolean drawGridLines = true;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
