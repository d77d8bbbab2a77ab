/*
 * Base for activities that host a WebView: subclasses supply the view, layout and hooks, and can
 * attach the shared chromeClient and webViewClient fields. chromeClient forwards page progress to
 * the abstract onProgressChanged and page titles to onPageTitleReceived, which does nothing unless
 * overridden. initWebSettings applies one set of settings, shared with BaseH5Fragment through
 * applySettings.
 */
package com.torrevio.tcmgbsh.base;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/** 网页页面：onCreate 中 setContentView、ButterKnife.bind，然后 initData、addJsInterface（在加载网页前）、initView。 */
public abstract class BaseH5Activity extends AppCompatActivity {

    protected int titleBarHeight, statusBarHeight;

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The qualified call reaches the activity's method, since a bare call here would
            // resolve to the WebChromeClient's own onProgressChanged.
            BaseH5Activity.this.onProgressChanged(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            onPageTitleReceived(view, title);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient();

    protected abstract WebView getWebView();

    protected abstract int getLayoutId();

    protected abstract void onProgressChanged(int progress);

    protected abstract void addJsInterface();

    protected abstract void initData();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        addJsInterface();
        initView();
    }

    protected void onPageTitleReceived(WebView webView, String title) {
    }

    protected void initWebSettings(boolean javaScript) {
        applySettings(getWebView(), javaScript);
    }

    static void applySettings(WebView webView, boolean javaScript) {
        WebSettings settings = webView.getSettings();
        // JavaScript follows the flag; DOM storage is always on, pages fit the view width and
        // zooming is off.
        settings.setJavaScriptEnabled(javaScript);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
    }
}
