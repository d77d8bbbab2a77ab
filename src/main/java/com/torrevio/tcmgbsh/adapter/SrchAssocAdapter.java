/*
 * Binds one search-suggestion row: it sets the row's text, registers its click for the adapter's
 * child-click listener, and sets a fixed row height.
 */
package com.torrevio.tcmgbsh.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseAdapter;
import com.torrevio.tcmgbsh.view.recycler.RecyclerViewHolder;

import java.util.List;

public class SrchAssocAdapter extends BaseAdapter<String> {

    public SrchAssocAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindData(RecyclerViewHolder helper, String item) {

        helper.addOnClickListener(R.id.srch_asso_text);
        helper.setText(R.id.srch_asso_text, item);

        // The cast truncates, so unitSize 95 gives a height of 76 px.
        helper.setLayoutParams(R.id.srch_asso_text,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (unitSize * 0.8)));

    }

}
