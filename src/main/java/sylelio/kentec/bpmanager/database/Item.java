/*
 * Immutable value for one blood-pressure reading, passed to ItemDAO.insert and rebuilt from rows
 * by ItemDAO.srhByDate.
 */
package sylelio.kentec.bpmanager.database;

/**
 * One reading of a user: time in milliseconds, systolic and diastolic pressure, heart rate.
 */
public class Item {

    /**
     * Slot number, matching userid in the user table.
     */
    private final int user;
    /**
     * Epoch milliseconds, as given by System.currentTimeMillis.
     */
    private final long datetime;
    private final int systolic;
    private final int diastolic;
    private final int heartRate;

    public Item(int user, long datetime, int systolic, int diastolic, int heartRate) {
        this.user = user;
        this.datetime = datetime;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.heartRate = heartRate;
    }

    public int getUser() {
        return user;
    }

    public long getDatetime() {
        return datetime;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
