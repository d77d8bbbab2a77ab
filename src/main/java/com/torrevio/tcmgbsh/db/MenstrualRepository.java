/*
 * Stores period records and one settings row in menstrual.db. Every date passes through day(),
 * which shifts it by whole days, cuts it to midnight via DateUtils.toDate and yields epoch
 * milliseconds as text, so all keys and lookups compare whole days. query reads period rows sorted
 * by start and builds MenstrualBean objects; getAll, find and findNear build on it. add,
 * updateDuration, updateEnd and delete write by the same start key.
 */
package com.torrevio.tcmgbsh.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.util.DateUtils;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.bean.MenstrualBean;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** 经期记录（主键为开始日零点，持续天数）和用户的经期设置，存于 SQLite */
public class MenstrualRepository {

    private final SQLiteOpenHelper helper = new SQLiteOpenHelper(BaseApplication.getAppContext(), "menstrual.db", null, 1) {
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE period (start INTEGER PRIMARY KEY, duration INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, last_date INTEGER, duration INTEGER, cycle INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    /**
     * Example: daysAfter -3 on the afternoon of the 10th gives the 7th at midnight, in
     * milliseconds; Calendar.add rolls across month and year ends.
     */
    private static String day(Date date, int daysAfter) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, daysAfter);
        // Returned as text because it feeds selection arguments, which SQLite converts to a number
        // when comparing with the INTEGER start column; the writers parse it back to long.
        return String.valueOf(DateUtils.toDate(cal).getTime());
    }

    /**
     * Rows come back sorted by start ascending, which findNear relies on to pick the latest match.
     */
    private List<MenstrualBean> query(String where, String... args) {
        List<MenstrualBean> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query("period", new String[]{"start", "duration"},
                where, args, null, null, "start")) {
            while (c.moveToNext()) list.add(new MenstrualBean(new Date(c.getLong(0)), c.getInt(1)));
        }
        return list;
    }

    public List<MenstrualBean> getAll() {
        return query(null);
    }

    public MenstrualBean find(Date date) {
        // The date is cut to its day first, so any time on a start day finds the record; no start
        // that day gives null.
        List<MenstrualBean> list = query("start = ?", day(date, 0));
        return list.isEmpty() ? null : list.get(0);
    }

    /** 开始日在 date 及其前 days 天内的最近一条 */
    public MenstrualBean findNear(Date date, int days) {
        // Inclusive range of days + 1 days, e.g. days 5 on the 10th covers the 5th through the
        // 10th; with ascending order the last row is the latest start. A negative days gives an
        // empty range and null.
        List<MenstrualBean> list = query("start BETWEEN ? AND ?", day(date, -days), day(date, 0));
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void add(MenstrualBean bean) {
        ContentValues values = new ContentValues();
        values.put("start", Long.parseLong(day(bean.getStartDate(), 0)));
        values.put("duration", bean.getDruation());
        // CONFLICT_REPLACE overwrites a record with the same start day, which is how
        // CalendarFragment changes a period's length through add.
        helper.getWritableDatabase().insertWithOnConflict("period", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateEnd(Date start, Date end) {
        // Adds one so both the start and end days count, e.g. when daysBetween gives 4 the
        // duration is 5.
        updateDuration(start, DateUtils.daysBetween(start, end) + 1);
    }

    public void updateDuration(Date start, int duration) {
        ContentValues values = new ContentValues();
        values.put("duration", duration);
        // Changes only an existing row; when no period starts on that day nothing is written.
        helper.getWritableDatabase().update("period", values, "start = ?", new String[]{day(start, 0)});
    }

    public void delete(Date start) {
        helper.getWritableDatabase().delete("period", "start = ?", new String[]{day(start, 0)});
    }

    public void saveUser(UserMenstrualBean user) {
        ContentValues values = new ContentValues();
        // The fixed id 1 with CONFLICT_REPLACE keeps at most one settings row, replaced on every
        // save.
        values.put("id", 1);
        values.put("last_date", Long.parseLong(day(user.getLastDate(), 0)));
        values.put("duration", user.getDurationDays());
        values.put("cycle", user.getCycleDays());
        helper.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 未保存过为 null */
    public UserMenstrualBean getUser() {
        // Reads the first row, which is the id 1 row from saveUser; last_date comes back as that
        // day's midnight.
        try (Cursor c = helper.getReadableDatabase().query("user", new String[]{"last_date", "duration", "cycle"},
                null, null, null, null, null)) {
            return c.moveToFirst() ? new UserMenstrualBean(new Date(c.getLong(0)), c.getInt(1), c.getInt(2)) : null;
        }
    }
}
