/*
 * Looks up each view that CourseDetailActivity needs by resource ID and stores it directly into
 * the activity's fields, then clears those fields again in unbind. Binding happens once, in a
 * constructor, and fails at once if any view is missing or has the wrong class. unbind reverses
 * the binding and may run only once per instance. The activity's fields must be accessible from
 * this class, and their declared types must match the classes passed here.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoLinearLayout;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;

public class CourseDetailActivity_ViewBinding implements Unbinder{
    /**
     * Non-null only between construction and unbind; a null value marks the bindings as cleared,
     * which is what unbind checks.
     */
    private CourseDetailActivity target;


    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the search root, so every ID below is looked up across
        // the whole window content; the layout must already be set, or the required lookups find
        // nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call finds the view by ID under source and casts it to the
        // given class. A missing view or a view of another class throws IllegalStateException, and
        // the quoted "field '…'" text names the field in that message.
        target.iv_course_share = Utils.findRequiredViewAsType(source, R.id.iv_course_share, "field 'iv_course_share'", ImageView.class);
        // Two player view types are bound side by side, a PolyvVideoView and an
        // AliVideoPlayerView, each under its own ID, so the layout must contain both.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
        target.aliVideoView = Utils.findRequiredViewAsType(source, R.id.ali_video_view, "field 'aliVideoView'", AliVideoPlayerView.class);
        // The marquee, media controller, progress bar and preview view are required in the same
        // way as the players, so none of them can be dropped from the layout without breaking
        // binding.
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'marqueeView'", PolyvMarqueeView.class);
        target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
        target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
        // Field names do not always follow the IDs: toolBar is bound to R.id.toolbar, nested to
        // R.id.nestedScrollView, videoView to R.id.polyv_video_view and baseWebview to
        // R.id.webview, so renaming either side needs this class checked.
        target.allTop = Utils.findRequiredViewAsType(source, R.id.all_top, "field 'allTop'", CoordinatorLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvTitleDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tvTitleDetail'", TextView.class);
        target.appbarlyout = Utils.findRequiredViewAsType(source, R.id.appbarlyout, "field 'appbarlyout'", AppBarLayout.class);
        // AutoRelativeLayout and AutoLinearLayout are bound as their own types, so arl_playvideo
        // and bottom must use those classes in the layout, not plain RelativeLayout or
        // LinearLayout.
        target.arlPlayvideo = Utils.findRequiredViewAsType(source, R.id.arl_playvideo, "field 'arlPlayvideo'", AutoRelativeLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.nested = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nested'", NestedScrollView.class);
        target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarlayout'", CollapsingToolbarLayout.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", AutoLinearLayout.class);
        target.iv_course_play = Utils.findRequiredViewAsType(source, R.id.iv_course_play, "field 'iv_course_play'", ImageView.class);
        target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
        target.tv_det_title = Utils.findRequiredViewAsType(source, R.id.tv_det_title, "field 'tv_det_title'", TextView.class);
        target.tv_target_description = Utils.findRequiredViewAsType(source, R.id.tv_target_description, "field 'tv_target_description'", TextView.class);
        target.tv_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tv_actual_price'", TextView.class);
        // The button, CheckBox and two RadioButtons are bound as these exact widget types;
        // switching any of them to another class in the layout makes binding throw.
        target.bt_course_promptly_sign = Utils.findRequiredViewAsType(source, R.id.bt_course_promptly_sign, "field 'bt_course_promptly_sign'", Button.class);
        target.rl_course_info = Utils.findRequiredViewAsType(source, R.id.rl_course_info, "field 'rl_course_info'", RelativeLayout.class);
        target.cb_course_collection = Utils.findRequiredViewAsType(source, R.id.cb_course_collection, "field 'cb_course_collection'", CheckBox.class);
        target.rb_course_customer_service = Utils.findRequiredViewAsType(source, R.id.rb_course_customer_service, "field 'rb_course_customer_service'", RadioButton.class);
        target.rb_course_consult = Utils.findRequiredViewAsType(source, R.id.rb_course_consult, "field 'rb_course_consult'", RadioButton.class);
        target.baseWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'baseWebview'", WebView.class);
        target.ll_consulting = Utils.findRequiredViewAsType(source, R.id.ll_consulting, "field 'll_consulting'", LinearLayout.class);
        target.rl_det = Utils.findRequiredViewAsType(source, R.id.rl_det, "field 'rl_det'", RelativeLayout.class);
        target.tv_det = Utils.findRequiredViewAsType(source, R.id.tv_det, "field 'tv_det'", TextView.class);
        // findRequiredView skips the type check and returns a plain View, so v_det, v_catalog and
        // the three indicator views below may be any View subclass in the layout.
        target.v_det = Utils.findRequiredView(source, R.id.v_det, "field 'v_det'");
        target.rl_catalog = Utils.findRequiredViewAsType(source, R.id.rl_catalog, "field 'rl_catalog'", RelativeLayout.class);
        target.tv_catalogs = Utils.findRequiredViewAsType(source, R.id.tv_catalogs, "field 'tv_catalogs'", TextView.class);
        target.v_catalog = Utils.findRequiredView(source, R.id.v_catalog, "field 'v_catalog'");
        target.ll_catalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'll_catalog'", LinearLayout.class);
        target.ll_group_det = Utils.findRequiredViewAsType(source, R.id.ll_group_det, "field 'll_group_det'", LinearLayout.class);
        // Three RecyclerViews are bound here and below (rv_course_less, rv_introduction,
        // rv_course_infos); binding only stores the references and sets no adapter or layout
        // manager on them.
        target.rv_course_less = Utils.findRequiredViewAsType(source, R.id.rv_course_less, "field 'rv_course_less'", RecyclerView.class);
        target.tv_course_price = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tv_course_price'", TextView.class);
        target.ll_introduction_r_group = Utils.findRequiredViewAsType(source, R.id.ll_introduction_r_group, "field 'll_introduction_r_group'", LinearLayout.class);
        target.rl_introduction_major = Utils.findRequiredViewAsType(source, R.id.rl_introduction_major, "field 'rl_introduction_major'", RelativeLayout.class);
        target.rl_introduction_expand = Utils.findRequiredViewAsType(source, R.id.rl_introduction_expand, "field 'rl_introduction_expand'", RelativeLayout.class);
        target.rl_introduction_app = Utils.findRequiredViewAsType(source, R.id.rl_introduction_app, "field 'rl_introduction_app'", RelativeLayout.class);
        target.view_introduction_major_ind = Utils.findRequiredView(source, R.id.view_introduction_major_ind, "field 'view_introduction_major_ind'");
        target.view_introduction_expand_ind = Utils.findRequiredView(source, R.id.view_introduction_expand_ind, "field 'view_introduction_expand_ind'");
        target.view_introduction_app_ind = Utils.findRequiredView(source, R.id.view_introduction_app_ind, "field 'view_introduction_app_ind'");
        target.rv_introduction = Utils.findRequiredViewAsType(source, R.id.rv_introduction, "field 'rv_introduction'", RecyclerView.class);
        target.rv_course_infos = Utils.findRequiredViewAsType(source, R.id.rv_course_infos, "field 'rv_course_infos'", RecyclerView.class);
        // The no-data layout and its text are bound like the rest, so both must be present in the
        // layout even when data exists.
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_nodata_info = Utils.findRequiredViewAsType(source, R.id.tv_nodata_info, "field 'tv_nodata_info'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the field be nulled before the views are released; a
        // second call then sees null and throws IllegalStateException instead of silently running
        // again.
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set by the constructor is nulled in the same order, dropping the activity's
        // references to the views. A field added to the constructor needs a matching line here, or
        // it keeps its view after unbind.
        target.iv_course_share = null;
        target.videoView = null;
        target.aliVideoView = null;
        target.marqueeView = null;
        target.polyvPlayerMediaController = null;
        target.loadingProgress = null;
        target.polyvPlayerFirstStartView = null;
        target.viewLayoutParent = null;
        target.allTop = null;
        target.ivBack = null;
        target.ivShare = null;
        target.tvTitleDetail = null;
        target.appbarlyout = null;
        target.arlPlayvideo = null;
        target.toolBar = null;
        target.nested = null;
        target.toolbarlayout = null;
        target.bottom = null;
        target.iv_course_play = null;
        target.tv_validity = null;
        target.tv_det_title = null;
        target.tv_target_description = null;
        target.tv_actual_price = null;
        target.bt_course_promptly_sign = null;
        target.rl_course_info = null;
        target.cb_course_collection = null;
        target.rb_course_customer_service = null;
        target.rb_course_consult = null;
        target.baseWebview = null;
        target.ll_consulting = null;
        target.rl_det = null;
        target.tv_det = null;
        target.v_det = null;
        target.rl_catalog = null;
        target.tv_catalogs = null;
        target.v_catalog = null;
        target.ll_catalog = null;
        target.ll_group_det = null;
        target.rv_course_less = null;
        target.tv_course_price = null;
        target.ll_introduction_r_group = null;
        target.rl_introduction_major = null;
        target.rl_introduction_expand = null;
        target.rl_introduction_app = null;
        target.view_introduction_major_ind = null;
        target.view_introduction_expand_ind = null;
        target.view_introduction_app_ind = null;
        target.rv_introduction = null;
        target.rv_course_infos = null;
        target.ll_no_data = null;
        target.tv_nodata_info = null;
    }
}
