/*
 * Base for fragments that host a WebView: onCreateView binds the layout and then calls the
 * subclass hooks, and onDestroyView releases the binding. webChromeClient forwards loading
 * progress to the abstract onProgressChanged, and configureWebView applies the same WebView
 * settings as BaseH5Activity.
 */
package com.torrevio.tcmgbsh.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** 网页 Fragment：onCreateView 中加载布局、ButterKnife.bind，然后 initSettings、initListeners、initViews。 */
public abstract class BaseH5Fragment extends Fragment {

    private Unbinder unbinder;

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Qualified so the call reaches the fragment's one-argument method rather than the
            // client's own overload.
            BaseH5Fragment.this.onProgressChanged(newProgress);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient();

    protected abstract void initListeners();

    protected abstract int getLayoutId();

    protected abstract void onProgressChanged(int progress);

    protected abstract WebView getWebView();

    protected abstract void initSettings();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initSettings();
        initListeners();
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on onCreateView having run for this
        // view.
        unbinder.unbind();
    }

    protected void configureWebView(boolean javaScript) {
        // Needs getWebView to return a bound view, so call it after the binding in onCreateView,
        // e.g. from initSettings.
        BaseH5Activity.applySettings(getWebView(), javaScript);
    }
}
