/*
 * Generated ButterKnife binder for FiftynotesActivity: the constructors look up each bound view by
 * id under the activity's decor view, or under a given root, and assign it to the matching
 * activity field, failing if a view is missing or has the wrong type. unbind nulls those fields
 * and may run only once per binding.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class FiftynotesActivity_ViewBinding implements Unbinder {
  private FiftynotesActivity target;

  public FiftynotesActivity_ViewBinding(FiftynotesActivity target) {
    // Binding against the decor view means the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FiftynotesActivity_ViewBinding(FiftynotesActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_titlel = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_titlel'", TextView.class);
    target.rv_fift = Utils.findRequiredViewAsType(source, R.id.rv_fift, "field 'rv_fift'", RecyclerView.class);
    target.rv_sound_fift = Utils.findRequiredViewAsType(source, R.id.rv_sound_fift, "field 'rv_sound_fift'", RecyclerView.class);
    target.rv_obstinate_fift = Utils.findRequiredViewAsType(source, R.id.rv_obstinate_fift, "field 'rv_obstinate_fift'", RecyclerView.class);
    target.rv_special_fift = Utils.findRequiredViewAsType(source, R.id.rv_special_fift, "field 'rv_special_fift'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FiftynotesActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_titlel = null;
    target.rv_fift = null;
    target.rv_sound_fift = null;
    target.rv_obstinate_fift = null;
    target.rv_special_fift = null;
  }
}
