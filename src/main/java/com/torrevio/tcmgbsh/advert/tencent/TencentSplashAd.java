package com.torrevio.tcmgbsh.advert.tencent;

/**
 * 腾讯开屏广告回调
 */
public interface TencentSplashAd {
    void onAdFinished();
}
