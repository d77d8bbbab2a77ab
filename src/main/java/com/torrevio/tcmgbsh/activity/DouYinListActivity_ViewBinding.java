/*
 * Binds DouYinListActivity's back button, title, refresh layout, list and move-to-top frame from
 * the source layout into the activity's fields, and gives the back button and the frame click
 * listeners that hold both this binder and the activity. unbind undoes it all. The binder keeps
 * its own references to the two clicked views so it can still detach their listeners after the
 * activity's fields are nulled.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouYinListActivity_ViewBinding implements Unbinder {
	private DouYinListActivity target;
	/**
	 * Kept apart from target.mBack so unbind can still reach the view after that field is cleared.
	 */
	private View backView;
	private View moveTopView;

	@UiThread
	public DouYinListActivity_ViewBinding(DouYinListActivity target, View source) {
		this.target = target;
		View view;
		// The description string only appears in ButterKnife's error when the id is missing from
		// the layout or has the wrong view type.
		view = Utils.findRequiredView(source, R.id.douyin_list_back, "field 'mBack' and method 'onClick'");
		target.mBack = Utils.castView(view, R.id.douyin_list_back, "field 'mBack'", ImageView.class);
		backView = view;
		view.setOnClickListener(new DouYinListBackListener(this, target));
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.douyin_list_title, "field 'mTitle'", TextView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.douyin_list_smart_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.douyin_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.douyin_list_move_top, "field 'moveTop' and method 'onClick'");
		target.moveTop = Utils.castView(view, R.id.douyin_list_move_top, "field 'moveTop'", FrameLayout.class);
		moveTopView = view;
		view.setOnClickListener(new DouYinListMoveTopListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		DouYinListActivity target = this.target;
		// A second unbind fails here, since the first call nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mBack = null;
		target.mTitle = null;
		target.mRefreshLayout = null;
		target.mRecyclerView = null;
		target.moveTop = null;

		backView.setOnClickListener(null);
		backView = null;
		moveTopView.setOnClickListener(null);
		moveTopView = null;
	}
}
