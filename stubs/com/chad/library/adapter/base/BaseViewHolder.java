/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (com.chad.library), which no
 * registry serves. Only the members the app calls.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a BaseQuickAdapter. Child views named with addOnClickListener report their clicks
 * to the adapter's item-child listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter that made this row, set when the row is created.
     */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Routes clicks on the child view viewId to the adapter's OnItemChildClickListener, with the
     * row's position at click time.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(v -> {
            int position = getAdapterPosition();
            BaseQuickAdapter.OnItemChildClickListener listener = adapter.mOnItemChildClickListener;
            // A row whose data changed but is not laid out again has no position yet.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemChildClick(adapter, v, position);
            }
        });
        return this;
    }
}
