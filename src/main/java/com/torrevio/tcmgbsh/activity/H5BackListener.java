package com.torrevio.tcmgbsh.activity;

import android.view.View;

/**
 * Back button of H5Activity: hands the click to target.onClick.
 */
class H5BackListener implements View.OnClickListener {
	private final H5Activity target;

	H5BackListener(H5Activity_ViewBinding binding, H5Activity target) {
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		target.onClick(view);
	}
}
