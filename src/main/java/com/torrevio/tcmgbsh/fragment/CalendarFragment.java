/*
 * Calendar screen for the period tracker. loadData takes the user settings and the repository from
 * MainActivity and hands both to DateUtils, which classifies each day. initViews registers this
 * fragment for month changes and date selection and scrolls to today. Each month change recolours
 * the visible days through markMonth, and each selection updates the edit panel through showEdit.
 * The radio handlers write to the repository and then call refresh, which reruns both so the marks
 * and boxes follow the stored records.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.util.AppUtils;
import com.app.util.CommonUtils;
import com.app.util.DateUtils;
import com.haibin.calendarview.CalendarView;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.MainActivity;
import com.torrevio.tcmgbsh.base.BaseFragment;
import com.torrevio.tcmgbsh.bean.MenstrualBean;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;
import com.torrevio.tcmgbsh.db.MenstrualRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历：经期、排卵日、易孕期着色；选中今天及以前的日子可记录经期开始 / 结束
 */
public class CalendarFragment extends BaseFragment
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    /**
     * Scheme colors by day type; markMonth uses 0 for days that get no mark, so none of these may
     * be 0.
     */
    private static final int PERIOD_COLOR = 0xFFFF5C8A, OVULATION_COLOR = 0xFF9C27B0, YIYUN_COLOR = 0xFFFFCC80;

    RelativeLayout actionBarRL;
    RelativeLayout relativeLayout1;
    RelativeLayout relativeLayout2;
    TextView goTodayTV;
    TextView titleTV;
    TextView canTV;
    CalendarView calendarView;
    LinearLayout canLL;
    LinearLayout editLL;
    List<CheckBox> startRadios;
    List<CheckBox> endRadios;

    /**
     * Both come from MainActivity in loadData and are read by the radio handlers.
     */
    UserMenstrualBean userMenstrual;
    MenstrualRepository menstrualRepository;
    /**
     * Day last picked on the calendar; showEdit and both radio handlers read it, so they assume a
     * selection has already happened.
     */
    private Date selected;
    /**
     * month is 1-based, as the calendar library reports it; markMonth subtracts one for
     * java.util.Calendar.
     */
    private int year, month;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void loadData() {
        super.loadData();
        this.userMenstrual = ((MainActivity) getActivity()).getUserMenstrual();
        this.menstrualRepository = ((MainActivity) getActivity()).getMenstrualRepository();
        // Hands the settings and records to DateUtils, whose day-type and period lookups the
        // methods below use.
        DateUtils.init(userMenstrual, menstrualRepository);
    }

    @Override
    protected void initViews() {
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.scrollToCurrent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // 首页可能已改动记录
        if (!hidden) {
            refresh();
        }
    }

    void onViewClick(View v) {
        if (v.getId() == R.id.fg_cal_go_today) {
            calendarView.scrollToCurrent();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        this.year = year;
        this.month = month;
        titleTV.setText(year + "年" + month + "月");
        markMonth();
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Turns the library day into a Date through its millisecond time so it can be compared
        // with DateUtils results.
        selected = new Date(calendar.getTimeInMillis());
        showEdit();
    }

    // 显示的六周按 DateUtils 的日子类型着色
    private void markMonth() {
        Map<String, com.haibin.calendarview.Calendar> schemes = new HashMap<>();
        Calendar c = Calendar.getInstance();
        // clear() zeroes every time field, so each date built below is a midnight.
        c.clear();
        // Day 0 is the last day of the previous month, so -5 is six days before the 1st; 48 days
        // from there reach day 42 counted from the 1st, enough for any six-week grid.
        c.set(year, month - 1, -5);
        for (int i = 0; i < 48; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            String type = DateUtils.getDayType(DateUtils.toDate(c));
            // Every type starting with period, periodStart and periodEnd included, takes the
            // period color; ovulation and yiyun get their own, and any other type gets 0 and is
            // skipped.
            int color = type.startsWith("period") ? PERIOD_COLOR : "ovulation".equals(type) ? OVULATION_COLOR
                    : "yiyun".equals(type) ? YIYUN_COLOR : 0;
            if (color != 0) {
                com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
                day.setYear(c.get(Calendar.YEAR));
                // java.util.Calendar months are 0-based, the library's 1-based.
                day.setMonth(c.get(Calendar.MONTH) + 1);
                day.setDay(c.get(Calendar.DAY_OF_MONTH));
                day.setSchemeColor(color);
                // Keyed by the library Calendar's toString, as setSchemeDate expects to match day
                // cells.
                schemes.put(day.toString(), day);
            }
        }
        calendarView.setSchemeDate(schemes);
    }

    // 未来的日子不能编辑；“走了”一行只在经期内显示
    private void showEdit() {
        // Compared with today's midnight, so today stays editable and only later days count as
        // future.
        boolean future = selected.after(DateUtils.toDate(Calendar.getInstance()));
        canLL.setVisibility(future ? View.VISIBLE : View.GONE);
        editLL.setVisibility(future ? View.GONE : View.VISIBLE);
        String type = DateUtils.getPeriodType(selected);
        relativeLayout2.setVisibility(inPeriod(type) ? View.VISIBLE : View.GONE);
        // Box 0 means yes and box 1 no: start is yes only on a periodStart day, end is yes only
        // when the day equals the period end DateUtils computes.
        check(startRadios, "periodStart".equals(type));
        check(endRadios, selected.equals(DateUtils.getPeriodEnd(selected)));
    }

    private void refresh() {
        markMonth();
        showEdit();
    }

    private static boolean inPeriod(String type) {
        return "periodStart".equals(type) || "period".equals(type) || "periodEnd".equals(type);
    }

    private static void check(List<CheckBox> radios, boolean yes) {
        // Clearing the group first leaves exactly one box checked; each list needs at least two
        // boxes.
        CommonUtils.uncheckAll(radios);
        radios.get(yes ? 0 : 1).setChecked(true);
    }

    /**
     * 大姨妈来了：是 - 从该日起新增一次经期（经期内不能再选开始，同首页）；否 - 删除从该日开始的记录
     */
    void changeRadios(CheckBox v) {
        // Identity comparison: the first start box is yes, any other box no.
        boolean yes = v == startRadios.get(0);
        String type = DateUtils.getPeriodType(selected);
        if (yes && inPeriod(type)) {
            AppUtils.showToast(getResString(R.string.home_men_will_start));
        } else if (yes) {
            MenstrualBean bean = new MenstrualBean(selected);
            // The new record uses the user's usual duration, e.g. 5 days from the selected day;
            // add replaces any record already starting that day.
            bean.setDruation(userMenstrual.getDurationDays());
            menstrualRepository.add(bean);
        } else if ("periodStart".equals(type)) {
            menstrualRepository.delete(selected);
        }
        refresh();
    }

    /**
     * 大姨妈走了：是 - 经期到该日结束；否 - 该日是结束日时经期延长一天。同首页，推算的经期没有记录时新增一条
     */
    void changeEndRadios(CheckBox v) {
        boolean yes = v == endRadios.get(0);
        // No acts only on the period's end day itself; on any other day it just refreshes.
        if (yes || selected.equals(DateUtils.getPeriodEnd(selected))) {
            Date begin = DateUtils.getPeriodStart(selected);
            MenstrualBean bean = new MenstrualBean(begin);
            // Example: begin on the 3rd, selected the 7th, daysBetween 4: yes stores 5 days ending
            // on the 7th, no stores 6 so the period runs through the 8th.
            bean.setDruation(DateUtils.daysBetween(begin, selected) + (yes ? 1 : 2));
            // Replaces any row with this start day, keeping one record per period start.
            menstrualRepository.add(bean);
        }
        refresh();
    }
}
