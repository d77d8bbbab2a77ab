/*
 * Provides ad loading callbacks without any network work: loadAds reports success at once, and
 * loadAd hands back a new text view sized to the given width.
 */
package com.torrevio.tcmgbsh.advert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** 广告 SDK 的简单替身：不加载任何真实广告，立即回调。 */
public class AdLoader {

    public interface Callback {
        void onAdLoaded();
    }

    public interface AdListener {
        void onAdLoaded(View adView);
    }

    private final Activity activity;

    private AdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * autoPlay is ignored, and each call, like getInstance, returns a new loader rather than a
     * shared one.
     */
    public static AdLoader create(Activity activity, boolean autoPlay) {
        return new AdLoader(activity);
    }

    public static AdLoader getInstance(Activity activity) {
        return new AdLoader(activity);
    }

    /**
     * itemPos, count and width are unused; the callback runs synchronously on the calling thread.
     */
    public void loadAds(int itemPos, int count, int width, Callback callback) {
        callback.onAdLoaded();
    }

    public void loadAd(int pos, int count, int width, AdListener listener) {
        TextView adView = new TextView(activity);
        adView.setText("广告");
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdLoaded(adView);
    }
}
