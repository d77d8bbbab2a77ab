/*
 * Works out cycle facts for a calendar day from the stored menstrual records and the user's cycle
 * settings. init must run first to supply the user and the repository. Each public query reduces
 * its date to a local day number, then asks cycleOf for that day's period start, period end and
 * next period start, and classifies or converts the result.
 */
package com.app.util;

import com.torrevio.tcmgbsh.bean.MenstrualBean;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;
import com.torrevio.tcmgbsh.db.MenstrualRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 经期推算。规则：下次经期在最近一次记录的开始日满一个周期后开始（更早有记录时以记录为准），
 * 推算的经期只在最后一条记录之后，其前的日子只有记录覆盖时才是经期；
 * 排卵日为下次经期开始前 14 天，易孕期为排卵日前 5 天至后 4 天；持续 0 天的记录视为没有记录。
 */
public class DateUtils {

    private static final long DAY = 24L * 60 * 60 * 1000, NONE = Long.MIN_VALUE;

    private static UserMenstrualBean user;
    private static MenstrualRepository repository;

    public static void init(UserMenstrualBean userMenstrual, MenstrualRepository menstrualRepository) {
        user = userMenstrual;
        repository = menstrualRepository;
    }

    public static Date toDate(Calendar calendar) {
        Calendar cal = (Calendar) calendar.clone();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private static long dayOf(Date date) {
        long t = date.getTime();
        // Adding the zone offset before dividing makes the number change at local midnight, and
        // floorDiv keeps days before the epoch correct.
        return Math.floorDiv(t + TimeZone.getDefault().getOffset(t), DAY);
    }

    private static Date dateOf(long day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(1970, Calendar.JANUARY, 1);
        cal.add(Calendar.DAY_OF_MONTH, (int) day);
        return cal.getTime();
    }

    /** 相差的日历天数，b 在 a 之后为正 */
    public static int daysBetween(Date a, Date b) {
        // Counts calendar days, not 24-hour spans: 23:00 on one day to 01:00 on the next gives 1.
        return (int) (dayOf(b) - dayOf(a));
    }

    /** {所在周期的经期开始日, 经期结束日, 下次经期开始日}（天序号），未知为 NONE */
    private static long[] cycleOf(long day) {
        long start = NONE, end = NONE, next = NONE;
        // The loop expects records in ascending start order. It stops at the first record starting
        // after day, leaving start and end at the last record on or before it.
        for (MenstrualBean bean : repository.getAll()) {
            long s = dayOf(bean.getStartDate());
            if (bean.getDruation() <= 0) continue;
            if (s > day) {
                next = s;
                break;
            }
            start = s;
            end = s + bean.getDruation() - 1;
        }
        int cycle = user == null ? 0 : user.getCycleDays();
        if (start != NONE && cycle > 0) {
            // Once day is past the recorded end, k counts whole cycles since the recorded start.
            // For example, a record on day 100 lasting 5 days with a 28-day cycle puts day 130 at
            // k=1 and s=128. That gives a predicted period of 128..132 and a next start of 156.
            long k = day > end ? (day - start) / cycle : 0, s = start + k * cycle;
            if (k > 0 && next == NONE) { // 推算的经期，只在最后一条记录之后
                start = s;
                end = start + user.getDurationDays() - 1;
            }
            // A cycle-based start earlier than the next record wins; for day 120 in the example
            // above, k=0, so next is 128.
            if (next == NONE || s + cycle < next) next = s + cycle;
        }
        // A period longer than the gap to next is cut so that it ends the day before next.
        if (next != NONE && end >= next) end = next - 1;
        return new long[]{start, end, next};
    }

    /** "periodStart"、"period"、"periodEnd"，不在经期为 "none" */
    public static String getPeriodType(Date date) {
        long day = dayOf(date);
        long[] c = cycleOf(day);
        if (c[0] == NONE || day > c[1]) return "none";
        return day == c[0] ? "periodStart" : day == c[1] ? "periodEnd" : "period";
    }

    /** 经期类型，或 "ovulation"、"yiyun"，其余为 "safe" */
    public static String getDayType(Date date) {
        String type = getPeriodType(date);
        long day = dayOf(date), next = cycleOf(day)[2];
        if (!"none".equals(type)) return type;
        if (next == NONE) return "safe";
        // With next at 128, ovulation is day 114, and days 109 through 118 are fertile.
        long ovulation = next - 14;
        if (day == ovulation) return "ovulation";
        return day >= ovulation - 5 && day <= ovulation + 4 ? "yiyun" : "safe";
    }

    /** 今天与下次经期开始日之间的整天数（两头不算），未知为 -1 */
    public static int getDaysToNext(Calendar calendar) {
        long day = dayOf(calendar.getTime()), next = cycleOf(day)[2];
        // For example, day 120 with next at 128 gives 7, and the day just before next gives 0.
        return next == NONE ? -1 : (int) (next - day - 1);
    }

    /** 所在周期的经期开始日，未知为 null */
    public static Date getPeriodStart(Date date) {
        long start = cycleOf(dayOf(date))[0];
        return start == NONE ? null : dateOf(start);
    }

    /** 所在周期的经期结束日，未知为 null */
    public static Date getPeriodEnd(Date date) {
        long end = cycleOf(dayOf(date))[1];
        return end == NONE ? null : dateOf(end);
    }
}
