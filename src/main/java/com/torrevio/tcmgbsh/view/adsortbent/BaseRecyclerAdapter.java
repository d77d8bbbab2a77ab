/*
 * RecyclerView adapter over a list of ready-made views, each shown as its own row through a bare
 * holder.
 */
package com.torrevio.tcmgbsh.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uis.groupadapter.GroupAdapter;

import java.util.List;

public class BaseRecyclerAdapter extends GroupAdapter<View> {

    public BaseRecyclerAdapter(List<View> views) {
        super(views);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type, not a position, is what picks the view through getItem.
        View view = getItem(viewType);
        // A view may have only one parent; detaching it first avoids the IllegalStateException
        // RecyclerView would raise when it attaches the view again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
