/*
 * Fills four HtmlActivity fields from source by id and wires the back view to onClick. unbind
 * reverses both and may run only once, because it clears target first and throws when target is
 * already null.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;

/**
 * Binds the status bar spacer, back button, title and web view; the back button calls onClick.
 */
public class HtmlActivity_ViewBinding implements Unbinder {
	private HtmlActivity target;
	/**
	 * Kept so unbind can still remove the listener after the mBack field has been nulled.
	 */
	private View backView;

	@UiThread
	public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
		this.target = target;
		View view;
		target.mActionbar = Utils.findRequiredView(source, R.id.html_actionbar, "field 'mActionbar'");
		// Looked up as a plain View first, because the same view also receives the click listener
		// before being cast into mBack.
		view = Utils.findRequiredView(source, R.id.html_back, "field 'mBack' and method 'onClick'");
		target.mBack = Utils.castView(view, R.id.html_back, "field 'mBack'", ImageView.class);
		backView = view;
		view.setOnClickListener(v -> target.onClick(v));
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.html_title, "field 'mTitle'", TextView.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.html_webview, "field 'mWebView'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HtmlActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mActionbar = null;
		target.mBack = null;
		target.mTitle = null;
		target.mWebView = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
