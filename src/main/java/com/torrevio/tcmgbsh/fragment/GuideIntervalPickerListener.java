/*
 * Receives cycle length picks but stores nothing and keeps no reference, leaving the picker's
 * current position as the value the fragment later reads.
 */
package com.torrevio.tcmgbsh.fragment;

import com.torrevio.tcmgbsh.bean.IntegerPickerItem;

import top.defaults.view.PickerView;

/**
 * 周期天数选择器
 */
class GuideIntervalPickerListener implements PickerView.OnItemSelectedListener<IntegerPickerItem> {

    GuideIntervalPickerListener(GuideFragment fragment) {
    }

    @Override
    public void onItemSelected(IntegerPickerItem item) {
        // 不需立即处理：“开始”时 GuideFragment.getSelectedValue 读取选中的位置
    }
}
