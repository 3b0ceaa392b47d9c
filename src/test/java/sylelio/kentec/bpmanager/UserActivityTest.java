/*
 * Drives UserActivity under Robolectric against the same SQLite tables the app uses. Four rows
 * stand for slots 1 to 4 and show the stored name or "user(n)", beside a delete list that shows
 * "Del" or three spaces. Tapping an empty slot opens the "EditNameDialog" fragment, and tapping a
 * named one starts BPMActivity. The tests cover naming, rejecting an empty name, sample readings
 * for slot 4, deleting, and a measurement that ends in opening the log chart.
 */
package sylelio.kentec.bpmanager;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sylelio.kentec.bpmanager.bpm.BPMActivity;
import sylelio.kentec.bpmanager.bpm.BPMonitor;
import sylelio.kentec.bpmanager.database.Item;
import sylelio.kentec.bpmanager.database.ItemDAO;
import sylelio.kentec.bpmanager.database.ItemDAO_user;
import sylelio.kentec.bpmanager.database.Item_user;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    /**
     * These are built for each test instance on the application context, so they see the rows the
     * activity writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final ItemDAO_user users = new ItemDAO_user(app);
    private final ItemDAO readings = new ItemDAO(app);

    private UserActivity launch() {
        // Resolving the package's launch intent also checks that UserActivity is the launcher
        // entry.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    /**
     * Adapter items are collected as plain objects so they compare directly with lists of strings.
     */
    private static List<Object> rows(UserActivity activity, int listId) {
        Adapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    /**
     * Clicks with a null view, then runs the main looper so posted work such as the dialog
     * fragment transaction finishes before the asserts.
     */
    private static void tap(UserActivity activity, int listId, int position) {
        ((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog openNameDialog(UserActivity activity, int position) {
        tap(activity, R.id.listView_User, position);
        // The dialog is found through its fragment tag.
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("EditNameDialog")).getDialog();
    }

    private static void enter(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.UserEdit)).setText(name);
        dialog.findViewById(R.id.button_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsStoredNamesAndDelBesideThem() {
        // The row id 0 is not stored; only the slot and the name are.
        users.insert(new Item_user(0, 1, "Ann"));
        users.insert(new Item_user(0, 3, "Cid"));
        UserActivity activity = launch();
        // Position p shows slot p+1, so slots 2 and 4 fall back to their default labels.
        assertEquals(asList("Ann", "user(2)", "Cid", "user(4)"), rows(activity, R.id.listView_User));
        assertEquals(asList("Del", "   ", "Del", "   "), rows(activity, R.id.listView_Delete));
    }

    @Test
    public void namingAnEmptySlotStoresTheName() {
        UserActivity activity = launch();
        Dialog dialog = openNameDialog(activity, 1);
        // An empty name keeps the dialog open and stores no row.
        enter(dialog, "");
        assertTrue(dialog.isShowing());
        assertNull(users.getByUserid(2));

        enter(dialog, "Bea");
        assertFalse(dialog.isShowing());
        assertEquals("Bea", users.getByUserid(2).getName());
        assertEquals(asList("user(1)", "Bea", "user(3)", "user(4)"), rows(activity, R.id.listView_User));
        assertEquals(asList("   ", "Del", "   ", "   "), rows(activity, R.id.listView_Delete));
    }

    @Test
    public void namingSlot4ReplacesItsReadingsWithSamples() {
        Calendar day = Calendar.getInstance();
        // A systolic of 250 is above the 160 cap of the samples, so the later check proves this
        // row was removed.
        readings.insert(new Item(4, day.getTimeInMillis(), 250, 90, 70));
        enter(openNameDialog(launch(), 3), "Dan");

        // Walks back from today over 30 days, each holding at least one sample; the day after the
        // loop, 30 days back, must be empty.
        for (int i = 0; i < 30; i++, day.add(Calendar.DAY_OF_MONTH, -1)) {
            List<Item> items = readings.srhByDate(4, day);
            assertFalse(items.isEmpty());
            for (Item item : items) {
                assertTrue(item.getSystolic() <= 160 && item.getDiastolic() < item.getSystolic());
            }
        }
        assertTrue(readings.srhByDate(4, day).isEmpty());
    }

    @Test
    public void delRemovesANamedUserOnly() {
        users.insert(new Item_user(0, 1, "Ann"));
        UserActivity activity = launch();
        // Del beside empty slot 2 changes nothing.
        tap(activity, R.id.listView_Delete, 1);
        assertEquals(asList("Ann", "user(2)", "user(3)", "user(4)"), rows(activity, R.id.listView_User));

        tap(activity, R.id.listView_Delete, 0);
        assertNull(users.getByUserid(1));
        assertEquals(asList("user(1)", "user(2)", "user(3)", "user(4)"), rows(activity, R.id.listView_User));
        assertEquals(asList("   ", "   ", "   ", "   "), rows(activity, R.id.listView_Delete));
    }

    @Test
    public void measureStoresTheCuffReadingAndLogOpensTheChart() {
        users.insert(new Item_user(0, 2, "Bea"));
        UserActivity activity = launch();
        // Tapping the named slot 2 starts BPMActivity.
        tap(activity, R.id.listView_User, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BPMActivity.class.getName(), next.getComponent().getClassName());

        BPMActivity bpm = Robolectric.buildActivity(BPMActivity.class, next).setup().get();
        BPMonitor.putReading(128, 84, 72);
        // Two clicks on one reading: takeReading clears it after the first, so exactly one row is
        // stored for today.
        bpm.findViewById(R.id.bpm_action_connect).performClick();
        bpm.findViewById(R.id.bpm_action_connect).performClick();
        List<Item> today = readings.srhByDate(2, Calendar.getInstance());
        assertEquals(1, today.size());
        assertEquals(asList(128, 84, 72),
                asList(today.get(0).getSystolic(), today.get(0).getDiastolic(), today.get(0).getHeartRate()));
        // Two spaces separate the pressure from the heart rate.
        assertEquals("128/84  72", ((TextView) bpm.findViewById(R.id.text_reading)).getText().toString());

        bpm.findViewById(R.id.bpm_button_log).performClick();
        assertEquals(LogChartActivity.class.getName(),
                shadowOf(bpm).getNextStartedActivity().getComponent().getClassName());
    }
}
