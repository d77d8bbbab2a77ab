/*
 * For the TencentSplashAd callback, finishing the ad only sets adFinished on SplashActivity, as
 * the other splash listener does.
 */
package com.torrevio.tcmgbsh.activity;

import com.torrevio.tcmgbsh.advert.tencent.TencentSplashAd;

/**
 * 腾讯开屏广告结束：记下 adFinished，回到前台时（onResume）据此进入主页
 */
class TencentSplashAdListener implements TencentSplashAd {
    private final SplashActivity activity;

    TencentSplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        activity.adFinished = true;
    }
}
