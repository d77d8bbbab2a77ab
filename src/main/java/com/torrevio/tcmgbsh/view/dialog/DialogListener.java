/*
 * Callbacks for a dialog's show, dismiss, back press and typed clicks.
 */
package com.torrevio.tcmgbsh.view.dialog;

import android.view.View;

public interface DialogListener {
    void onShow();

    void onDismiss();

    void onClick(View view, int type);

    void onBackPressed();
}
