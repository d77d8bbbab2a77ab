/*
 * Plain holder the base adapter hands to subclasses; it adds nothing to RecyclerView.ViewHolder.
 */
package com.torrevio.tcmgbsh.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
