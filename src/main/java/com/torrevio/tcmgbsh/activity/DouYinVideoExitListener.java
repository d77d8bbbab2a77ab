/*
 * Forwards clicks to the video pager's onViewClicked; the binding argument is accepted but not
 * kept.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;

/**
 * Exit button of the video pager.
 */
class DouYinVideoExitListener implements View.OnClickListener {
    private final DouYinVideoActivity target;

    DouYinVideoExitListener(DouYinVideoActivity_ViewBinding binding, DouYinVideoActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onViewClicked();
    }
}
