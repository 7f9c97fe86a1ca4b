/*
 * Connects RankingFragment's annotated view fields to the views in its layout, and releases them
 * again, in ButterKnife's Unbinder form. The constructor looks up each id inside source and
 * assigns the matching field, and unbind clears the same seventeen fields and drops the fragment
 * reference. The fields must be bound before any fragment code reads them, such as initView's use
 * of iv_back and rv_pank_list.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class RankingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind nulls it, and that null is what
   * marks the binding as cleared.
   */
  private RankingFragment target;

  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and the quoted field name appears in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_pank_list = Utils.findRequiredViewAsType(source, R.id.rv_pank_list, "field 'rv_pank_list'", RecyclerView.class);
    target.tv_rank_lable1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_lable1, "field 'tv_rank_lable1'", TextView.class);
    target.iv_rank_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_pic1, "field 'iv_rank_pic1'", ImageView.class);
    target.tv_rank_name1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name1, "field 'tv_rank_name1'", TextView.class);
    target.tv_rank_time1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_time1, "field 'tv_rank_time1'", TextView.class);
    target.tv_rank_lable2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_lable2, "field 'tv_rank_lable2'", TextView.class);
    target.iv_rank_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_pic2, "field 'iv_rank_pic2'", ImageView.class);
    target.tv_rank_name2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name2, "field 'tv_rank_name2'", TextView.class);
    target.tv_rank_time2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_time2, "field 'tv_rank_time2'", TextView.class);
    target.tv_rank_lable3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_lable3, "field 'tv_rank_lable3'", TextView.class);
    target.iv_rank_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_pic3, "field 'iv_rank_pic3'", ImageView.class);
    target.tv_rank_name3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name3, "field 'tv_rank_name3'", TextView.class);
    target.tv_rank_time3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_time3, "field 'tv_rank_time3'", TextView.class);
    target.iv_me_pic = Utils.findRequiredViewAsType(source, R.id.iv_me_pic, "field 'iv_me_pic'", ImageView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_ranking_no = Utils.findRequiredViewAsType(source, R.id.tv_ranking_no, "field 'tv_ranking_no'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // fragment.
    this.target = null;

    // Setting each bound field back to null lets the fragment let go of its views; the set of
    // fields matches the one the constructor assigned.
    target.iv_back = null;
    target.rv_pank_list = null;
    target.tv_rank_lable1 = null;
    target.iv_rank_pic1 = null;
    target.tv_rank_name1 = null;
    target.tv_rank_time1 = null;
    target.tv_rank_lable2 = null;
    target.iv_rank_pic2 = null;
    target.tv_rank_name2 = null;
    target.tv_rank_time2 = null;
    target.tv_rank_lable3 = null;
    target.iv_rank_pic3 = null;
    target.tv_rank_name3 = null;
    target.tv_rank_time3 = null;
    target.iv_me_pic = null;
    target.tv_ranking = null;
    target.tv_ranking_no = null;
  }
}
