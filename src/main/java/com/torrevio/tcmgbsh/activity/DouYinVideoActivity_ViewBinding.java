/*
 * Binds DouYinVideoActivity's RecyclerView and exit button from the source layout and gives the
 * exit button a click listener. unbind clears both fields and detaches that listener. A second
 * unbind throws because the target is already null.
 */
package com.torrevio.tcmgbsh.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oedfgse.tcmyrsh.R;

public class DouYinVideoActivity_ViewBinding implements Unbinder {
	private DouYinVideoActivity target;
	private View exitView;

	@UiThread
	public DouYinVideoActivity_ViewBinding(DouYinVideoActivity target, View source) {
		this.target = target;
		View view;
		target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.dy_video_recycler, "field 'rvPage2'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.dy_video_exit, "field 'exitBtm' and method 'onViewClicked'");
		target.exitBtm = Utils.castView(view, R.id.dy_video_exit, "field 'exitBtm'", ImageView.class);
		// Held here so unbind can detach the listener after exitBtm on the activity is nulled.
		exitView = view;
		view.setOnClickListener(new DouYinVideoExitListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		DouYinVideoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.rvPage2 = null;
		target.exitBtm = null;

		exitView.setOnClickListener(null);
		exitView = null;
	}
}
