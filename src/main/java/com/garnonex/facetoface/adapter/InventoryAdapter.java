/*
 * Shows a list of strings in learning_item_layout rows. Taps on each row's delete view are
 * reported to a listener along with that row's position.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.view.View;

import com.garnonex.facetoface.R;

import java.util.List;

public class InventoryAdapter extends BaseRecyclerViewAdapter <String>{

    private OnDeleteClickLister mDeleteClickListener;

    public InventoryAdapter(Context context, List<String> data){
        super(context, data, R.layout.learning_item_layout);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, String item, final int position) {
        final View view = holder.getView(R.id.tv_delete);
        // The position is stored in the tag on every bind, so the listener attached once per view
        // reports the row the view now shows.
        view.setTag(position);
        // Recycled views already have the listener, so it is attached only the first time.
        if(!view.hasOnClickListeners()){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are ignored.
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                    }
                }

            });
        }
    }
    public void setOnDeleteClickListener(OnDeleteClickLister clickListener){
        mDeleteClickListener = clickListener;
    }
    public interface OnDeleteClickLister{
        void onDeleteClick (View view,int position);
    }
}
