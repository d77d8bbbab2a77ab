/*
 * Routes the click into GuideFragment.onViewClicked, the same method the prev and next buttons
 * use, passing the view so the fragment can tell which was pressed.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;

/**
 * 开始 (fg_guide_start) -> GuideFragment.onViewClicked
 */
class GuideStartClickListener implements View.OnClickListener {
    private final GuideFragment target;

    GuideStartClickListener(GuideFragment_ViewBinding binding, GuideFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
