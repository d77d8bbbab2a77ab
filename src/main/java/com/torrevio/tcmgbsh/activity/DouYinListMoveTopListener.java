/*
 * Forwards clicks to the list activity's onClick, which scrolls the grid to the first item for the
 * douyin_list_move_top id.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;

/**
 * Move-to-top button of the video list.
 */
class DouYinListMoveTopListener implements View.OnClickListener {
    private final DouYinListActivity target;

    DouYinListMoveTopListener(DouYinListActivity_ViewBinding binding, DouYinListActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
