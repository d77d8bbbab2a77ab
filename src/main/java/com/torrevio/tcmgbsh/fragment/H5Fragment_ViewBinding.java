/*
 * Binds H5Fragment's WebView and refresh layout by id from an inflated layout, and clears both
 * fields in unbind. Each lookup throws IllegalStateException when the id is missing or the view
 * has another class, and unbind throws if called twice.
 */
package com.torrevio.tcmgbsh.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class H5Fragment_ViewBinding implements Unbinder {
  private H5Fragment target;

  @UiThread
  public H5Fragment_ViewBinding(H5Fragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_web_view, "field 'mWebView'", WebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.h5_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mRefreshLayout = null;
  }
}
