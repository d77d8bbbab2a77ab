package com.torrevio.tcmgbsh.fragment;

import android.view.View;

/**
 * Row 2 of the my page: hands the click to target.linearLayoutOnClick.
 */
class MyFragmentLl2ClickListener implements View.OnClickListener {
    private final MyFragment target;

    MyFragmentLl2ClickListener(MyFragment_ViewBinding binding, MyFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.linearLayoutOnClick(view);
    }
}
