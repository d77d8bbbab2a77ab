/*
 * Marks the splash ad as done by setting adFinished on SplashActivity; it opens no page itself.
 */
package com.torrevio.tcmgbsh.activity;

import com.torrevio.tcmgbsh.advert.SplashAdCallback;

/**
 * 开屏广告结束：记下 adFinished，回到前台时（onResume）据此进入主页
 */
class SplashAdListener implements SplashAdCallback {
    private final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        activity.adFinished = true;
    }
}
