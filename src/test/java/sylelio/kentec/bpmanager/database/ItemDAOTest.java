/*
 * Checks that srhByDate keeps to one local day and one user, and that deleteByUser removes only
 * that user's rows.
 */
package sylelio.kentec.bpmanager.database;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemDAOTest {

    @Test
    public void srhByDateAndDeleteByUserKeepToOneUser() {
        ItemDAO dao = new ItemDAO(RuntimeEnvironment.getApplication());
        Calendar day = Calendar.getInstance();
        // One second before midnight, so the reading 2000 ms later falls on the next day and is
        // not found.
        day.set(2026, Calendar.MARCH, 10, 23, 59, 59);
        dao.insert(new Item(1, day.getTimeInMillis(), 121, 80, 70));
        dao.insert(new Item(1, day.getTimeInMillis() + 2000, 122, 80, 70));
        dao.insert(new Item(2, day.getTimeInMillis(), 123, 80, 70));

        // srhByDate zeroes the time itself, so any hour of this day selects the same window.
        day.set(Calendar.HOUR_OF_DAY, 0);
        List<Item> found = dao.srhByDate(1, day);
        assertEquals(1, found.size());
        assertEquals(121, found.get(0).getSystolic());

        dao.deleteByUser(1);
        assertTrue(dao.srhByDate(1, day).isEmpty());
        assertEquals(1, dao.srhByDate(2, day).size());
    }
}
