package com.torrevio.tcmgbsh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.torrevio.tcmgbsh.MainActivity;
import com.torrevio.tcmgbsh.MainTestBase;
import com.oedfgse.tcmyrsh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends MainTestBase {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void startHome() {
        main = start(0);
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** Replaces the records, then leaves and comes back to the home tab (onHiddenChanged refreshes). */
    private void reopen(int... pairs) {
        records(pairs);
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
    }

    private void assertState(String now, String days, String date, boolean startChecked) {
        assertEquals(now, home.nowInfoTV.getText().toString());
        assertEquals(days, home.nextDaysTV.getText().toString());
        if (date != null) assertEquals(date, home.nextDateTV.getText().toString());
        assertEquals(startChecked, home.radios.get(0).isChecked());
        assertEquals(!startChecked, home.radios.get(1).isChecked());
    }

    @Test
    public void statesAroundToday() {
        assertState("未知", "还没有经期记录", "", false);
        reopen(0, 5);
        assertState("经期", "经期第1天", "距经期结束还有5天", true);
        reopen(-2, 5);
        assertState("经期", "经期第3天", "距经期结束还有3天", false);
        assertEquals("大姨妈走了吗？", home.textTV.getText().toString());
        reopen(-4, 5);
        assertState("经期", "经期第5天", "今天是经期最后一天", true);
        reopen(-14, 5);
        Calendar next = Calendar.getInstance();
        next.setTime(day(14));
        assertState("排卵日", "距下次月经还有14天",
                "预计" + (next.get(Calendar.MONTH) + 1) + "月" + next.get(Calendar.DAY_OF_MONTH) + "日来月经", false);
        reopen(-12, 5);
        assertState("易孕期", "距下次月经还有16天", null, false);
        reopen(-7, 5);
        assertState("安全期", "距下次月经还有21天", null, false);
        assertEquals("大姨妈来了吗？", home.textTV.getText().toString());
    }

    /** periodState 0 (not in period) and 1 (start day). */
    @Test
    public void startBoxBranches() {
        home.radios.get(1).performClick(); // 0: "no" refused
        assertEquals("经期还没开始，不能标记结束", ShadowToast.getTextOfLatestToast());
        assertTrue(home.radios.get(1).isChecked());
        assertEquals(Collections.emptyList(), saved());
        home.radios.get(0).performClick(); // 0: new record from today
        assertEquals(Arrays.asList("0:5"), saved());
        assertState("经期", "经期第1天", "距经期结束还有5天", true);
        ShadowToast.reset();
        home.radios.get(0).performClick(); // 1: "yes" again refused
        assertEquals("今天已标记为经期开始", ShadowToast.getTextOfLatestToast());
        assertTrue(home.radios.get(0).isChecked());
        home.radios.get(1).performClick(); // 1: record deleted, not in period any more
        assertEquals(Collections.emptyList(), saved());
        assertState("未知", "还没有经期记录", "", false);

        reopen(-3, 5, 0, 5);
        home.radios.get(1).performClick(); // 1: deleted, the earlier record still covers today: restart tomorrow
        assertEquals(Arrays.asList("-3:5", "1:5"), saved());
        reopen(-28, 5); // 1: predicted start, no record: record from tomorrow
        home.radios.get(1).performClick();
        assertEquals(Arrays.asList("-28:5", "1:5"), saved());
        reopen(-28, 5, 1, 5); // today is no longer predicted as a period day
        assertState("安全期", "距下次月经还有1天", null, false);
        reopen(-7, 5); // 0: a record began within 8 days: it ends today
        home.radios.get(0).performClick();
        assertEquals(Arrays.asList("-7:8"), saved());
        assertState("经期", "经期第8天", "今天是经期最后一天", true);
    }

    /** periodState 2 (in period) and 3 (end day), with and without a record. */
    @Test
    public void endBoxBranches() {
        reopen(-2, 5);
        home.radios.get(0).performClick(); // ends today
        assertEquals(Arrays.asList("-2:3"), saved());
        assertState("经期", "经期第3天", "今天是经期最后一天", true);
        home.radios.get(1).performClick(); // 3: one more day
        assertEquals(Arrays.asList("-2:4"), saved());
        reopen(-30, 5); // predicted period from day -2, no record
        home.radios.get(0).performClick();
        assertEquals(Arrays.asList("-30:5", "-2:3"), saved());
        reopen(-30, 5);
        home.radios.get(1).performClick();
        assertEquals(Arrays.asList("-30:5", "-2:4"), saved());
    }
}
