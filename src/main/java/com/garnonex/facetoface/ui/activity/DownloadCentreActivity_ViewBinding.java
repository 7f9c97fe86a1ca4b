/*
 * Fills the four annotated view fields of DownloadCentreActivity by looking up their ids in a root
 * view, and clears them again on unbind.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class DownloadCentreActivity_ViewBinding implements Unbinder {
  private DownloadCentreActivity target;

  public DownloadCentreActivity_ViewBinding(DownloadCentreActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadCentreActivity_ViewBinding(DownloadCentreActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup fail, naming the field in its
    // message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    target.rv_download_list = Utils.findRequiredViewAsType(source, R.id.rv_download_list, "field 'rv_download_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadCentreActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_right = null;
    target.rv_download_list = null;
  }
}
