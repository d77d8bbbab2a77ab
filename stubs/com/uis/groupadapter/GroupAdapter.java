// Stand-in for GroupAdapter (com.uis.groupadapter): only the members this app calls.
package com.uis.groupadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are the items of the list given to the constructor; each row is its own view type (the
 * viewType passed to onCreateViewHolder is the row's position). Subclasses implement
 * onCreateViewHolder and may override onBindViewHolder.
 */
public abstract class GroupAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> items;
    private int groupSize = 2;
    private RecyclerView recyclerView;

    protected GroupAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** How many built rows the recycler keeps ready off screen. */
    public void initGroup(int size) {
        groupSize = size;
        if (recyclerView != null) recyclerView.setItemViewCacheSize(size);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Rows built in onCreateViewHolder already hold their content.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setItemViewCacheSize(groupSize);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
