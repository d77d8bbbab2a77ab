/*
 * Wraps one whole number of days as a PickerView row, shown by getText as its decimal text, e.g.
 * 28 as "28".
 */
package com.torrevio.tcmgbsh.bean;

import top.defaults.view.PickerView;

/**
 * 天数选择器的一项
 */
public class IntegerPickerItem implements PickerView.PickerItem {
    private final int day;

    public IntegerPickerItem(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String getText() {
        return String.valueOf(day);
    }
}
