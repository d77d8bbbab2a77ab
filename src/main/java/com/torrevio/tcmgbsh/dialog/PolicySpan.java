/*
 * Opens the user agreement for type 0 and the privacy policy for any other type, through its
 * PolicyDialog.
 */
package com.torrevio.tcmgbsh.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PolicySpan extends ClickableSpan {

    final int type;
    final PolicyDialog owner;

    PolicySpan(PolicyDialog argu, int type) {
        this.owner = argu;
        this.type = type;
    }


    @Override
    public void onClick(View view) {
        if (type == 0) {
            owner.openWebPage("用户协议", "https://docs.example/l/user-agreement");
        } else {
            owner.openWebPage("隐私政策", "https://docs.example/l/privacy-policy");
        }
    }

    /**
     * super is not called, so there is no underline or default link color; the blue comes from
     * PolicyDialog's ForegroundColorSpan.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
