// Stand-in for the chart library, which no registry here serves: written from this app's calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description. This app only switches it off, so it carries no text.
 */
public class Description extends ComponentBase {
}
