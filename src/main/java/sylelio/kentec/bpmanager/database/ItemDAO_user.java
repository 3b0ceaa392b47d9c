/*
 * Keeps one name per user slot in the user table. insert adds a row, getByUserid reads the first
 * row of a slot or returns null, and deleteByUserid removes every row of the slot.
 */
package sylelio.kentec.bpmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The user records, one per slot.
 */
public class ItemDAO_user {

    public static final String TABLE_NAME = "user";
    private final SQLiteDatabase db;

    public ItemDAO_user(Context context) {
        db = new DBHelper(context).getWritableDatabase();
    }

    public void insert(Item_user item) {
        ContentValues cv = new ContentValues();
        // The Item_user row id is not written; SQLite assigns _id.
        cv.put("userid", item.getUserId());
        cv.put("name", item.getName());
        db.insert(TABLE_NAME, null, cv);
    }

    /** The record of slot userId, or null for an empty slot. */
    public Item_user getByUserid(int userId) {
        try (Cursor c = db.query(TABLE_NAME, new String[] { "_id", "name" }, "userid=?",
                new String[] { String.valueOf(userId) }, null, null, null)) {
            // Column 0 is _id and column 1 is name, following the projection order.
            return c.moveToFirst() ? new Item_user(c.getLong(0), userId, c.getString(1)) : null;
        }
    }

    public void deleteByUserid(int userId) {
        db.delete(TABLE_NAME, "userid=?", new String[] { String.valueOf(userId) });
    }
}
