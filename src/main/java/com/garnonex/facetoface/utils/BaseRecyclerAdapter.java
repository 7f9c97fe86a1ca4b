/*
 * A generic RecyclerView adapter that holds a list and inflates rows from the layout id a subclass
 * returns. bindData fills each row with its item. Click and long-click listeners are attached once
 * per holder and look up the current listener and position only when a row is touched. add and
 * addAll change the shared list and notify the view.
 */
package com.garnonex.facetoface.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapter: a subclass names the row layout and binds one item; taps and long taps
 * on a row go to the listeners set at the time of the tap.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected final Context mContext;
    private final List<T> mData;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0. A non-null list is kept by
        // reference, so the caller and the adapter see the same changes.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerViewHolder holder = new RecyclerViewHolder(
                LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
        // getLayoutPosition is read at tap time, so a row reused for a new position reports the
        // new one.
        holder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves a long press unhandled when no listener is set.
            if (mLongClickListener == null) {
                return false;
            }
            mLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void add(int position, T item) {
        mData.add(position, item);
        // Only the inserted row is animated; items after it shift by one.
        notifyItemInserted(position);
    }

    public void addAll(List<T> items) {
        mData.addAll(items);
        // Redraws every row, since the whole set may have changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }
}
