/*
 * Callback interface with one method for the end of a splash ad.
 */
package com.torrevio.tcmgbsh.advert;

public interface SplashAdCallback {
    void onAdFinished();
}
