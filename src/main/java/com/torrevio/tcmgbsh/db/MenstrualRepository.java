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

/**
 * 经期记录（开始日零点为主键、持续天数）和用户经期设置，存于 SQLite
 */
public class MenstrualRepository {

    private final SQLiteOpenHelper helper;

    public MenstrualRepository() {
        helper = new SQLiteOpenHelper(BaseApplication.getAppContext(), "menstrual.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE period (start INTEGER PRIMARY KEY, duration INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, last_date INTEGER, duration INTEGER, cycle INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private static long day(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return DateUtils.toDate(cal).getTime();
    }

    private List<MenstrualBean> query(String where, String[] args, String limit) {
        List<MenstrualBean> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query("period", new String[]{"start", "duration"},
                where, args, null, null, "start", limit)) {
            while (c.moveToNext()) {
                list.add(new MenstrualBean(new Date(c.getLong(0)), c.getInt(1)));
            }
        }
        return list;
    }

    /** 全部记录，按开始日升序 */
    public List<MenstrualBean> getAll() {
        return query(null, null, null);
    }

    /** 开始日恰为 date 的记录 */
    public MenstrualBean find(Date date) {
        List<MenstrualBean> list = query("start = ?", new String[]{String.valueOf(day(date))}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** 开始日在 date 之前 days 天内（含当天）最近的一条记录 */
    public MenstrualBean findNear(Date date, int days) {
        long end = day(date);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(end);
        cal.add(Calendar.DAY_OF_MONTH, -days);
        List<MenstrualBean> list = query("start BETWEEN ? AND ?",
                new String[]{String.valueOf(cal.getTimeInMillis()), String.valueOf(end)}, null);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** 同一开始日的记录被替换 */
    public void add(MenstrualBean bean) {
        ContentValues values = new ContentValues();
        values.put("start", day(bean.getStartDate()));
        values.put("duration", bean.getDruation());
        helper.getWritableDatabase().insertWithOnConflict("period", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 经期到 end 当天结束 */
    public void updateEnd(Date start, Date end) {
        updateDuration(start, DateUtils.daysBetween(start, end) + 1);
    }

    public void updateDuration(Date start, int duration) {
        ContentValues values = new ContentValues();
        values.put("duration", duration);
        helper.getWritableDatabase().update("period", values, "start = ?", new String[]{String.valueOf(day(start))});
    }

    public void delete(Date start) {
        helper.getWritableDatabase().delete("period", "start = ?", new String[]{String.valueOf(day(start))});
    }

    public void saveUser(UserMenstrualBean user) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("last_date", day(user.getLastDate()));
        values.put("duration", user.getDurationDays());
        values.put("cycle", user.getCycleDays());
        helper.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 未保存过时为 null */
    public UserMenstrualBean getUser() {
        try (Cursor c = helper.getReadableDatabase().query("user", new String[]{"last_date", "duration", "cycle"},
                "id = 1", null, null, null, null)) {
            return c.moveToFirst() ? new UserMenstrualBean(new Date(c.getLong(0)), c.getInt(1), c.getInt(2)) : null;
        }
    }
}
