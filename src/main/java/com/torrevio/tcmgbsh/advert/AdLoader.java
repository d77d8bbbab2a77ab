package com.torrevio.tcmgbsh.advert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 广告 SDK 的简单替身：不加载任何真实广告，立即回调。
 */
public class AdLoader {

    public interface Callback {
        void onAdLoaded();
    }

    public interface AdListener {
        void onAdLoaded(View adView);
    }

    private static AdLoader instance;

    private final Activity activity;

    private AdLoader(Activity activity) {
        this.activity = activity;
    }

    public static AdLoader create(Activity activity, boolean autoPlay) {
        return new AdLoader(activity);
    }

    public static AdLoader getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new AdLoader(activity);
        }
        return instance;
    }

    /** 信息流广告：没有广告可插入，直接回调 */
    public void loadAds(int itemPos, int count, int width, Callback callback) {
        callback.onAdLoaded();
    }

    /** 交给 listener 一个宽 width 的占位视图 */
    public void loadAd(int pos, int count, int width, AdListener listener) {
        TextView adView = new TextView(activity);
        adView.setText("广告");
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdLoaded(adView);
    }
}
