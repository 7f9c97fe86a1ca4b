/*
 * Uses ButterKnife to bind the six view fields of FiftyNotesFragment to views looked up by id
 * under a root view, and sets those fields back to null on unbind.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class FiftyNotesFragment_ViewBinding implements Unbinder {
  private FiftyNotesFragment target;

  public FiftyNotesFragment_ViewBinding(FiftyNotesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType requires a view with each id, of the given type, to exist under
    // source. The string names the field, for use in its error message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    // The tv_common_title view is stored in the field named tv_common_titlel.
    target.tv_common_titlel = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_titlel'", TextView.class);
    target.rv_fift = Utils.findRequiredViewAsType(source, R.id.rv_fift, "field 'rv_fift'", RecyclerView.class);
    target.rv_sound_fift = Utils.findRequiredViewAsType(source, R.id.rv_sound_fift, "field 'rv_sound_fift'", RecyclerView.class);
    target.rv_obstinate_fift = Utils.findRequiredViewAsType(source, R.id.rv_obstinate_fift, "field 'rv_obstinate_fift'", RecyclerView.class);
    target.rv_special_fift = Utils.findRequiredViewAsType(source, R.id.rv_special_fift, "field 'rv_special_fift'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FiftyNotesFragment target = this.target;
    // Clearing target before clearing the fields makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views after unbind.
    target.iv_common_back = null;
    target.tv_common_titlel = null;
    target.rv_fift = null;
    target.rv_sound_fift = null;
    target.rv_obstinate_fift = null;
    target.rv_special_fift = null;
  }
}
