/*
 * Opens the main screen with a five-day record fourteen days back and takes its calendar fragment.
 * Day cells are read out of the calendar's 6x7 grid by their yyyyMMdd tag, and the tests check
 * their background colours and the edit panels. The start and end radio pairs are clicked in
 * sequence, and saved() shows the stored records after each step as offset:duration pairs.
 */
package com.torrevio.tcmgbsh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.util.DateUtils;
import com.torrevio.tcmgbsh.MainTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest extends MainTestBase {
    /**
     * Compared against the exact ARGB value of each cell's ColorDrawable background; a cell with
     * another drawable type fails with a cast error, not a colour mismatch.
     */
    private static final int PERIOD = 0xFFFF5C8A, OVULATION = 0xFF9C27B0, YIYUN = 0xFFFFCC80;
    private CalendarFragment cal;

    @Before
    public void openCalendar() {
        records(-14, 5); // today ovulation, tomorrow fertile
        // The calendar is taken as the second fragment the activity's manager holds, which depends
        // on the order the tabs are added.
        cal = (CalendarFragment) start(1).getSupportFragmentManager().getFragments().get(1);
    }

    private TextView cell(Date date) {
        String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        // Index i maps to row group i/7 and column i%7. The helper returns null when the date is
        // not in the shown grid, and callers then fail with a NullPointerException.
        for (int i = 0; i < 42; i++) {
            TextView cell = (TextView) ((ViewGroup) cal.calendarView.getChildAt(i / 7)).getChildAt(i % 7);
            if (cell.getTag().toString().equals(key)) return cell;
        }
        return null;
    }

    private int color(Date date) {
        return ((ColorDrawable) cell(date).getBackground()).getColor();
    }

    @Test
    public void todayMarkedAndEdited() {
        assertEquals(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(day(0)), cal.titleTV.getText().toString());
        assertEquals(OVULATION, color(day(0)));
        assertEquals(YIYUN, color(day(1)));
        assertEquals(View.VISIBLE, cal.editLL.getVisibility());
        assertEquals(View.GONE, cal.relativeLayout2.getVisibility());

        cal.startRadios.get(0).performClick(); // came today
        // Marking today as a start adds a second five-day record. A second click on an existing
        // start is refused with a toast and leaves the box checked.
        assertEquals(Arrays.asList("-14:5", "0:5"), saved());
        assertEquals(PERIOD, color(day(0)));
        assertEquals(View.VISIBLE, cal.relativeLayout2.getVisibility());
        cal.startRadios.get(0).performClick(); // again: refused
        assertEquals("今天已标记为经期开始", ShadowToast.getTextOfLatestToast());
        assertTrue(cal.startRadios.get(0).isChecked());
        // Ending today sets the duration to 1. The other end option adds one more day, giving 2,
        // which turns tomorrow's cell into a period day.
        cal.endRadios.get(0).performClick(); // ends today
        assertEquals(Arrays.asList("-14:5", "0:1"), saved());
        cal.endRadios.get(1).performClick(); // end day, not over: one more day
        assertEquals(Arrays.asList("-14:5", "0:2"), saved());
        assertEquals(PERIOD, color(day(1)));
        cal.startRadios.get(1).performClick(); // did not come: record deleted
        assertEquals(Arrays.asList("-14:5"), saved());

        cell(day(1)).performClick(); // the future cannot be edited
        assertEquals(View.VISIBLE, cal.canLL.getVisibility());
        assertEquals(View.GONE, cal.editLL.getVisibility());
        cal.goTodayTV.performClick();
        assertEquals(View.VISIBLE, cal.editLL.getVisibility());
        assertEquals(android.graphics.Color.BLUE, cell(day(0)).getCurrentTextColor()); // selected
    }

    /** The first cell is never in the future; in a predicted period without a record the end box adds one. */
    @Test
    public void pastDayInPredictedPeriod() {
        // The first cell's tag is a com.haibin Calendar. Its millis give the day, and daysBetween
        // turns that day into an offset from today for records().
        TextView first = (TextView) ((ViewGroup) cal.calendarView.getChildAt(0)).getChildAt(0);
        Date d0 = new Date(((com.haibin.calendarview.Calendar) first.getTag()).getTimeInMillis());
        int offset = DateUtils.daysBetween(day(0), d0);
        records(offset - 30, 5); // predicted period offset-2 .. offset+2
        first.performClick();
        assertEquals(View.VISIBLE, cal.relativeLayout2.getVisibility());
        assertTrue(cal.startRadios.get(1).isChecked() && cal.endRadios.get(1).isChecked());
        // Ending on the clicked day with no record creates one from the predicted start offset-2,
        // so the duration counts offset-2 through offset inclusive: 3.
        cal.endRadios.get(0).performClick();
        assertEquals(Arrays.asList((offset - 30) + ":5", (offset - 2) + ":3"), saved());
        cal.startRadios.get(1).performClick(); // not a start day: nothing to delete
        assertEquals(2, saved().size());
    }
}
