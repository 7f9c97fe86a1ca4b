/*
 * Binds the views of the special-training detail layout to the matching fields of
 * SpecialtrainingActivity and later releases them. One constructor takes only the activity and
 * searches from its window's decor view. The other looks up each id under any given root and
 * writes the result straight into the activity's fields. Every lookup is required, so a missing id
 * or a view of the wrong class fails while the binding is built, not later when the field is used.
 * unbind clears those same fields and may run only once per binding object.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garnonex.facetoface.R;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;

public class SpecialtrainingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled and later cleared. unbind sets this to null, and that is
     * how a second unbind call is detected.
     */
    private SpecialtrainingActivity target;

    /**
     * Searches the whole window, so this form must run after setContentView has inflated the
     * layout; before that the first lookup fails because the id is absent.
     */
    public SpecialtrainingActivity_ViewBinding(SpecialtrainingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each line below resolves one id under source. The quoted text names the field and appears
     * only in the error thrown when the id is missing or the view cannot be cast to the listed
     * class.
     */
    public SpecialtrainingActivity_ViewBinding(SpecialtrainingActivity target, View source) {
        this.target = target;

        target.activity_specialtraining_detail = Utils.findRequiredViewAsType(source, R.id.activity_specialtraining_detail, "field 'activity_specialtraining_detail'", AutoRelativeLayout.class);
        target.iv_course_back1 = Utils.findRequiredViewAsType(source, R.id.iv_course_back1, "field 'iv_course_back1'", ImageView.class);
        target.iv_course_share = Utils.findRequiredViewAsType(source, R.id.iv_course_share, "field 'iv_course_share'", ImageView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.appbarlyout = Utils.findRequiredViewAsType(source, R.id.appbarlyout, "field 'appbarlyout'", AppBarLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarlayout'", CollapsingToolbarLayout.class);
        target.ll_course_info = Utils.findRequiredViewAsType(source, R.id.ll_course_info, "field 'll_course_info'", LinearLayout.class);
        target.tv_course_info_title = Utils.findRequiredViewAsType(source, R.id.tv_course_info_title, "field 'tv_course_info_title'", TextView.class);
        // Typed only as View, so no cast is checked here and the field holds whatever class the
        // layout declares for this id.
        target.v_course_info_title = Utils.findRequiredView(source, R.id.v_course_info_title, "field 'v_course_info_title'");
        target.tv_course_surface_title = Utils.findRequiredViewAsType(source, R.id.tv_course_surface_title, "field 'tv_course_surface_title'", TextView.class);
        target.v_course_surface_title = Utils.findRequiredView(source, R.id.v_course_surface_title, "field 'v_course_surface_title'");
        // The player preview, its parent layout and the media controller are all looked up under
        // the same root, so all three must sit inside the layout that source contains.
        target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
        target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
        target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
        target.tv_det_class_title = Utils.findRequiredViewAsType(source, R.id.tv_det_class_title, "field 'tv_det_class_title'", TextView.class);
        target.tv_online_date = Utils.findRequiredViewAsType(source, R.id.tv_online_date, "field 'tv_online_date'", TextView.class);
        target.tv_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tv_actual_price'", TextView.class);
        target.iv_teacher_picture = Utils.findRequiredViewAsType(source, R.id.iv_teacher_picture, "field 'iv_teacher_picture'", ImageView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.iv_class_adviser_picture = Utils.findRequiredViewAsType(source, R.id.iv_class_adviser_picture, "field 'iv_class_adviser_picture'", ImageView.class);
        target.tv_class_adviser_name = Utils.findRequiredViewAsType(source, R.id.tv_class_adviser_name, "field 'tv_class_adviser_name'", TextView.class);
        target.rv_lesson_list = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rv_lesson_list'", RecyclerView.class);
        target.tv_look_lesson_list = Utils.findRequiredViewAsType(source, R.id.tv_look_lesson_list, "field 'tv_look_lesson_list'", TextView.class);
        target.tv_det_info = Utils.findRequiredViewAsType(source, R.id.tv_det_info, "field 'tv_det_info'", TextView.class);
        target.ll_consulting = Utils.findRequiredViewAsType(source, R.id.ll_consulting, "field 'll_consulting'", LinearLayout.class);
        target.bt_course_promptly_sign = Utils.findRequiredViewAsType(source, R.id.bt_course_promptly_sign, "field 'bt_course_promptly_sign'", Button.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the views can still be
        // nulled after this binding has let go of the activity.
        SpecialtrainingActivity target = this.target;
        // A binding is single-use: once target is null, any further call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field bound in the constructor so the activity no longer holds the view tree;
        // code that touches these fields after unbind sees null. Keep this list in step with the
        // constructor when a binding is added or removed.
        target.activity_specialtraining_detail = null;
        target.iv_course_back1 = null;
        target.iv_course_share = null;
        target.nestedScrollView = null;
        target.appbarlyout = null;
        target.toolBar = null;
        target.toolbarlayout = null;
        target.ll_course_info = null;
        target.tv_course_info_title = null;
        target.v_course_info_title = null;
        target.tv_course_surface_title = null;
        target.v_course_surface_title = null;
        target.polyvPlayerFirstStartView = null;
        target.viewLayoutParent = null;
        target.polyvPlayerMediaController = null;
        target.tv_det_class_title = null;
        target.tv_online_date = null;
        target.tv_actual_price = null;
        target.iv_teacher_picture = null;
        target.tv_teacher_name = null;
        target.iv_class_adviser_picture = null;
        target.tv_class_adviser_name = null;
        target.rv_lesson_list = null;
        target.tv_look_lesson_list = null;
        target.tv_det_info = null;
        target.ll_consulting = null;
        target.bt_course_promptly_sign = null;
    }
}
