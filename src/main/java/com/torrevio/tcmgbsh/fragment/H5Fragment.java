package com.torrevio.tcmgbsh.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.base.BaseH5Fragment;
import com.app.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shows a web page with pull-to-refresh. onRefresh is the pull callback.
 */
public class H5Fragment extends BaseH5Fragment implements OnRefreshListener {

    WebView mWebView;
    SmartRefreshLayout mRefreshLayout;

    private String url;
    // Ensures the refresh indicator is finished only once per page load
    private boolean pageRefreshed = false;

    public H5Fragment() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_h5;
    }

    @Override
    protected void onProgressChanged(int progress) {
        // pageRefreshed stays true until the next pull, so further 100 reports do nothing.
        if (!pageRefreshed && progress >= 100) {
            pageRefreshed = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    /**
     * Only this constructor sets url, and keeps it in the arguments, where initViews finds it again
     * when the system recreates the fragment. Without arguments, url stays null for loadUrl.
     */
    public H5Fragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    protected void initSettings() {
        BaseApplication.initWebState();
        BaseApplication.initWebConfig();
        ActivityUtils.initWindow(getActivity());
        ActivityUtils.initStatusBar(getActivity());
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(true);
        configureWebView(true);
        mWebView.requestFocus();
        // Both clients are set before loadUrl, so the first load already goes through them.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(url);
    }

    // Pull gesture: reload the page if it still shows the start url
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mWebView != null) {
            // The flag is reset on every pull. A reload happens only when the current url equals
            // the start url; with no page committed yet there is none.
            pageRefreshed = false;
            if (mWebView.getUrl() != null && mWebView.getUrl().equals(url)) {
                mWebView.reload();
            }
        }
        // Runs on every pull, whether or not a reload started.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(2000);
        }
    }


}
