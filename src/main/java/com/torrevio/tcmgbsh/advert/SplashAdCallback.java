package com.torrevio.tcmgbsh.advert;

/**
 * 开屏广告回调
 */
public interface SplashAdCallback {
    void onAdFinished();
}
