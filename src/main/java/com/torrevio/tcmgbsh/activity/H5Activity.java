/*
 * Hosts a WebView page whose address, header title and full-screen flag come from the intent.
 * initData reads those extras. initView sizes the status-bar spacer and back button, hides the
 * header in full-screen mode and loads the address. Pages can call refresh on a bridge named
 * activity to reload the starting address. Back walks the web history before finishing with a
 * result.
 */
package com.torrevio.tcmgbsh.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.base.BaseH5Activity;
import com.app.util.AppUtils;

public class H5Activity extends BaseH5Activity {
	private String url   = "";

	private String title          = "";
	private boolean fullScreen    = false;

	// ==========  成员视图控件 ===================================
	ImageView        mBack;
	TextView         mTitle;
	LinearLayout     titleLayout;
	ProgressBar      mProgress;
	WebView          mWebview;
	View             holderView;

	@Override
	protected WebView getWebView() { return mWebview; }
	@Override
	protected int getLayoutId() {    return R.layout.activity_h5;    }
	// ==========  成员视图控件 APPEND END ============================
	@Override
	protected void onProgressChanged(int newProgress) {
		mProgress.setProgress(newProgress);
		// Visible for any value below 100, hidden at exactly 100.
		if (newProgress == 100) mProgress.setVisibility(View.GONE);
		else mProgress.setVisibility(View.VISIBLE);
	}


	@Override
	protected void addJsInterface() {    mWebview.addJavascriptInterface(new JsBridge(), "activity");    }
	@Override
	protected void initData() {
		BaseApplication.initWebState();
		BaseApplication.initWebConfig();
		titleBarHeight    = AppUtils.getTitleBarHeight(this);
		this.statusBarHeight = AppUtils.getStatusBarHeight(this);
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("url"))
				url = intent.getStringExtra("url");
			// The intent title passes through AppUtils.truncate with a limit of 42, the same limit
			// later used for page titles.
			if (intent.hasExtra("title"))
				title = AppUtils.truncate(intent.getStringExtra("title"), 42);
			if (intent.hasExtra("fullScreen"))
				fullScreen = intent.getBooleanExtra("fullScreen", false);
		}
	}


	@Override
	protected void initView() {
		holderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
		// 返回按钮
		int  more   = titleBarHeight / 8;
		int  less   = titleBarHeight * 7 / 10;
		RelativeLayout.LayoutParams lp1    = new RelativeLayout.LayoutParams(less, less);
		// With an 80 px title bar the back button is 56 by 56 px, with 10 px margins and 20 px on
		// the right.
		lp1.setMargins(more, more, more*2, more);
		mBack.setLayoutParams(lp1);
		// 设置标题
		if (!TextUtils.isEmpty(title)) mTitle.setText(title);
		if (fullScreen) {
			titleLayout.setVisibility(View.GONE);
		}
		initWebSettings(true);
		mWebview.requestFocus();
		mWebview.setWebChromeClient(chromeClient);
		mWebview.setWebViewClient(webViewClient);
		mWebview.loadUrl(url);
	}// end initView


	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		/*
		 * 返回前一个页面
		 */
		if (mWebview != null && mWebview.canGoBack()) {
			mWebview.goBack();
		} else {
			Intent intent     = getIntent();
			// 424 unless the caller asked for a result. for_result true with resultCode 7 returns
			// 7; for_result true without resultCode returns -1.
			int    resultCode = 424;
			if (intent != null) {
				intent.putExtra("state", 0);
				if (intent.hasExtra("for_result") && intent.getBooleanExtra("for_result", false))
					resultCode = intent.getIntExtra("resultCode", -1);
			}
			setResult(resultCode, intent);
			finish();
		}
	}

	public void onClick(View view) {
		// Finishes directly, skipping the web history step and the result that onBackPressed sets.
		finish(); // 关闭当前页面
	}

	/**
	 * 生命周期
	 */
	@Override
	protected void onDestroy() {    super.onDestroy();    }


	@Override
	protected void onResume() {
		super.onResume();
	}

	private class JsBridge {
		@JavascriptInterface
		public void refresh() {
			// Bridge calls arrive off the main thread, so the reload is posted to it. It reloads
			// the starting address, not the current page.
			if (mWebview != null) runOnUiThread(() -> mWebview.loadUrl(url));
		}
	}// end class JsBridge
	@Override  // Title
	protected void onPageTitleReceived(WebView webView, String title) {
		super.onPageTitleReceived(webView, title);
		title = AppUtils.truncate(webView.getTitle(), 42);
		// The header follows page titles only on an address that does not contain the starting
		// one, and never for the two fixed titles checked below.
		if (!TextUtils.isEmpty(title) && !webView.getUrl().contains(url))
			if (!title.equals("月经来了") && !title.toLowerCase().equals("meetyou"))
				mTitle.setText(title);
	}


}//end class
