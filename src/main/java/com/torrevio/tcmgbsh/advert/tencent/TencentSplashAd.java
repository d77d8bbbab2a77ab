/*
 * Callback with a single onAdFinished method, implemented by TencentSplashAdListener.
 */
package com.torrevio.tcmgbsh.advert.tencent;

public interface TencentSplashAd {
    void onAdFinished();
}
