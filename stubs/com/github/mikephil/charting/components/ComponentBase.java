// Stand-in for the chart library, which no registry here serves: written from this app's calls.
package com.github.mikephil.charting.components;

/**
 * A part of the chart that can be switched off.
 */
public abstract class ComponentBase {

    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
