/*
 * Drives the progress arc of SplashActivity from a countdown and opens the guide when the
 * countdown ends.
 */
package com.torrevio.tcmgbsh.activity;

import com.torrevio.tcmgbsh.task.CountDownTask;

/**
 * 引导页前的倒计时：CircleProgress 的弧显示已过的秒数，到 0 进入引导页
 */
class SplashCountdownTask extends CountDownTask {
    private final SplashActivity activity;
    private int total;

    SplashCountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onTick(long remaining) {
        // 第一拍的剩余数即总秒数
        if (total == 0) {
            total = (int) remaining;
            activity.progress.setMax(total);
        }
        // With a first tick of 5, max becomes 5, and a later tick of 2 sets progress 3.
        activity.progress.setProgress(total - (int) remaining);
    }

    @Override
    protected void onFinish() {
        activity.launchGuide();
    }
}
