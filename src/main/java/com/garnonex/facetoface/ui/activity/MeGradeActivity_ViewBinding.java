/*
 * Connects MeGradeActivity's view fields to the views with matching ids, and clears those fields
 * on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root. Each lookup is required and cast to the stated type,
 * and the quoted field name labels the error raised when a view is missing or of the wrong type.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class MeGradeActivity_ViewBinding implements Unbinder {
  private MeGradeActivity target;

  public MeGradeActivity_ViewBinding(MeGradeActivity target) {
    // The decor view is the root of the whole window, so every id set in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MeGradeActivity_ViewBinding(MeGradeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_grade_progress = Utils.findRequiredViewAsType(source, R.id.rv_grade_progress, "field 'rv_grade_progress'", RecyclerView.class);
    target.tv_upgrade_test = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_test, "field 'tv_upgrade_test'", TextView.class);
    target.tv_promotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tv_promotion'", TextView.class);
    target.tv_grade_explain = Utils.findRequiredViewAsType(source, R.id.tv_grade_explain, "field 'tv_grade_explain'", TextView.class);
    target.tv_riyu_level = Utils.findRequiredViewAsType(source, R.id.tv_riyu_level, "field 'tv_riyu_level'", TextView.class);
    target.tv_studytips = Utils.findRequiredViewAsType(source, R.id.tv_studytips, "field 'tv_studytips'", TextView.class);
    target.tv_course_suggest = Utils.findRequiredViewAsType(source, R.id.tv_course_suggest, "field 'tv_course_suggest'", TextView.class);
    target.iv_level_ind = Utils.findRequiredViewAsType(source, R.id.iv_level_ind, "field 'iv_level_ind'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeGradeActivity target = this.target;
    // target is cleared right after this check, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_grade_progress = null;
    target.tv_upgrade_test = null;
    target.tv_promotion = null;
    target.tv_grade_explain = null;
    target.tv_riyu_level = null;
    target.tv_studytips = null;
    target.tv_course_suggest = null;
    target.iv_level_ind = null;
  }
}
