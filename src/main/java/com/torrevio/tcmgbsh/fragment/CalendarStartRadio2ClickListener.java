/*
 * Sends the clicked view, cast to CheckBox, on to CalendarFragment.changeRadios, which treats any
 * box other than startRadios.get(0) as no.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;
import android.widget.CheckBox;

class CalendarStartRadio2ClickListener implements View.OnClickListener {
    private final CalendarFragment target;

    CalendarStartRadio2ClickListener(CalendarFragment_ViewBinding binding, CalendarFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.changeRadios((CheckBox) v);
    }
}
