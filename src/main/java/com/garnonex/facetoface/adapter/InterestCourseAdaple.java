/*
 * Lists interest courses, each row showing a cover, a learner count from sale, a title and a
 * brief. Each bind installs an item click listener. A tap opens InterestInfoActivity with the
 * tapped course's setid, read from getData() at click time.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.bean.HomeCourseBean;
import com.garnonex.facetoface.ui.activity.InterestInfoActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;

import java.util.List;

public class InterestCourseAdaple extends BaseRecyclerAdapter<HomeCourseBean> {
    private Context context;

    /**
     * Callers must pass HomeCourseBean elements, because the raw List type is not checked.
     */
    public InterestCourseAdaple(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.interest_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, HomeCourseBean item) {
        ImageView ivCoursePicture = holder.getImageView(R.id.iv_course_picture);
        TextView tvSale= holder.getTextView(R.id.tv_interst_sale);
        TextView tvSetTitle= holder.getTextView(R.id.tv_set_title);
        TextView tvSetBrief= holder.getTextView(R.id.tv_set_brief);

        // Glide ties this load to the lifecycle of the given context.
        Glide.with(context).load( item.getPicture()).into(ivCoursePicture);
        // For example, a sale of 8 shows as 8 followed by the learner suffix.
        tvSale.setText(item.getSale()+"人在学");
        tvSetTitle.setText(item.getSet_title());
        tvSetBrief.setText(item.getBrief());

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike the home course list, no fast-click check guards this activity start.
                Intent ins=new Intent();
                ins.putExtra("setid",getData().get(position).getSetid());
                ins.setClass(context,InterestInfoActivity.class);
               ActivityUtils.startActivity(ins);
            }
        });
    }
}
