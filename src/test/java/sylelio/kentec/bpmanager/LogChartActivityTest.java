/*
 * Checks the log chart for user 2, built from three stored readings. It expects 30 daily bars
 * labelled month/day, oldest first, each stacked as the diastolic average and then systolic minus
 * diastolic, with colours set per pair. A button toggles the chart to 7 days and back, and the
 * connect button finishes the screen.
 */
package sylelio.kentec.bpmanager;

import static org.junit.Assert.*;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import sylelio.kentec.bpmanager.database.Item;
import sylelio.kentec.bpmanager.database.ItemDAO;

@RunWith(RobolectricTestRunner.class)
public class LogChartActivityTest {

    /**
     * Noon keeps the second reading, 60000 ms later, on the same day.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return day;
    }

    private static String label(Calendar day) {
        // Calendar months start at 0, hence the +1.
        return (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void showsDailyAveragesAsStackedBars() {
        Context app = RuntimeEnvironment.getApplication();
        ItemDAO dao = new ItemDAO(app);
        dao.insert(new Item(2, daysAgo(2).getTimeInMillis(), 121, 80, 70));
        dao.insert(new Item(2, daysAgo(2).getTimeInMillis() + 60000, 124, 81, 70));
        dao.insert(new Item(2, daysAgo(5).getTimeInMillis(), 141, 95, 70));
        ((BPGlobalVariables) app).USER_ID = 2;
        LogChartActivity activity = Robolectric.buildActivity(LogChartActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.chart_bar);

        List<String> labels = chart.getData().getXVals();
        assertEquals(30, labels.size());
        assertEquals(label(daysAgo(29)), labels.get(0));
        assertEquals(label(daysAgo(0)), labels.get(29));
        IBarDataSet set = chart.getData().getDataSets().get(0);
        assertEquals(30, set.getEntryCount());
        for (int e = 0; e < 30; e++) {
            assertEquals(e, set.getEntryForIndex(e).getXIndex());
            // Index 29 is today, so two days ago is index 27: the expected 80 and 42 match the
            // integer averages (80+81)/2=80 and (121+124)/2=122, minus 80. Five days ago is index
            // 24: {95, 141-95=46}. Days without readings are {0, 0}.
            float[] stack = e == 27 ? new float[] { 80, 42 } : e == 24 ? new float[] { 95, 46 } : new float[2];
            assertArrayEquals(stack, set.getEntryForIndex(e).getVals(), 0);
            int pair = e == 24 ? 2 : 0;
            // getColor counts stack segments in entry order, two per bar, so bar e uses segments
            // 2e and 2e+1. The 141/95 day expects the second colour pair and every other day the
            // first.
            assertEquals(LogChartActivity.VORDIPLOM_COLORS[pair], set.getColor(e * 2));
            assertEquals(LogChartActivity.VORDIPLOM_COLORS[pair + 1], set.getColor(e * 2 + 1));
        }

        // The same button first narrows the chart to 7 days and then restores 30.
        activity.findViewById(R.id.log_button_log).performClick();
        assertEquals(7, chart.getData().getXVals().size());
        assertEquals(7, chart.getData().getDataSets().get(0).getEntryCount());
        activity.findViewById(R.id.log_button_log).performClick();
        assertEquals(30, chart.getData().getXVals().size());

        activity.findViewById(R.id.log_action_connect).performClick();
        assertTrue(activity.isFinishing());
    }
}
