/*
 * Binds H5Activity's header layout, status-bar spacer, back button, title, WebView and progress
 * bar from the source layout, with a click listener only on the back button. unbind nulls all six
 * fields, detaches that one listener, and throws if called a second time.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;

public class H5Activity_ViewBinding implements Unbinder {
	private H5Activity target;
	private View backView;

	@UiThread
	public H5Activity_ViewBinding(H5Activity target, View source) {
		this.target = target;
		View view;
		target.titleLayout = Utils.findRequiredViewAsType(source, R.id.h5_title_layout, "field 'titleLayout'", LinearLayout.class);
		// Bound as a plain View, so no type check is made for holderView.
		target.holderView = Utils.findRequiredView(source, R.id.h5_holder_view, "field 'holderView'");
		view = Utils.findRequiredView(source, R.id.h5_back, "field 'mBack' and method 'onClick'");
		target.mBack = Utils.castView(view, R.id.h5_back, "field 'mBack'", ImageView.class);
		// Kept here so unbind can still reach the button after mBack is nulled.
		backView = view;
		view.setOnClickListener(new H5BackListener(this, target));
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.h5_title, "field 'mTitle'", TextView.class);
		target.mWebview = Utils.findRequiredViewAsType(source, R.id.h5_webview, "field 'mWebview'", WebView.class);
		target.mProgress = Utils.findRequiredViewAsType(source, R.id.h5_progress, "field 'mProgress'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		H5Activity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.titleLayout = null;
		target.holderView = null;
		target.mBack = null;
		target.mTitle = null;
		target.mWebview = null;
		target.mProgress = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
