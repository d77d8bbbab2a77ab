/*
 * One recorded period as a start day and a length in days; MenstrualRepository keys rows by that
 * day's midnight, so two starts on the same day share one row.
 */
package com.torrevio.tcmgbsh.bean;

import java.util.Date;

/** 一次经期记录：开始日（零点）和持续天数 */
public class MenstrualBean {
    private Date startDate;
    private int druation;

    public MenstrualBean(Date startDate, int druation) {
        this.startDate = startDate;
        this.druation = druation;
    }

    /**
     * Duration stays 0 until setDruation is called, as CalendarFragment does before saving.
     */
    public MenstrualBean(Date startDate) {
        this(startDate, 0);
    }

    public Date getStartDate() { return startDate; }
    public int getDruation() { return druation; }
    public void setDruation(int druation) { this.druation = druation; }
}
