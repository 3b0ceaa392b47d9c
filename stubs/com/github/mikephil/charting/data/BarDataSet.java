// Stand-in for the chart library's class of the same name, which no registry here serves.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private int[] colors = { 0xFF8CEAFF };

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /** The stand-in draws no value text either way. */
    public void setDrawValues(boolean enabled) {
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor(int k) {
        return colors[k % colors.length];
    }
}
