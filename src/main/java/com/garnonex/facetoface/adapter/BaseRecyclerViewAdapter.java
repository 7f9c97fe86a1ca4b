/*
 * Binds a caller's list to RecyclerView rows. Each row view is inflated from the single layout id,
 * and each bind passes the item at that position, along with the position, to onBindData. The list
 * is kept by reference, so getItemCount follows the caller's list as it changes.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter with one row layout; a subclass binds one item.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.RecyclerViewHolder> {
    private final Context context;
    private final List<T> data;
    private final int layoutId;

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T item, int position);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the view gets its layout params, but without attaching it,
        // since RecyclerView adds the view itself.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        onBindData(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class RecyclerViewHolder extends com.garnonex.facetoface.utils.RecyclerViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
