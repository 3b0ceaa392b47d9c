/*
 * Shows one user's blood pressure as a stacked bar chart of daily averages over the last 30 or 7
 * days ending today. onCreate reads the user number from the shared application object and builds
 * the chart through getBarData_Date. getBarData_Date queries ItemDAO once per day and colours each
 * bar, and getLabels supplies the matching date labels. The history button switches the day count
 * and rebuilds the data. The connect button returns to the previous screen.
 */
package sylelio.kentec.bpmanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import sylelio.kentec.bpmanager.database.Item;
import sylelio.kentec.bpmanager.database.ItemDAO;
import sylelio.kentec.bpmanager.database.ItemDAO_user;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LogChartActivity extends AppCompatActivity {

    BPGlobalVariables BPData;
    private BarChart chart_bar;
    private ItemDAO itemDAO;
    private ItemDAO_user itemDAO_user;
    private Button ButtonConnect;
    private Button ButtonHistory;
    private Button Button7Days;
    private Button Button30Days;
    private TextView TxtNumber;
    private Calendar Today;
    /**
     * Number of days on the chart; onCreate sets it to 30, and the history button flips it between
     * 30 and 7.
     */
    int DATA_COUNT = 7;

    /**
     * Used in pairs: entries 0 and 1 colour days with an average systolic of 130 or less, and
     * entries 2 and 3 colour higher days.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(140, 234, 255), Color.rgb(180, 240, 110), Color.rgb(250, 250, 180),
            Color.rgb(255, 180, 100), Color.rgb(100, 200, 255), Color.rgb(110, 250, 150)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_chart);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The cast only succeeds if the manifest declares BPGlobalVariables as the application
        // class; otherwise a ClassCastException is thrown here.
        BPData = (BPGlobalVariables)getApplicationContext();

        // ------- find respect objects --------
        chart_bar = findViewById(R.id.chart_bar);
        chart_bar.setAutoScaleMinMaxEnabled(false);
        ButtonConnect = findViewById(R.id.log_action_connect);
        ButtonHistory = findViewById(R.id.log_button_log);
        TxtNumber = findViewById(R.id.text_number);

        // ------- read database --------
        itemDAO = new ItemDAO(getApplicationContext());

        // ------- read current date --------
        Today=Calendar.getInstance();

        // ------- bar chart --------
        DATA_COUNT = 30;
        // The initial chart covers the 30 days ending today for the user chosen on the previous
        // screen.
        chart_bar.setData(getBarData_Date(BPData.USER_ID, Today, DATA_COUNT));

        ButtonConnect.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // toggles the chart between 30 and 7 days
        ButtonHistory.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch rebuilds the data from the database, and invalidate() is needed so
                // the chart redraws with the new data.
                if(DATA_COUNT == 30) {
                    DATA_COUNT = 7;
                    chart_bar.setData(getBarData_Date(BPData.USER_ID,Today,DATA_COUNT));
                    chart_bar.invalidate();
                }
                else{
                    DATA_COUNT = 30;
                    chart_bar.setData(getBarData_Date(BPData.USER_ID,Today,DATA_COUNT));
                    chart_bar.invalidate();
                }
            }
        });
    }

    /**
     * Builds "month/day" labels oldest first, ending at strDate; for example, strDate of 2 March
     * with Numbers 3 gives "2/28", "3/1", "3/2" in a non-leap year.
     */
    private List<String> getLabels(Calendar strDate, int Numbers)
    {
        List<String> chartLabels = new ArrayList<>();
        Calendar setDate =Calendar.getInstance();
        for(int i = Numbers-1 ;i>=0; i--)
        {
            // Resetting to strDate on every pass keeps the offsets from adding up; Calendar.add
            // carries the day across month and year boundaries.
            setDate.set(strDate.get(Calendar.YEAR),strDate.get(Calendar.MONTH),strDate.get(Calendar.DAY_OF_MONTH));
            setDate.add(Calendar.DAY_OF_MONTH,-i);
            // Calendar months are zero-based, so 1 is added to get the calendar month number.
            chartLabels.add(String.valueOf(setDate.get(Calendar.MONTH) + 1) +"/"+String.valueOf(setDate.get(Calendar.DAY_OF_MONTH)));
        }
        return chartLabels;
    }

    /**
     * Walks from the oldest day (i = NumDays-1) to startDate (i = 0), giving each bar x index
     * NumDays-i-1, so the oldest day is index 0. The colors array has two slots per bar because
     * each stacked bar has a diastolic segment and a systolic-minus-diastolic segment.
     */
    private BarData getBarData_Date(int user, Calendar startDate, int NumDays)
    {
        Calendar SrhDate =Calendar.getInstance();
        int[] colors = new int[NumDays*2];
        List<Item> items;
        List<BarEntry> chartData = new ArrayList<BarEntry>();
        int SysData;
        int DiaData;
        int RateData;
        for(int i = NumDays-1; i >= 0; i--)
        {
            SrhDate.set(startDate.get(Calendar.YEAR),startDate.get(Calendar.MONTH),startDate.get(Calendar.DAY_OF_MONTH));
            SrhDate.add(Calendar.DAY_OF_MONTH,-i);
            items = itemDAO.srhByDate(user,SrhDate);
            SysData = 0;
            DiaData = 0;
            RateData = 0;
            // Days with records get an average of all readings on that day; the heart rate is
            // summed and averaged but never put on the chart.
            if(items.size()>0)
            {
                // daily averages
                for(int j = 0; j<items.size(); j++)
                {
                    SysData = SysData + items.get(j).getSystolic();
                    DiaData = DiaData + items.get(j).getDiastolic();
                    RateData = RateData + items.get(j).getHeartRate();
                }
                // Integer division truncates; for example, systolic readings of 121 and 124 sum to
                // 245 and average to 122. The size check above rules out dividing by zero.
                SysData = SysData/items.size();
                DiaData = DiaData/items.size();
                RateData = RateData/items.size();
                // stacked bar: diastolic at the bottom, systolic on top
                chartData.add(new BarEntry(new float[]{DiaData,SysData-DiaData},NumDays-i-1));
            }
            else
            {
                // A day with no readings still gets a zero-height bar, so indices stay continuous
                // and line up with the labels.
                chartData.add(new BarEntry(new float[]{0,0},NumDays-i-1));
            }
            // On empty days SysData stays 0, so they always take the normal colours. The first
            // slot of each pair colours the bottom segment and the second colours the top.
            if(SysData>130){
                colors[(NumDays-i-1)*2] = VORDIPLOM_COLORS[2];
                colors[(NumDays-i-1)*2+1] = VORDIPLOM_COLORS[3];
            }
            else{
                colors[(NumDays-i-1)*2] = VORDIPLOM_COLORS[0];
                colors[(NumDays-i-1)*2+1] =VORDIPLOM_COLORS[1];
            }
        }

        BarDataSet dataSetA = new BarDataSet(chartData,"Blood Pressure");
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSetA.setColors(colors);
        dataSets.add(dataSetA);

        dataSetA.setDrawValues(false);
        // Labels and entries are both built oldest first with NumDays items, so label k names bar
        // k.
        return new BarData(getLabels(startDate,NumDays),dataSets);
    }
}
