/*
 * Binds each view field of a JapaneseStudyActivity to the view with the matching id in its layout,
 * and later clears those fields. The one-argument constructor searches the activity's window decor
 * view and hands off to the two-argument constructor, which assigns every field. unbind then nulls
 * the fields and the stored target, so a binding can be cleared only once.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class JapaneseStudyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value here marks the binding as already
   * cleared, and unbind checks for that.
   */
  private JapaneseStudyActivity target;

  public JapaneseStudyActivity_ViewBinding(JapaneseStudyActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent under source or the view is not
   * of the requested class. The description string names the field in that message. The first
   * failing lookup aborts the constructor, and any fields assigned before it stay set.
   */
  public JapaneseStudyActivity_ViewBinding(JapaneseStudyActivity target, View source) {
    this.target = target;

    // Field and id share one name throughout, so renaming a layout id means changing both the
    // activity field and this line.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_top_datalist = Utils.findRequiredViewAsType(source, R.id.rv_top_datalist, "field 'rv_top_datalist'", RecyclerView.class);
    target.rb_ping = Utils.findRequiredViewAsType(source, R.id.rb_ping, "field 'rb_ping'", RadioButton.class);
    target.rb_pian = Utils.findRequiredViewAsType(source, R.id.rb_pian, "field 'rb_pian'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.iv_shougif =Utils.findRequiredViewAsType(source, R.id.iv_shougif, "field 'iv_shougif'", ImageView.class);
    target.tv_speak =Utils.findRequiredViewAsType(source, R.id.tv_speak, "field 'tv_speak'", TextView.class);
    target.iv_show =Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.all_list =Utils.findRequiredViewAsType(source, R.id.all_list, "field 'all_list'", LinearLayout.class);
    target.tv1 =Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 =Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 =Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvl1 =Utils.findRequiredViewAsType(source, R.id.tvl1, "field 'tvl1'", TextView.class);
    target.tvl2 =Utils.findRequiredViewAsType(source, R.id.tvl2, "field 'tvl2'", TextView.class);
    target.tvl3 =Utils.findRequiredViewAsType(source, R.id.tvl3, "field 'tvl3'", TextView.class);
    target.iv_play =Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_bg =Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_gif_group =Utils.findRequiredViewAsType(source, R.id.ll_gif_group, "field 'll_gif_group'", LinearLayout.class);
    target.iv1 =Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 =Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.btn_study =Utils.findRequiredViewAsType(source, R.id.btn_study, "field 'btn_study'", Button.class);
    target.btn_go =Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btn_go'", Button.class);
  }

  /**
   * Clearing follows the same field list as binding. A field added to the constructor but not here
   * would keep its view reachable after unbind.
   */
  @Override
  public void unbind() {
    JapaneseStudyActivity target = this.target;
    // A second call to unbind throws here instead of doing nothing, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding stops referencing the
    // activity even though the fields are cleared through the local copy.
    this.target = null;

    // After this point the activity's view fields are null, and any code touching them would throw
    // NullPointerException.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_top_datalist = null;
    target.rb_ping = null;
    target.rb_pian = null;
    target.rg = null;
    target.iv_shougif = null;
    target.tv_speak = null;
    target.iv_show = null;
    target.all_list = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvl1 = null;
    target.tvl2 = null;
    target.tvl3 = null;
    target.iv_play = null;
    target.iv_bg = null;
    target.ll_gif_group = null;
    target.iv1 = null;
    target.iv2 = null;
    target.btn_study = null;
    target.btn_go = null;
  }
}
