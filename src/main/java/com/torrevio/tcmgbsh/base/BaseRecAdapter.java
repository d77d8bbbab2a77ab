/*
 * Generic RecyclerView adapter over a list of T that subclasses extend by supplying
 * createViewHolder and bindViewHolder. onCreateViewHolder saves the parent and its context before
 * calling createViewHolder, so inflateView can build item layouts there. onBindViewHolder hands
 * the item at each position to bindViewHolder and then wires the optional click listener. The list
 * passed in is kept as the same reference, so callers that change it must notify the adapter
 * themselves.
 */
package com.torrevio.tcmgbsh.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecAdapter<T> extends RecyclerView.Adapter<BaseRecViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseRecAdapter adapter, View view, int position);
    }

    protected Context context;
    private ViewGroup parent;
    private final List<T> datas;
    private OnItemClickListener listener;

    public BaseRecAdapter(List<T> datas) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract BaseRecViewHolder createViewHolder();

    public abstract void bindViewHolder(BaseRecViewHolder holder, T data, int position);

    protected View inflateView(int layoutId) {
        // Relies on the parent and context saved by onCreateViewHolder, so call it from
        // createViewHolder; attachToRoot false leaves adding the view to RecyclerView.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        this.context = parent.getContext();
        return createViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecViewHolder holder, int position) {
        bindViewHolder(holder, datas.get(position), position);
        // The listener is read at bind time, so setting it later affects only rows bound
        // afterwards; the position is looked up at click time, so it follows later moves.
        holder.itemView.setOnClickListener(listener == null ? null
                : v -> listener.onItemClick(this, v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
