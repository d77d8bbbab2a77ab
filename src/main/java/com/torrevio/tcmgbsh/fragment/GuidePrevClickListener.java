/*
 * Forwards the click to GuideFragment.onViewClicked along with the view, the only thing that
 * separates it from the next and start buttons sharing that handler.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;

/**
 * 上一步 (fg_guide_prev) -> GuideFragment.onViewClicked
 */
class GuidePrevClickListener implements View.OnClickListener {
    private final GuideFragment target;

    GuidePrevClickListener(GuideFragment_ViewBinding binding, GuideFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
