/*
 * Shows a web page in a zoomable WebView under a small header whose title and address come from
 * the title and link extras. initView sizes the status-bar spacer and back button and hides the
 * WebView's built-in zoom buttons by reflection. It then turns on wide viewport, overview mode,
 * JavaScript and zoom, and loads the link only when it is non-empty. onClick finishes the
 * activity.
 */
package com.torrevio.tcmgbsh.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseActivity;

import java.lang.reflect.Field;

public class HtmlActivity extends BaseActivity {

	// 视图
	View             mActionbar;
	ImageView        mBack;
	TextView         mTitle;
	WebView mWebView;

	private String title;
	private String link;

	@Override
	protected int getLayoutId() { return R.layout.activity_html_local; }
	@Override
	protected View getTitleBarView() { return null; }
	@Override
	protected void readIntentData() {
		super.readIntentData();
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("title"))
				title = intent.getStringExtra("title");
			if (intent.hasExtra("link"))
				link = intent.getStringExtra("link");
		}
	}

	@Override
	protected void initView() {
		mActionbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
		// ActionBar
		int more = titleBarHeight / 8;
		int less = titleBarHeight * 3 / 5;
		RelativeLayout.LayoutParams lp =
				new RelativeLayout.LayoutParams(less, less);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// With an 80 px title bar the button is 48 by 48 px, vertically centred, with 10 px
		// margins and 10 px padding.
		lp.setMargins(more, more, more, more);
		mBack.setLayoutParams(lp);
		mBack.setPadding(more, more, more, more);

		mTitle.setText(title);

		// 去掉Android的自带缩放图标
		try {
			// Installs a controller whose zoom controls are emptied; any failure is swallowed and
			// the WebView keeps its own controller.
			Field field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			final ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);
			((ZoomControls) mZoomButtonsController.getZoomControls()).removeAllViews();
			field.set(mWebView, mZoomButtonsController);
		} catch (Exception e) {  } //ignored

		// 可放大缩小
		WebSettings webSettings = mWebView.getSettings();
		// Wide viewport together with overview mode lays the page out at its own width and zooms
		// out to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// webViewClient is set by a field initialiser at construction, so it is already assigned
		// here even though it is declared below.
		mWebView.setWebViewClient(webViewClient);
		if(!TextUtils.isEmpty(link)) mWebView.loadUrl(link);
	}// end initView

	public void onClick(View view) {
		finish();
	}// end onClick

	protected WebViewClient webViewClient = new HtmlWebViewClient(this);
}
