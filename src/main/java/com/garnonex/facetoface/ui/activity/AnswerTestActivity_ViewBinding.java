/*
 * Butter Knife binding for AnswerTestActivity. The constructor looks up each @BindView id in a
 * source view and assigns the typed view to the matching activity field. unbind clears those same
 * fields and can run only once.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class AnswerTestActivity_ViewBinding implements Unbinder {
  private AnswerTestActivity target;

  public AnswerTestActivity_ViewBinding(AnswerTestActivity target) {
    // With no source given, the views are looked up from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerTestActivity_ViewBinding(AnswerTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has a different type.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    target.iv_datika = Utils.findRequiredViewAsType(source, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
    target.test_vp = Utils.findRequiredViewAsType(source, R.id.test_vp, "field 'test_vp'", ViewPager.class);
    target.ll_abswer_card = Utils.findRequiredViewAsType(source, R.id.ll_abswer_card, "field 'll_abswer_card'", LinearLayout.class);
    target.rv_answer_list = Utils.findRequiredViewAsType(source, R.id.rv_answer_list, "field 'rv_answer_list'", RecyclerView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_index_frag = Utils.findRequiredViewAsType(source, R.id.tv_index_frag, "field 'tv_index_frag'", TextView.class);
    target.tv_commit_paper = Utils.findRequiredViewAsType(source, R.id.tv_commit_paper, "field 'tv_commit_paper'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerTestActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind fail fast, before the fields are nulled.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_right = null;
    target.iv_datika = null;
    target.test_vp = null;
    target.ll_abswer_card = null;
    target.rv_answer_list = null;
    target.tv_countdown = null;
    target.tv_index_frag = null;
    target.tv_commit_paper = null;
  }
}
