/*
 * Forwards a click to CalendarFragment.changeEndRadios; the clicked view must be a CheckBox, and
 * the fragment tells yes from no by comparing it with endRadios.get(0).
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;
import android.widget.CheckBox;

class CalendarEndRadio1ClickListener implements View.OnClickListener {
    private final CalendarFragment target;

    CalendarEndRadio1ClickListener(CalendarFragment_ViewBinding binding, CalendarFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.changeEndRadios((CheckBox) v);
    }
}
