/*
 * Stores the application context and the screen size in static fields at startup and configures
 * Fresco, so other code can read them through static getters without a Context. It also has two
 * static web helpers: one turns cookies on, and one enables WebView remote debugging for
 * debuggable builds.
 */
package com.torrevio.tcmgbsh.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class BaseApplication extends Application {

    private static Context appContext;
    private static int screenWidth, screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        // Native code is disabled in the image pipeline, and memory chunks are buffer-backed.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void initWebState() {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Must run after onCreate, since it reads appContext; debugging follows the app's debuggable
     * flag.
     */
    public static void initWebConfig() {
        WebView.setWebContentsDebuggingEnabled(
                (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
