package com.torrevio.tcmgbsh.view.dialog;

import android.view.View;

public interface DialogListener {
    void onShow();

    void onDismiss();

    /** type 区分被点的视图 */
    void onClick(View view, int type);

    void onBackPressed();
}
