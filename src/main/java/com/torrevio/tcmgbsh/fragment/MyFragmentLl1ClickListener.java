package com.torrevio.tcmgbsh.fragment;

import android.view.View;

/**
 * Row 1 of the my page: hands the click to target.linearLayoutOnClick.
 */
class MyFragmentLl1ClickListener implements View.OnClickListener {
    private final MyFragment target;

    MyFragmentLl1ClickListener(MyFragment_ViewBinding binding, MyFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.linearLayoutOnClick(view);
    }
}
