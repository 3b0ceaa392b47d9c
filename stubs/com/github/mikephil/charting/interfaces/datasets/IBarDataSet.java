// Stand-in for the chart library's interface of the same name, which no registry here serves.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The colour of segment k of the stacks, counted in entry order. */
    int getColor(int k);
}
