// Stand-in for the chart library's BarChart, which no registry here serves: it draws the stacked bars
// of its data in their colours, scaled to the highest stack.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private final Paint paint = new Paint();
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every bar is always in view here, so there is no visible range to rescale to. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float max = 1;
        for (IBarDataSet set : data.getDataSets()) {
            for (int e = 0; e < set.getEntryCount(); e++) {
                float sum = 0;
                for (float v : set.getEntryForIndex(e).getVals()) {
                    sum += v;
                }
                max = Math.max(max, sum);
            }
        }
        float slot = (float) getWidth() / data.getXVals().size();
        float scale = getHeight() / max;
        for (IBarDataSet set : data.getDataSets()) {
            int k = 0;
            for (int e = 0; e < set.getEntryCount(); e++) {
                BarEntry entry = set.getEntryForIndex(e);
                float left = entry.getXIndex() * slot;
                float bottom = getHeight();
                for (float v : entry.getVals()) {
                    paint.setColor(set.getColor(k++));
                    canvas.drawRect(left + slot / 10, bottom - v * scale, left + slot * 9 / 10, bottom, paint);
                    bottom -= v * scale;
                }
            }
        }
    }
}
