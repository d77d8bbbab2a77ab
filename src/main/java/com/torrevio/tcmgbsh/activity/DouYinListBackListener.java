/*
 * Forwards clicks to the list activity's onClick, which finishes the activity for the
 * douyin_list_back id; the binding argument is not kept.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;

/**
 * Back button of the video list.
 */
class DouYinListBackListener implements View.OnClickListener {
    private final DouYinListActivity target;

    DouYinListBackListener(DouYinListActivity_ViewBinding binding, DouYinListActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
