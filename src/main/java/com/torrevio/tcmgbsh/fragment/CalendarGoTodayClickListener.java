/*
 * Passes the click to CalendarFragment.onViewClick, which scrolls back to today only when the
 * view's id is fg_cal_go_today.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;

class CalendarGoTodayClickListener implements View.OnClickListener {
    private final CalendarFragment target;

    CalendarGoTodayClickListener(CalendarFragment_ViewBinding binding, CalendarFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onViewClick(v);
    }
}
