/*
 * User settings for the period tracker with no setters; MenstrualRepository.saveUser stores them
 * as its single user row, cutting lastDate to its day, and getUser rebuilds them.
 */
package com.torrevio.tcmgbsh.bean;

import java.util.Date;

/** 用户的经期设置：上次经期开始日、经期天数、周期天数 */
public class UserMenstrualBean {
    private Date lastDate;
    private int durationDays;
    private int cycleDays;

    public UserMenstrualBean(Date lastDate, int durationDays, int cycleDays) {
        this.lastDate = lastDate;
        this.durationDays = durationDays;
        this.cycleDays = cycleDays;
    }

    public Date getLastDate() { return lastDate; }
    public int getDurationDays() { return durationDays; }
    public int getCycleDays() { return cycleDays; }
}
