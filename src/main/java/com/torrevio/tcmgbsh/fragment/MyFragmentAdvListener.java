package com.torrevio.tcmgbsh.fragment;

import android.view.View;

import com.torrevio.tcmgbsh.advert.AdLoader;

/**
 * Puts the loaded ad view into the my page's ad slot.
 */
class MyFragmentAdvListener implements AdLoader.AdListener {
    private final MyFragment fragment;

    MyFragmentAdvListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(View adView) {
        if (fragment.advContent == null || adView == null) return;
        fragment.advContent.removeAllViews();
        fragment.advContent.addView(adView);
    }
}
