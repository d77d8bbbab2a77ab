/*
 * Checks DateUtils' day types against a repository holding one recorded five-day period from day
 * 1, with user settings of a four-day period in a 28-day cycle. Each later test adds one record
 * and checks how it moves the predictions.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;

import com.torrevio.tcmgbsh.bean.MenstrualBean;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;
import com.torrevio.tcmgbsh.db.MenstrualRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private MenstrualRepository repository;

    /**
     * Builds a January day at 15:30, so every lookup is given a time past midnight. Day values
     * past 31 roll into the next month because Calendar is lenient by default.
     */
    static Date jan(int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.JANUARY, day, 15, 30);
        return cal.getTime();
    }

    @Before
    public void setUp() {
        repository = new MenstrualRepository();
        repository.add(new MenstrualBean(jan(1), 5));
        // Records the tests add after this init are expected to change the answers without another
        // init.
        DateUtils.init(new UserMenstrualBean(jan(1), 4, 28), repository);
    }

    @Test
    public void dayTypesAcrossCycleBoundary() {
        // recorded period 1-5; next start 29; ovulation 15; fertile 10-19
        assertEquals("periodEnd", DateUtils.getDayType(jan(5)));
        // The day before the predicted start on day 29 is expected to have zero days to go.
        assertEquals("safe", DateUtils.getDayType(jan(9)));
        assertEquals("yiyun", DateUtils.getDayType(jan(10)));
        assertEquals("ovulation", DateUtils.getDayType(jan(15)));
        assertEquals("yiyun", DateUtils.getDayType(jan(19)));
        assertEquals("safe", DateUtils.getDayType(jan(28)));
        Calendar cal = Calendar.getInstance();
        cal.setTime(jan(28));
        assertEquals(0, DateUtils.getDaysToNext(cal));
        // predicted period of the next cycle lasts the user's 4 days
        assertEquals("periodStart", DateUtils.getDayType(jan(29)));
        // Day 32 rolls over into the next month; it is the fourth predicted day, since 29 plus 4
        // minus 1 gives 32.
        assertEquals("periodEnd", DateUtils.getDayType(jan(32)));
        assertEquals(jan(29).getDate(), DateUtils.getPeriodStart(jan(31)).getDate());
        assertEquals("none", DateUtils.getPeriodType(jan(33)));
    }

    @Test
    public void earlierRecordMovesNextStart() {
        repository.add(new MenstrualBean(jan(25), 3));
        // A record on day 25 pulls the ovulation day back to 11. Its three days run 25 to 27, so
        // day 29 is no longer a period start.
        assertEquals("ovulation", DateUtils.getDayType(jan(11)));
        assertEquals("periodEnd", DateUtils.getDayType(jan(27)));
        assertEquals("safe", DateUtils.getDayType(jan(29)));
    }

    @Test
    public void predictionOnlyAfterLastRecord() {
        repository.add(new MenstrualBean(jan(30), 4));
        assertEquals("safe", DateUtils.getDayType(jan(29))); // no predicted start before a recorded one
        assertEquals("periodStart", DateUtils.getDayType(jan(30)));
        // A record later than the predicted start leaves ovulation at day 15.
        assertEquals("ovulation", DateUtils.getDayType(jan(15)));
    }

    @Test
    public void recordOfZeroDaysCountsAsNone() {
        // Built without a duration, the record leaves day 12 typed yiyun and day 1 as its period
        // start.
        repository.add(new MenstrualBean(jan(12)));
        assertEquals("yiyun", DateUtils.getDayType(jan(12)));
        assertEquals(1, DateUtils.getPeriodStart(jan(12)).getDate());
    }
}
