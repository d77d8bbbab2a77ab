/*
 * Waits for a countdown, then opens the main page through SplashActivity unless that activity is
 * already finishing.
 */
package com.torrevio.tcmgbsh.activity;

import com.torrevio.tcmgbsh.task.CountDownTask;

/**
 * 引导已完成时的延时：到时进入主页。startDelay 会被调用两次，只有先到的一个打开主页。
 */
class SplashDelayTask extends CountDownTask {
    private final SplashActivity activity;

    SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFinish() {
        if (!activity.isFinishing()) {
            activity.launchMain();
        }
    }
}
