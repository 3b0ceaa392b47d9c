// Stand-in for the blood-pressure monitor, a device that is not rebuilt here.
package sylelio.kentec.bpmanager.bpm;

public class BPMonitor {

    private static int[] cuff;

    /** Puts a reading on the cuff, as a measurement would. */
    public static synchronized void putReading(int systolic, int diastolic, int heartRate) {
        cuff = new int[] { systolic, diastolic, heartRate };
    }

    /** Hands back {systolic, diastolic, heart rate} and clears the cuff; null when there is none. */
    public static synchronized int[] takeReading() {
        int[] reading = cuff;
        cuff = null;
        return reading;
    }
}
