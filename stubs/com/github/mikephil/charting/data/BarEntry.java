// Stand-in for the chart library's class of the same name, which no registry here serves.
package com.github.mikephil.charting.data;

/** One bar: its stacked values, bottom first, at x index xIndex. */
public class BarEntry {

    private final float[] vals;
    private final int xIndex;

    public BarEntry(float[] vals, int xIndex) {
        this.vals = vals;
        this.xIndex = xIndex;
    }

    public float[] getVals() {
        return vals;
    }

    public int getXIndex() {
        return xIndex;
    }
}
