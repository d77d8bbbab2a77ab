/*
 * Handles the buttons of the privacy dialog for SplashActivity: the dialog is dismissed first,
 * then type 1 stores user_argument as 1 and asks for the splash permissions, while any other type
 * finishes the activity.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;

import com.app.util.CommonUtils;
import com.torrevio.tcmgbsh.dialog.PolicyDialog;
import com.torrevio.tcmgbsh.view.dialog.DialogListener;

/**
 * 用户协议对话框：同意（type 1）记下 user_argument 并申请权限，不同意（type 0）关闭应用
 */
class PrivacyDialogListener implements DialogListener {
    private final SplashActivity activity;
    private final PolicyDialog dialog;

    PrivacyDialogListener(SplashActivity activity, PolicyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onClick(View view, int type) {
        dialog.dismiss();
        // Any type other than 1, not only 0, closes the app.
        if (type == 1) {
            CommonUtils.putInt(activity, "user_argument", 1);
            activity.checkPermissions(SplashActivity.PERMISSIONS);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 对话框不可取消，返回键无效
    }
}
