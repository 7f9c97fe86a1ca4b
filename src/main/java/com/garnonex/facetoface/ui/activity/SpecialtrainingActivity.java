/*
 * Shows one course series, identified by the "setid" intent extra, and routes the user to login,
 * free enrollment, ordering or playback depending on login and purchase state. initData fetches
 * the class adviser once, and onResume reloads the series detail every time the screen is shown.
 * setData then fills the header, price, teachers, HTML introduction and a lesson preview. The
 * series sign button, lesson-list link and lesson rows all repeat the same login, bought, free or
 * paid decision. Two flags carry state across leaving and returning: isgo makes the next reload
 * show the adviser popup once the series is bought, and isstart makes onResume call Utils.dateDiff
 * after playback was launched.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.chenantao.autolayout.utils.AutoUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.GetclassadviserBean;
import com.garnonex.facetoface.bean.MyseriesBean;
import com.garnonex.facetoface.bean.SeriesDetBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UrlImageGetter;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.WxinUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 专项实训
 */

public class SpecialtrainingActivity extends BaseActivity  implements View.OnClickListener {
    /**
     * Tracks where the app bar sits, so the offset listener acts only when the bar moves into a
     * different one of the three states rather than on every scroll pixel.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    /**
     * 获取当前CollapsingToolbarLayoutState 状态
     */
    private CollapsingToolbarLayoutState state;
    @BindView(R.id.toolbar)
            Toolbar toolBar;
    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarlayout;
    @BindView(R.id.activity_specialtraining_detail)
    AutoRelativeLayout activity_specialtraining_detail;
    @BindView(R.id.appbarlyout)
    AppBarLayout appbarlyout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.bt_course_promptly_sign)
    Button bt_course_promptly_sign;
    @BindView(R.id.tv_course_info_title)
    TextView tv_course_info_title;
    @BindView(R.id.tv_course_surface_title)
    TextView tv_course_surface_title;
    @BindView(R.id.iv_course_back1)
    ImageView iv_course_back1;
    @BindView(R.id.iv_course_share)
    ImageView iv_course_share;
    /**
     * 屏幕高度的一半
     */
    private int screenHeight;
    @BindView(R.id.v_course_info_title)
    View v_course_info_title;
    @BindView(R.id.v_course_surface_title)
    View v_course_surface_title;
    @BindView(R.id.ll_course_info)
    LinearLayout ll_course_info;
    @BindView(R.id.ll_consulting)
    LinearLayout ll_consulting;
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_class_adviser_name)
    TextView tv_class_adviser_name;
    @BindView(R.id.iv_teacher_picture)
    ImageView iv_teacher_picture;
    @BindView(R.id.iv_class_adviser_picture)
    ImageView iv_class_adviser_picture;
    /**
     * Series id from the launching intent; onResume uses it for every detail reload.
     */
    private String setid;
    @BindView(R.id.tv_look_lesson_list)
    TextView tv_look_lesson_list;
    @BindView(R.id.rv_lesson_list)
    RecyclerView rv_lesson_list;
    /**
     * Filled asynchronously by getClassadviser and stays null if that request fails, so every use
     * checks it for null first.
     */
    private GetclassadviserBean classadviser;
    /**
     * Latest series detail from getSeriesDet; null until the first reply arrives, which is why the
     * click handlers return early on null.
     */
    private SeriesDetBean seriesDetinfo;
    @BindView(R.id.tv_det_info)
    TextView tv_det_info;
    @BindView(R.id.tv_det_class_title)
    TextView tv_det_class_title;
    @BindView(R.id.tv_online_date)
    TextView tv_online_date;
    @BindView(R.id.tv_actual_price)
    TextView tv_actual_price;
    /**
     * Set to 1 just before opening ConfirmOrderActivity; when the next detail reload shows the
     * series as bought, the adviser popup appears and showPop resets this to 0 so it shows only
     * once.
     */
    private int isgo=0;
    //底部弹出的popupwindow
    private PopupWindow popupWindow;

    @Override
    public void onClick(View view) {
        // Handles the sign button, consulting row, back arrow and share icon; the other clickable
        // views get their own listeners in initView.
        switch (view.getId()) {
            case R.id.bt_course_promptly_sign:
                if (seriesDetinfo == null) {
                    break;
                }
                // Decision shared with the lesson-list link and lesson rows: not logged in opens
                // login; bought opens the user's copy; free (price null, "" or "0") enrolls
                // directly; otherwise opens the order screen with the set id.
                if (Utils.getIsLogin()) {
                    if (seriesDetinfo.getBuy() == 1) {
                        // Already bought, so look the series up in the user's own list instead of
                        // signing up again.
                        getMyseries();
                    } else {
                        if (seriesDetinfo.getActual_price() == null || seriesDetinfo.getActual_price().equals("") || seriesDetinfo.getActual_price().equals("0")) {
                            Log.v("url","免费");
                            FreestudyAdd(seriesDetinfo.getSet_id());
                        }else {
                            // Mark that an order was started so the reload in onResume can show
                            // the adviser popup once the purchase shows up.
                            isgo=1;
                            Intent intent =new Intent();
                            intent.putExtra("setid",seriesDetinfo.getSet_id());
                            intent.setClass(context, ConfirmOrderActivity.class);
                            startActivity(intent);
                            Log.v("url","付费");
                        }
                    }
                } else {
                    Utils.Login(context);
                }
                break;
            case R.id.ll_consulting:
                String url="http://m.app-host.example/zhuanti/2015animation/?s=448";
                Utils.setIntent(context,url,"联系辅导老师");
                break;
            case R.id.iv_course_back1:
                finish();
                break;
            case R.id.iv_course_share:
                // Share needs the loaded detail for its URL and set id.
                if (seriesDetinfo == null) {
                    break;
                }
                Utils.postEvent(context, "10020");
                if (seriesDetinfo.getShare_url() != null) {
                    // Only a bought series passes its set id to the share sheet; otherwise null is
                    // passed.
                    if (seriesDetinfo.getBuy() == 1) {
                        CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!", null, "", R.id.activity_specialtraining_detail, seriesDetinfo.getShare_url(), seriesDetinfo.getSet_id());
                    } else {
                        CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!", null, "", R.id.activity_specialtraining_detail, seriesDetinfo.getShare_url(), null);
                    }
                } else {
                    ToastUtils.showShort("暂无分享内容");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specialtraining;
    }

    @Override
    protected void initView() {
        //获得当前窗体界面高度
        Display disp =getWindowManager().getDefaultDisplay();
        int screenHeights =disp.getHeight();
        // Holds half the window height, the line used by the scroll listener to decide which tab
        // title is highlighted.
        screenHeight =screenHeights / 2;

        appbarlyout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Fades the toolbar in as the bar collapses: offset i is 0 when fully expanded and
                // falls to minus the scroll range when collapsed, e.g. i = -150 with range 300
                // gives alpha 0.5.
                float alpha = Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                if (toolBar != null) {
                    toolBar.setAlpha(alpha);
                }
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarlayout.setTitle("");
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                int location[] = new int[2];
                ll_course_info.getLocationOnScreen(location); //控件相对于屏幕左上角的坐标
                // Once the top of the course info block scrolls above the middle of the screen,
                // the info tab is highlighted (colour plus underline view) and the lesson tab
                // dimmed; below the middle it is the reverse.
                if (location[1] < screenHeight) {//滑动超过屏幕一半
                    tv_course_info_title.setTextColor(getResources().getColor(R.color.text_27A));
                    tv_course_surface_title.setTextColor(getResources().getColor(R.color.text_333));
                    v_course_info_title.setVisibility(View.VISIBLE);
                    v_course_surface_title.setVisibility(View.GONE);
                } else {
                    tv_course_info_title.setTextColor(getResources().getColor(R.color.text_333));
                    tv_course_surface_title.setTextColor(getResources().getColor(R.color.text_27A));
                    v_course_info_title.setVisibility(View.GONE);
                    v_course_surface_title.setVisibility(View.VISIBLE);
                }
            }
        });
        //设置监听
        bt_course_promptly_sign.setOnClickListener(this);
        ll_consulting.setOnClickListener(this);
        iv_course_back1.setOnClickListener(this);
        iv_course_share.setOnClickListener(this);

        iv_teacher_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the teacher page only when the detail has a non-empty teacher id.
                if (seriesDetinfo != null && seriesDetinfo.getTeacher_id() != null && !seriesDetinfo.getTeacher_id().equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("tid", seriesDetinfo.getTeacher_id());
                    intent.setClass(context, TecherInfoActivity.class);
                    startActivity(intent);
                }

            }
        });
        tv_look_lesson_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seriesDetinfo == null) {
                    return;
                }
                if (Utils.getIsLogin()) {
                    // A bought series opens the full lesson list, passed as a Serializable extra,
                    // unlike the screen itself, which previews only three lessons.
                    if (seriesDetinfo.getBuy() == 1) {
                        seriesDetinfo.getLesson_list();
                        Intent intent = new Intent();
                        intent.putExtra("lesson_list", (Serializable) seriesDetinfo.getLesson_list());
                        intent.setClass(context, CourseSurfaceActivity.class);
                        startActivity(intent);
                    } else {
                        if (seriesDetinfo.getActual_price() == null || seriesDetinfo.getActual_price().equals("") || seriesDetinfo.getActual_price().equals("0")) {
                            FreestudyAdd(seriesDetinfo.getSet_id());
                        }else {
                            isgo=1;
                            Intent intent =new Intent();
                            intent.putExtra("setid",seriesDetinfo.getSet_id());
                            intent.setClass(context, ConfirmOrderActivity.class);
                            startActivity(intent);
                        }

                    }
                } else {
                    Utils.Login(context);
                }
            }
        });
        // Lesson preview rows are stacked vertically; the adapter is attached later by
        // lessonListAdaple once detail data arrives.
        rv_lesson_list.setLayoutManager(new LinearLayoutManager(context));
    }
    @Override
    protected void initData() {
        // Only the adviser request starts here; the detail request is started by onResume, which
        // Android runs after creation and again on every return to this screen.
        setid=getIntent().getStringExtra("setid");
        getClassadviser(setid);
        // Gives the media controller the parent layout it works within.
        polyvPlayerMediaController.initConfig(viewLayoutParent);
    }

    /**
     * Loads the series detail and renders it with setData; called from onResume and again after a
     * free enrollment, so the button text and lesson rows reflect the current purchase state.
     */
    private void getSeriesDet(String setid) {
        dialog.show();
        String url = "http://api.app-host.example/index.php/app/Publesson/series_det?uid=" + SPUtils.getUid(context) + "&&setid=" + setid;
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int msgcode) {
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(response.toString(), SeriesDetBean.class);
                seriesDetinfo = (SeriesDetBean) baseInfoBean.getInfo();
                // Back from the order screen and the server now reports the series as bought: show
                // the adviser popup, with an empty image source if the adviser or its WeChat value
                // is not loaded.
                if (isgo == 1&&seriesDetinfo.getBuy()==1){
                    if (classadviser != null&& classadviser.getClass_adviser_wechat()!=null){
                        showPop(context,activity_specialtraining_detail, classadviser.getClass_adviser_wechat());
                    }else {
                        showPop(context,activity_specialtraining_detail,"");
                    }
                }
                setData(seriesDetinfo);
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                ToastUtils.showShort(msg);
                finish();
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                // Runs on both success and failure, so the progress dialog shown at the start is
                // always dismissed.
                dialog.dismiss();
            }
        };
        basePostjsonRequest.postjsonRequest();
    }
    /**
     * Fetches the user's own series (first page, up to 100) and opens MyseriesDetActivity for each
     * entry whose set id, compared as a string, equals the current one; if none match, nothing
     * opens.
     */
    private void getMyseries() {
        String url = "http://api.app-host.example/index.php/app/mine/Myseries?uid=" + SPUtils.getUid(context) + "&page=1&size=100";
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int msgcode) {
                BaseInfosBean baseInfosBean = BaseInfosBean.fromJson(response.toString(), MyseriesBean.class);
                List<MyseriesBean> list = baseInfosBean.getInfo();
                for (int i = 0; i < list.size(); i++) {
                    if (seriesDetinfo.getSet_id().equals(String.valueOf(list.get(i).getSet_id()))) {
                        Intent intent = new Intent();
                        intent.putExtra("setid", list.get(i).getSet_id());
                        intent.setClass(context, MyseriesDetActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        };

        basePostjsonRequest.postjsonRequest();
    }
    /**
     * Fetches the class adviser for this series; its WeChat value is what showPop shows, and it
     * may still be null when a popup is requested if this reply has not arrived.
     */
    private void getClassadviser(String setid) {
        dialog.show();
        String url = "http://api.app-host.example/index.php/app/course/Getclassadviser?uid=" + SPUtils.getUid(context) + "&setid=" + setid;
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int msgcode) {
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(response.toString(), GetclassadviserBean.class);
                classadviser = (GetclassadviserBean) baseInfoBean.getInfo();
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        };
        basePostjsonRequest.postjsonRequest();
    }

    /**
     * Fills every detail view from one reply; on each reload the views are set again from the new
     * data.
     */
    private void setData(SeriesDetBean info) {
        polyvPlayerFirstStartView.show(info.getPicture(),R.mipmap.list_loading);
        tv_det_class_title.setText(info.getSet_title());
        // Joins date and lesson count, e.g. online date D with 12 lessons shows "D|12次课".
        tv_online_date.setText(info.getOnline_date() + "|" + info.getLesson_num() + "次课");
        //免费课程价格
        if (info.getActual_price() == null || info.getActual_price().equals("") || info.getActual_price().equals("0")) {
            tv_actual_price.setVisibility(View.GONE);
        } else {
            tv_actual_price.setText("¥" + info.getActual_price());
        }
        // Buy flag 1 means purchased: the button reads booked and gets the grey rounded
        // background.
        if (info.getBuy() == 1) {
            //如果已经购买
            bt_course_promptly_sign.setText("已预约");
            bt_course_promptly_sign.setBackgroundResource(R.drawable.bg_f5_round);
        } else {
            bt_course_promptly_sign.setText("立即预约");
        }
        //老师头像
        Utils.loadRoundLocalImage(context, info.getTeacher_picture(), R.mipmap.icon_header, R.mipmap.icon_header, iv_teacher_picture);
        tv_teacher_name.setText(info.getTeacher_name());
        //辅导老师
        Utils.loadRoundLocalImage(context, info.getClass_adviser_picture(), R.mipmap.icon_header, R.mipmap.icon_header, iv_class_adviser_picture);
        tv_class_adviser_name.setText(info.getClass_adviser_name());

        // The image getter is bound to tv_det_info so images inside the introduction HTML can be
        // loaded into that TextView.
        UrlImageGetter imgGet = new UrlImageGetter(tv_det_info, context);//第二个参数为TextView对象
        //这里传入的是一段HTML格式的文本
        Spanned htmlSpan = Html.fromHtml(info.getIntroduction(), imgGet, null);
        tv_det_info.setText(htmlSpan);

        // Keeps only positions 0, 1 and 2, so the preview shows at most the first three lessons; a
        // series with two lessons shows both, and one with none shows an empty list.
        List<SeriesDetBean.LessonListBean> list = new ArrayList<>();
        for (int i = 0; i < info.getLesson_list().size(); i++) {
            if (i == 0 || i == 1 || i == 2) {
                list.add(info.getLesson_list().get(i));
            }
        }
        lessonListAdaple(list);
    }

    /**
     * Binds the lesson preview rows: index, title and date, a status label from live_status, and a
     * click handler that repeats the login and purchase decision before playback.
     */
    private void lessonListAdaple(List<SeriesDetBean.LessonListBean> list) {
        BaseRecyclerAdapter<SeriesDetBean.LessonListBean> baseRecyclerAdapter = new BaseRecyclerAdapter<SeriesDetBean.LessonListBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SeriesDetBean.LessonListBean item) {
                LinearLayout ll_live_group = (LinearLayout) holder.getView(R.id.ll_live_group);
                TextView tv_live_status = holder.getTextView(R.id.tv_live_status);
                GifImageView gif_live = (GifImageView) holder.getView(R.id.gif_live);
                TextView tv_index = holder.getTextView(R.id.tv_index);
                TextView tv_title = holder.getTextView(R.id.tv_title);
                TextView tv_online_date = holder.getTextView(R.id.tv_online_date);
                tv_online_date.setText(item.getOnline_date());
                tv_title.setText(item.getTitle());
                // Index text prefixes "0" to the 1-based position, so positions 0 to 2 read "01."
                // to "03.".
                tv_index.setText("0" + (position + 1) + ".");

                Log.v("SpecialtrainingActivity","lessonListAdaple "+item.getLive_status());
                //1表示等待直播, 2表示直播中, 3表示已结束
                if (item.getLive_status() == 1) {
                    tv_live_status.setText("等待直播");
                } else if (item.getLive_status() == 2) {
                    tv_live_status.setText("直播中");
                    tv_live_status.setTextColor(getResources().getColor(R.color.text_18A));
                    gif_live.setVisibility(View.VISIBLE);
                } else if (item.getLive_status() == 3) {
                    //可观看录播
                    if (item.getPlaybacktag() == 1) {
                        tv_live_status.setText("观看录播");
                        tv_live_status.setBackgroundResource(R.drawable.live_bg_27a);
                        tv_live_status.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tv_live_status.setText("已结束");
                    }
                }
                ll_live_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.getIsLogin()) {
                            // For a bought series a tap depends on status: waiting does nothing,
                            // live starts a live sign-in with the stored nickname and uid, ended
                            // with playbacktag 1 opens playback by online_interface, and
                            // playbacktag 4 opens a recorded video by playbackvideoid.
                            if (seriesDetinfo.getBuy() == 1) {
                                if (item.getLive_status() == 1) {
                                    //等待直播时不响应
                                } else if (item.getLive_status() == 2) {
                                    // Mark that playback was launched so onResume runs
                                    // Utils.dateDiff when the user comes back.
                                    isstart = true;
                                    String nickname = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                                    int uid = SPUtils.getUid(context);
                                    Utils.getAuthsign(context, item.getOnline_interface(), nickname, uid + "", item.getBjyclasstype(), item.getStudentnum());
                                } else if (item.getLive_status() == 3) {
                                    if (item.getPlaybacktag() == 1) {
                                        isstart = true;
                                        Log.v("SpecialtrainingActivity","onClick 看回放 ");
                                        Utils.getlivesign(context, item.getOnline_interface(),item.getPlaybacktag()+"");
                                    } else if (item.getPlaybacktag() == 4) {
                                        //录播
                                        isstart = true;
                                        Utils.getlivesign(context, item.getPlaybackvideoid(),item.getPlaybacktag()+"");
                                    }
                                }
                            } else {
                                if (seriesDetinfo.getActual_price() == null || seriesDetinfo.getActual_price().equals("") || seriesDetinfo.getActual_price().equals("0")) {
                                    FreestudyAdd(seriesDetinfo.getSet_id());
                                }else {
                                    isgo=1;
                                    Intent intent =new Intent();
                                    intent.putExtra("setid",seriesDetinfo.getSet_id());
                                    intent.setClass(context, ConfirmOrderActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            Utils.Login(context);
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.course_surface_item;
            }
        };
        rv_lesson_list.setAdapter(baseRecyclerAdapter);
    }
    /**
     * Enrolls the user in a free series with app_type 4, then reloads the detail so the screen
     * switches to the bought state.
     */
    private void FreestudyAdd(String setid) {
        dialog.show();
        String url = "http://api.app-host.example/index.php/app/freestudy/add?uid=" + SPUtils.getUid(context) + "&setid=" + setid + "&app_type=4";
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int msgcode) {
                try {
                    // Reading "msg" throws JSONException when the key is absent; in that case the
                    // reload and popup below are skipped and only the stack trace is printed.
                    Log.v("url", "response:" + response.get("msg"));
                    getSeriesDet(seriesDetinfo.getSet_id());
                    Log.v("url","classadviser:"+classadviser);
                    // After free enrollment the popup is shown only when the adviser's WeChat
                    // value is known, unlike the post-order path, which also shows it with an
                    // empty image.
                    if (classadviser != null&& classadviser.getClass_adviser_wechat()!=null){
                        showPop(context,activity_specialtraining_detail, classadviser.getClass_adviser_wechat());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        };
        basePostjsonRequest.postjsonRequest();
    }
    private void setNoScroll(boolean bool) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarlayout.getLayoutParams();//获取CollapsingToolbarLayout的LayoutParams
        if (bool) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            toolBar.setVisibility(View.VISIBLE);
        } else {
            params.setScrollFlags(0);
            toolBar.setVisibility(View.GONE);
        }
    }
    /**
     * Builds a new bottom popup each call with the adviser's WeChat image loaded by Glide and
     * three actions: launch WeChat, close, and share the series with its set id. Each action
     * dismisses the popup.
     */
    private void showPop(Context context,View view,String classAdviser) {
        //初始化View
        View Popupwindow = View.inflate(context, R.layout.popup_comment, null);
        //设置适配
        AutoUtils.auto(Popupwindow);
        //创建PopupWindow
        popupWindow = new PopupWindow(Popupwindow);

        ImageView iv_adviser_wechat = (ImageView) Popupwindow.findViewById(R.id.iv_adviser_wechat);
        Glide.with(context).load(classAdviser).into(iv_adviser_wechat);
        Popupwindow.findViewById(R.id.tv_gz_wchat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxinUtils.WXLaunch(context);
                popupWindow.dismiss();
            }
        });
        Popupwindow.findViewById(R.id.iv_pop_cols).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        Popupwindow.findViewById(R.id.tv_gz_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("url", "分享");
                Utils.postEvent(context, "10020");
                // The share action reads seriesDetinfo, which is set by the time either caller
                // reaches this popup.
                if (seriesDetinfo.getShare_url() != null) {
                    CommTelShare.showShare(SpecialtrainingActivity.this, "您的好友邀请你免费学日语啦!", null, "", R.id.activity_specialtraining_detail, seriesDetinfo.getShare_url(), seriesDetinfo.getSet_id());
                } else {
                    ToastUtils.showShort("暂无分享内容");
                }
                popupWindow.dismiss();
            }
        });

        //布局所占的宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width and content height make it a bottom sheet across the screen.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高度自适应
        //设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        //设置popupwindow背景色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置窗口进入和结束的时的动画，style在XMl文件里面配置具体的进入动画和结束动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Showing the popup clears isgo, so a later reload in onResume does not show it again.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            isgo=0;
        }
    }
    /**
     * Set when live or replay playback is started from a lesson row and cleared in onResume after
     * Utils.dateDiff runs.
     */
    private Boolean isstart=false;
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from ordering, login or playback picks up the
        // new buy state, and the isgo check inside can show the adviser popup.
        getSeriesDet(setid);

        if(isstart){
            Utils.dateDiff(context);
            isstart=false;
        }
    }
}
