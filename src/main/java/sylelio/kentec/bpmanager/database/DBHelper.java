/*
 * Opens bpmanager.db at schema version 1 and, on first open, creates the user table and the item
 * table, whose names come from the two DAO classes.
 */
package sylelio.kentec.bpmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the users table (slot 1 to 4 and its name) and the readings table.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "bpmanager.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is assigned by SQLite, since neither DAO puts it.
        db.execSQL("CREATE TABLE " + ItemDAO_user.TABLE_NAME
                + " (_id INTEGER PRIMARY KEY, userid INTEGER, name TEXT)");
        // user holds the slot number that the user table keeps in userid; datetime is epoch
        // milliseconds.
        db.execSQL("CREATE TABLE " + ItemDAO.TABLE_NAME
                + " (_id INTEGER PRIMARY KEY, user INTEGER, datetime INTEGER,"
                + " systolic INTEGER, diastolic INTEGER, heartrate INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
