/*
 * Hands the clicked view to GuideFragment.onViewClicked; prev, next and start all call that one
 * method, so the view is what tells them apart.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;

/**
 * 下一步 (fg_guide_next) -> GuideFragment.onViewClicked
 */
class GuideNextClickListener implements View.OnClickListener {
    private final GuideFragment target;

    GuideNextClickListener(GuideFragment_ViewBinding binding, GuideFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
