/*
 * Binds GuideActivity's pager, image and welcome text from the source layout, failing with
 * ButterKnife's error if an id is missing or has another type. unbind nulls the three fields; with
 * no listeners set, it has nothing else to detach.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.view.GuideViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
	private GuideActivity target;

	@UiThread
	public GuideActivity_ViewBinding(GuideActivity target, View source) {
		this.target = target;

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'viewPager'", GuideViewPager.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'imageView'", ImageView.class);
		target.welcomeText = Utils.findRequiredViewAsType(source, R.id.guide_welcome, "field 'welcomeText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GuideActivity target = this.target;
		// Calling unbind twice throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.viewPager = null;
		target.imageView = null;
		target.welcomeText = null;

	}
}
