/*
 * Connects each view field of SpecialSyllablesActivity to its view in the layout using Butter
 * Knife, and clears those fields again in unbind. Every field the activity marks with @BindView
 * must have one lookup line and one clearing line here.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.R;

/**
 * Holds the activity between binding and unbind; unbind clears this reference first, which is how
 * a second unbind is detected.
 */
public class SpecialSyllablesActivity_ViewBinding implements Unbinder {
  private SpecialSyllablesActivity target;

  /**
   * Binds against the activity's decor view, so lookups search the whole window, including the
   * content set from getLayoutId.
   */
  public SpecialSyllablesActivity_ViewBinding(SpecialSyllablesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and casts it to the field's type. The quoted field name is only
   * used in the failure message when an id is missing or its view has the wrong type.
   */
  public SpecialSyllablesActivity_ViewBinding(SpecialSyllablesActivity target, View source) {
    this.target = target;

    // Utils here is Butter Knife's internal helper, not the app's own Utils class.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_gif_group = Utils.findRequiredViewAsType(source, R.id.ll_gif_group, "field 'll_gif_group'", LinearLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb_ping = Utils.findRequiredViewAsType(source, R.id.rb_ping, "field 'rb_ping'", RadioButton.class);
    target.rb_pian = Utils.findRequiredViewAsType(source, R.id.rb_pian, "field 'rb_pian'", RadioButton.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.all_boyin = Utils.findRequiredViewAsType(source, R.id.all_boyin, "field 'all_boyin'", RelativeLayout.class);
    target.all_changyin = Utils.findRequiredViewAsType(source, R.id.all_changyin, "field 'all_changyin'", RelativeLayout.class);
    target.all_chuyin = Utils.findRequiredViewAsType(source, R.id.all_chuyin, "field 'all_chuyin'", RelativeLayout.class);
    // The video view is bound as the player SDK's view class, so the layout element for this id
    // must be that class.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", PolyvVideoView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.bo1 = Utils.findRequiredViewAsType(source, R.id.bo1, "field 'bo1'", ImageView.class);
    target.bo2 = Utils.findRequiredViewAsType(source, R.id.bo2, "field 'bo2'", ImageView.class);
    target.bo3 = Utils.findRequiredViewAsType(source, R.id.bo3, "field 'bo3'", ImageView.class);
    target.bo4 = Utils.findRequiredViewAsType(source, R.id.bo4, "field 'bo4'", ImageView.class);
    target.bo5 = Utils.findRequiredViewAsType(source, R.id.bo5, "field 'bo5'", ImageView.class);
    target.bo6 = Utils.findRequiredViewAsType(source, R.id.bo6, "field 'bo6'", ImageView.class);
    target.bo7 = Utils.findRequiredViewAsType(source, R.id.bo7, "field 'bo7'", ImageView.class);
    target.bo8 = Utils.findRequiredViewAsType(source, R.id.bo8, "field 'bo8'", ImageView.class);
    target.bo9 = Utils.findRequiredViewAsType(source, R.id.bo9, "field 'bo9'", ImageView.class);
    target.bo10 = Utils.findRequiredViewAsType(source, R.id.bo10, "field 'bo10'", ImageView.class);
    target.chang1 = Utils.findRequiredViewAsType(source, R.id.chang1, "field 'chang1'", ImageView.class);
    target.chang2 = Utils.findRequiredViewAsType(source, R.id.chang2, "field 'chang2'", ImageView.class);
    target.chang3 = Utils.findRequiredViewAsType(source, R.id.chang3, "field 'chang3'", ImageView.class);
    target.chang4 = Utils.findRequiredViewAsType(source, R.id.chang4, "field 'chang4'", ImageView.class);
    target.chang5 = Utils.findRequiredViewAsType(source, R.id.chang5, "field 'chang5'", ImageView.class);
    target.chang6 = Utils.findRequiredViewAsType(source, R.id.chang6, "field 'chang6'", ImageView.class);
    target.chang7 = Utils.findRequiredViewAsType(source, R.id.chang7, "field 'chang7'", ImageView.class);
    target.chang8 = Utils.findRequiredViewAsType(source, R.id.chang8, "field 'chang8'", ImageView.class);
    target.chu1 = Utils.findRequiredViewAsType(source, R.id.chu1, "field 'chu1'", ImageView.class);
    target.chu2 = Utils.findRequiredViewAsType(source, R.id.chu2, "field 'chu2'", ImageView.class);
    target.chu3 = Utils.findRequiredViewAsType(source, R.id.chu3, "field 'chu3'", ImageView.class);
    target.chu4 = Utils.findRequiredViewAsType(source, R.id.chu4, "field 'chu4'", ImageView.class);
    target.chu5 = Utils.findRequiredViewAsType(source, R.id.chu5, "field 'chu5'", ImageView.class);
  }

  /**
   * Drops every view reference so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind() {
    SpecialSyllablesActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears fields in the same order they were bound; a field added to binding must also be
    // cleared here.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.ll_top = null;
    target.ll_gif_group = null;
    target.rg = null;
    target.rb_ping = null;
    target.rb_pian = null;
    target.iv_show = null;
    target.all_boyin = null;
    target.all_changyin = null;
    target.all_chuyin = null;
    target.videoView = null;
    target.iv_play = null;
    target.iv_bg = null;
    target.bo1 = null;
    target.bo2 = null;
    target.bo3 = null;
    target.bo4 = null;
    target.bo5 = null;
    target.bo6 = null;
    target.bo7 = null;
    target.bo8 = null;
    target.bo9 = null;
    target.bo10 = null;
    target.chang1 = null;
    target.chang2 = null;
    target.chang3 = null;
    target.chang4 = null;
    target.chang5 = null;
    target.chang6 = null;
    target.chang7 = null;
    target.chang8 = null;
    target.chu1 = null;
    target.chu2 = null;
    target.chu3 = null;
    target.chu4 = null;
    target.chu5 = null;
  }
}
