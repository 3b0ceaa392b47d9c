/*
 * Reads and writes the item table on a writable database opened through DBHelper. insert stores
 * one Item, srhByDate returns one user's readings for one local day, deleteByUser clears a user,
 * and sample fills 30 days with random readings. Day bounds come from startOfDay, which works on a
 * clone, so the caller's Calendar is left unchanged.
 */
package sylelio.kentec.bpmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * The readings of every user.
 */
public class ItemDAO {

    public static final String TABLE_NAME = "item";
    private final SQLiteDatabase db;

    public ItemDAO(Context context) {
        // The first open runs DBHelper.onCreate, so both tables exist before any query.
        db = new DBHelper(context).getWritableDatabase();
    }

    public void insert(Item item) {
        ContentValues cv = new ContentValues();
        cv.put("user", item.getUser());
        cv.put("datetime", item.getDatetime());
        cv.put("systolic", item.getSystolic());
        cv.put("diastolic", item.getDiastolic());
        cv.put("heartrate", item.getHeartRate());
        db.insert(TABLE_NAME, null, cv);
    }

    /** The readings of user on the calendar day of date, local time, oldest first. */
    public List<Item> srhByDate(int user, Calendar date) {
        // The window is half open, from midnight up to the next midnight. Adding one DAY_OF_MONTH
        // rolls over month ends, for example the 31st to the 1st, and follows the local length of
        // the day.
        Calendar day = startOfDay(date);
        long from = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        List<Item> items = new ArrayList<>();
        try (Cursor c = db.query(TABLE_NAME, new String[] { "datetime", "systolic", "diastolic", "heartrate" },
                "user=? AND datetime>=? AND datetime<?",
                new String[] { String.valueOf(user), String.valueOf(from), String.valueOf(day.getTimeInMillis()) },
                null, null, "datetime")) {
            while (c.moveToNext()) {
                // The user column is not selected, so the argument is reused.
                items.add(new Item(user, c.getLong(0), c.getInt(1), c.getInt(2), c.getInt(3)));
            }
        }
        return items;
    }

    public void deleteByUser(int user) {
        db.delete(TABLE_NAME, "user=?", new String[] { String.valueOf(user) });
    }

    /** Stores a generated reading of user on each of the 30 days ending on today. */
    public void sample(int user, Calendar today) {
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            Calendar day = startOfDay(today);
            day.add(Calendar.DAY_OF_MONTH, -i);
            // Hours 6 to 21, on the hour, because startOfDay zeroed the minutes and seconds.
            day.set(Calendar.HOUR_OF_DAY, 6 + random.nextInt(16));
            int systolic = 100 + random.nextInt(61);
            // systolic is 100 to 160. diastolic adds half of 0 to systolic-90, so 100 gives 60 to
            // 65 and 160 gives 60 to 95, always below systolic.
            int diastolic = 60 + random.nextInt(systolic - 89) / 2;
            // Heart rate 55 to 100.
            insert(new Item(user, day.getTimeInMillis(), systolic, diastolic, 55 + random.nextInt(46)));
        }
    }

    private static Calendar startOfDay(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
