/*
 * Screen that takes one reading from BPMonitor on the connect button, stores it through ItemDAO
 * under the user slot held in the shared BPGlobalVariables application object, and shows it on
 * screen. The log button opens LogChartActivity. The slot is read from that shared object on every
 * click, so it must be set before measuring.
 */
package sylelio.kentec.bpmanager.bpm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import sylelio.kentec.bpmanager.BPGlobalVariables;
import sylelio.kentec.bpmanager.LogChartActivity;
import sylelio.kentec.bpmanager.R;
import sylelio.kentec.bpmanager.database.Item;
import sylelio.kentec.bpmanager.database.ItemDAO;

/**
 * Measurement screen of user BPData.USER_ID.
 */
public class BPMActivity extends AppCompatActivity {

    BPGlobalVariables BPData;
    private ItemDAO itemDAO;
    private Button ButtonConnect;
    private Button ButtonLog;
    private TextView TxtReading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bpm);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The cast holds only while the manifest's application class is BPGlobalVariables; any
        // other class throws ClassCastException here.
        BPData = (BPGlobalVariables)getApplicationContext();
        itemDAO = new ItemDAO(getApplicationContext());

        ButtonConnect = findViewById(R.id.bpm_action_connect);
        ButtonLog = findViewById(R.id.bpm_button_log);
        TxtReading = findViewById(R.id.text_reading);

        // stores the monitor's reading, if any, at the current time
        ButtonConnect.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // takeReading hands the reading back and clears it, so a second click with no new
                // measurement gets null and stores nothing.
                int[] reading = BPMonitor.takeReading();
                if(reading != null)
                {
                    // Stamped with the click time in epoch milliseconds; the array order is
                    // systolic, diastolic, heart rate.
                    itemDAO.insert(new Item(BPData.USER_ID, System.currentTimeMillis(),
                            reading[0], reading[1], reading[2]));
                    // For example 128, 84, 72 shows as "128/84  72", with two spaces before the
                    // heart rate.
                    TxtReading.setText(reading[0] + "/" + reading[1] + "  " + reading[2]);
                }
            }
        });

        ButtonLog.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BPMActivity.this, LogChartActivity.class));
            }
        });
    }
}
