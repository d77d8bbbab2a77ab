/*
 * Each subclass shares one API server per test class and gets a fresh repository before each test,
 * whose saved user settings start two days ago. Dates come from day offsets through
 * DateUtils.toDate. waitFor pumps the main looper until network answers posted from other threads
 * have been applied.
 */
package com.torrevio.tcmgbsh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.app.util.DateUtils;
import com.torrevio.tcmgbsh.bean.MenstrualBean;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;
import com.torrevio.tcmgbsh.db.MenstrualRepository;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.StubApiServer;

/** Settings saved (5-day period, 28-day cycle), the stub API server running, helpers for records around today. */
public abstract class MainTestBase {
    protected static StubApiServer server;
    protected MenstrualRepository repo;

    @BeforeClass
    public static void startServer() {
        server = StubApiServer.start(0);
        System.setProperty("api.base", server.base());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared after the class so the address does not leak into a later test class.
        System.clearProperty("api.base");
    }

    @Before
    public void saveSettings() {
        repo = new MenstrualRepository();
        repo.saveUser(new UserMenstrualBean(day(-2), 5, 28));
    }

    public static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries across month and year ends, so day(-2) early in a month
        // lands in the previous one.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return DateUtils.toDate(c);
    }

    /** Replaces all records by (start offset, duration) pairs. */
    protected void records(int... pairs) {
        for (MenstrualBean b : repo.getAll()) repo.delete(b.getStartDate());
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last start; records(-2, 5) leaves one five-day period that began two days ago.
        for (int i = 0; i < pairs.length; i += 2) repo.add(new MenstrualBean(day(pairs[i]), pairs[i + 1]));
    }

    /** Records as "offset:duration" strings, offsets from today. */
    protected List<String> saved() {
        List<String> list = new ArrayList<>();
        // A record that began two days ago and lasts five days reads as "-2:5".
        for (MenstrualBean b : repo.getAll()) list.add(DateUtils.daysBetween(day(0), b.getStartDate()) + ":" + b.getDruation());
        return list;
    }

    protected MainActivity start(int index) {
        Intent intent = new Intent().putExtra("index", index);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Idles the main looper until cond holds (OkHttp answers arrive on other threads). */
    public static void waitFor(BooleanSupplier cond) {
        // The ten seconds are wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs 20 ms of main-looper tasks; the sleep below then gives network threads 10 ms of
            // real time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return;
            // The condition is checked before the deadline, so a condition met on the last pass
            // still succeeds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(10);
        }
    }
}
