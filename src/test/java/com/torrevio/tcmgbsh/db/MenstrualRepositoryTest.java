/*
 * Exercises MenstrualRepository's period records, which are keyed by start day, and its single
 * saved user setting. It uses January 2024 timestamps whose hours differ, which shows that lookups
 * ignore the time of day.
 */
package com.torrevio.tcmgbsh.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torrevio.tcmgbsh.bean.MenstrualBean;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MenstrualRepositoryTest {

    /**
     * Builds a local-time date in January 2024 at the given day and hour, minute 0. Seconds and
     * milliseconds keep the current clock's values, which the day-keyed lookups ignore.
     */
    static Date jan(int day, int hour) {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.JANUARY, day, hour, 0);
        return cal.getTime();
    }

    @Test
    public void recordsAreKeyedByStartDay() {
        MenstrualRepository repository = new MenstrualRepository();
        repository.add(new MenstrualBean(jan(1, 9), 5));
        repository.add(new MenstrualBean(jan(20, 9), 5));
        // findNear looks back only, up to the given number of days
        assertEquals(1, repository.findNear(jan(9, 20), 8).getStartDate().getDate());
        // The 10th at 08:00 is nine calendar days after the 1st, beyond the window of 8, while the
        // 9th at 20:00 is eight days after and still matches, so the window counts days, not
        // hours.
        assertNull(repository.findNear(jan(10, 8), 8));
        assertEquals(20, repository.findNear(jan(22, 0), 8).getStartDate().getDate());

        repository.updateEnd(jan(1, 18), jan(7, 6));
        // Ending the record on the 7th gives a duration of 7, so both the first and the last day
        // are counted.
        assertEquals(7, repository.find(jan(1, 23)).getDruation());
        // A second record on the same start day replaces the first instead of adding another.
        repository.add(new MenstrualBean(jan(1, 12), 3));
        assertEquals(3, repository.find(jan(1, 0)).getDruation());
        repository.delete(jan(1, 7));
        assertNull(repository.find(jan(1, 0)));
        assertEquals(1, repository.getAll().size());
    }

    @Test
    public void userSettingsAreSavedOnce() {
        MenstrualRepository repository = new MenstrualRepository();
        assertNull(repository.getUser());
        repository.saveUser(new UserMenstrualBean(jan(3, 14), 5, 30));
        repository.saveUser(new UserMenstrualBean(jan(4, 14), 6, 28));
        // A fresh repository reads the user back, which shows the second save replaced the first
        // rather than being skipped.
        UserMenstrualBean user = new MenstrualRepository().getUser();
        assertEquals(4, user.getLastDate().getDate());
        assertEquals(6, user.getDurationDays());
        assertEquals(28, user.getCycleDays());
    }
}
