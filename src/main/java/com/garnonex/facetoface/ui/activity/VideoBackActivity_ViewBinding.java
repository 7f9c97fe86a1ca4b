/*
 * Looks up the playback screen's back icon, title, list and empty-state layout in a root view and
 * writes them into a VideoBackActivity, then nulls them again on unbind. The one-argument
 * constructor searches the activity's decor view, so the content view must already be set. A
 * missing id or a wrong view type stops binding with an exception.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.widget.SlideRecyclerView;

public class VideoBackActivity_ViewBinding implements Unbinder {
    private VideoBackActivity target;

    public VideoBackActivity_ViewBinding(VideoBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoBackActivity_ViewBinding(VideoBackActivity target, View source) {
        this.target = target;

        // The list must be a SlideRecyclerView in the layout, because the type is checked on
        // lookup.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_back_video_list = Utils.findRequiredViewAsType(source, R.id.rv_back_video_list, "field 'rv_back_video_list'", SlideRecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoBackActivity target = this.target;
        // Unbinding twice fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any callback that still touches them
        // would hit nulls.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_back_video_list = null;
        target.ll_no_data = null;
    }
}
