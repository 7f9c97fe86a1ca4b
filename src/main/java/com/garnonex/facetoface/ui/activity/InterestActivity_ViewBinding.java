/*
 * Binds the interest screen's views from a view tree into the activity's fields: the back icon,
 * the title, the three tab rows with their labels and indicator views, and the course grid. unbind
 * sets all of them to null. Every lookup is required, so a layout that lacks any of these ids
 * fails at binding time with a message naming the field.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  public InterestActivity_ViewBinding(InterestActivity target) {
    // Delegates to the two-argument constructor, using the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public InterestActivity_ViewBinding(InterestActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    // The indicator views are bound with findRequiredView and no type check, because the matching
    // fields are declared as plain View.
    target.v_voice = Utils.findRequiredView(source, R.id.v_voice, "field 'v_voice'");
    target.ll_comic = Utils.findRequiredViewAsType(source, R.id.ll_comic, "field 'll_comic'", LinearLayout.class);
    target.tv_comic = Utils.findRequiredViewAsType(source, R.id.tv_comic, "field 'tv_comic'", TextView.class);
    target.v_comic = Utils.findRequiredView(source, R.id.v_comic, "field 'v_comic'");
    target.ll_japanese_opera = Utils.findRequiredViewAsType(source, R.id.ll_japanese_opera, "field 'll_japanese_opera'", LinearLayout.class);
    // The field tv_voitv_japanese_operace is bound to the id tv_japanese_opera; the quoted text
    // only names the field in error messages.
    target.tv_voitv_japanese_operace = Utils.findRequiredViewAsType(source, R.id.tv_japanese_opera, "field 'tv_voitv_japanese_operace'", TextView.class);
    target.v_japanese_opera = Utils.findRequiredView(source, R.id.v_japanese_opera, "field 'v_japanese_opera'");
    target.rv_home_interest_course = Utils.findRequiredViewAsType(source, R.id.rv_home_interest_course, "field 'rv_home_interest_course'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InterestActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.ll_voice = null;
    target.tv_voice = null;
    target.v_voice = null;
    target.ll_comic = null;
    target.tv_comic = null;
    target.v_comic = null;
    target.ll_japanese_opera = null;
    target.tv_voitv_japanese_operace = null;
    target.v_japanese_opera = null;
    target.rv_home_interest_course = null;
  }
}
