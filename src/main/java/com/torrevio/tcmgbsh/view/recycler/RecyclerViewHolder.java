/*
 * BaseViewHolder with two chained helpers that restyle a child view found by id: one replaces its
 * layout params, the other its background.
 */
package com.torrevio.tcmgbsh.view.recycler;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }

    public RecyclerViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    public RecyclerViewHolder setBackground(int viewId, int color, int radius) {
        // Each call builds a fresh solid-color drawable, so rows never share one; the radius is in
        // pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        getView(viewId).setBackground(drawable);
        return this;
    }
}
