/*
 * Shows the installed version name on screen, and the back view finishes the activity.
 */
package com.torrevio.tcmgbsh.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseActivity;

/**
 * 关于我们: the app name and its version; back closes.
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected int getLayoutId() { return R.layout.activity_about_us; }

	@Override
	protected void initView() {
		findViewById(R.id.about_back).setOnClickListener(v -> finish());
		try {
			// versionName is read from the package manager each time the view is set up, so the
			// label follows the installed build.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
		} catch (PackageManager.NameNotFoundException e) { } // 自身的包总能找到
	}
}
