/*
 * Shows the study screen for one purchased class. It reads order, course and class ids from the
 * launching Intent, fetches the class info, and fills the header, teacher and adviser views
 * according to the class's settype. Two tabs switch between the introduction scroll view and a
 * catalog list. Opening the catalog fetches the lessons, shown either as a flat live-lesson list
 * or as nested chapter, sub-chapter and lesson lists for video classes. Lesson taps launch the
 * player or a room through Utils, and set isstart so onResume can react once on return. The
 * download button passes a PermissionsDispatcher storage check, then hands the loaded lessons to a
 * download screen.
 */
package com.garnonex.facetoface.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.ClassinfoBean;
import com.garnonex.facetoface.bean.LessonListBean;
import com.garnonex.facetoface.bean.LessonvideoListBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.BjDownloadUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 *  学习详情页
 *
 */
@RuntimePermissions
public class MyCoursestudyActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_DOADVERTISINGACTIVITY = 0x3;
    /**
     * Carried in Message.arg2, not Message.what, so the handler below switches on arg2 to pick the
     * toast; hasPermission is the code that sets it.
     */
    private static final int NO_WRITE_PERMISSION = 0x0c;
    /**
     * Same read and write storage pair that the permission annotations further down list.
     */
    private static final String[] PERMISSION_DOADVERTISINGACTIVITY = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.iv_m_cou_cat)
    ImageView iv_m_cou_cat;
    @BindView(R.id.rl_cou_cat_left)
    RelativeLayout rl_cou_cat_left;
    @BindView(R.id.rl_cou_cat_rag)
    RelativeLayout rl_cou_cat_rag;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.view_rag)
    View view_rag;
    @BindView(R.id.rl_dow_list)
    RelativeLayout rl_dow_list;
    @BindView(R.id.nes_scroll_view)
    NestedScrollView nes_scroll_view;
    @BindView(R.id.iv_class_type)
    ImageView iv_class_type;
    @BindView(R.id.tv_class_type)
    TextView tv_class_type;
    @BindView(R.id.tv_class_title)
    TextView tv_class_title;
    @BindView(R.id.tv_class_start)
    TextView tv_class_start;
    @BindView(R.id.tv_progress_status)
    TextView tv_progress_status;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.iv_teacher_picture)
    ImageView iv_teacher_picture;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_introduction)
    TextView tv_teacher_introduction;
    @BindView(R.id.rv_my_course_cat_list)
    RecyclerView rv_my_course_cat_list;
    @BindView(R.id.tv_dow)
    TextView tv_dow;
    @BindView(R.id.ll_video_class)
    LinearLayout ll_video_class;
    @BindView(R.id.tv_class_num)
    TextView tv_class_num;
    @BindView(R.id.ll_live_class)
    LinearLayout ll_live_class;
    @BindView(R.id.ll_class_info)
    LinearLayout ll_class_info;

    @BindView(R.id.ll_select_index)
    LinearLayout ll_select_index;
    @BindView(R.id.ll_group_introduce)
    LinearLayout ll_group_introduce;
    @BindView(R.id.iv_classadviser_img)
    ImageView iv_classadviser_img;
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;
    @BindView(R.id.ll_is_ms)
    LinearLayout ll_is_ms;
    @BindView(R.id.tv_sk_xiaoqu)
    TextView tv_sk_xiaoqu;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_introduction)
    LinearLayout ll_introduction;

    /**
     * Ids come from the launching Intent and go back to the server as query parameters; classid
     * falls back to courseid when the Intent has none.
     */
    private String orderid;
    private String classid;
    private String courseid;
    private String course_type;
    /**
     * Read once in initData and passed unchanged to the download screen as its endtime extra.
     */
    private String endtime;

    /**
     * Intent extra; when it is "1" it replaces the class-type badge after the settype branch in
     * getClassinfo has already set one.
     */
    private String isaudio;
    /**
     * Rebuilt on each download tap by flattening the chapter list; it is cleared first so repeated
     * taps do not pile up duplicate entries.
     */
    private List<LessonvideoListBean> myDownloadData = new ArrayList<>();
    /**
     * Rebuilt on each download tap for non-video classes and holds only the lessons whose
     * playbacktag is "1".
     */
    private List<LessonListBean> mPlaybackinfo = new ArrayList<>();

    /**
     * Null until getClassinfo succeeds; the catalog tab, the row binders, the click handlers and
     * the download button all read its settype afterwards.
     */
    private ClassinfoBean classinfoBean;
    private BaseRecyclerAdapter<LessonListBean> liveadaple;
    /**
     * Filled by Getlessonlist for non-video settypes and read by both the row click handler and
     * the download button.
     */
    private List<LessonListBean> lessonListBeans;
    /**
     * Filled by Getlessonlist when settype is "3" or "6"; each entry is a chapter that may hold
     * sub-chapters (zi) or lessons.
     */
    private List<LessonvideoListBean> lessonvideoListBeans;
    /**
     * Reassigned by every RvvideoitemAdaple call, so with several chapters on screen it holds
     * whichever lesson adapter was created last.
     */
    BaseRecyclerAdapter<LessonvideoListBean.LessonListBean> videoadaple;
    /**
     * Glide cache file of the adviser image; the worker thread writes it and the UI-thread
     * runnable posted after it reads it for the copy.
     */
    private File file;
    //是否点击进入百家云课程
    private Boolean isstart = false;
    /**
     * Built on the main thread, so messages sent from any thread end up there; returning false
     * lets the Handler's own handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.arg2) {
                // Only this tag is handled; a message with any other arg2 is ignored.
                case NO_WRITE_PERMISSION:
                    UIHelper.ToastMessage(context, "权限被拒绝，无法开始下载");
                    break;
            }
            return false;
        }
    });

    /**
     * Value stored in SPUtils, defaulting to 0; 1 hides the class-type badge, and the value is
     * sent as only_playback when lessons are listed.
     */
    private int playback;


    /**
     * Wires the listeners: the back icon finishes the activity, while both tabs and the download
     * label route to this activity's onClick.
     */
    @Override
    protected void initView() {
        iv_m_cou_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_cou_cat_left.setOnClickListener(this);
        rl_cou_cat_rag.setOnClickListener(this);
        tv_dow.setOnClickListener(this);
        // Gives the shared catalog RecyclerView a vertical layout; later adapters for both live
        // and video classes replace each other on this one view.
        rv_my_course_cat_list.setLayoutManager(new LinearLayoutManager(context));
        // Long press saves the adviser image. Glide's get() blocks, so the download runs on a new
        // thread, and the copy and toasts are posted back to the UI thread.
        iv_classadviser_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so
                            // the cached file is the full image; this reads classinfoBean, which
                            // the class info request fills.
                            file = Glide.with(context)
                                    .load(classinfoBean.getClassadviser_img())
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Target folder is wmt_picture under the external storage
                                    // root; mkdirs also creates any missing parent directories.
                                    File file1 = Environment.getExternalStorageDirectory();
                                    final File fileStr = new File(file1, "wmt_picture");
                                    if (!fileStr.exists()) {
                                        fileStr.mkdirs();
                                    }
                                    // A millisecond timestamp name keeps repeated saves from
                                    // overwriting each other.
                                    String fileName = System.currentTimeMillis() + ".jpg";
                                    final File targetFile = new File(fileStr, fileName);
                                    copy(file, targetFile);
                                    // copy deletes the target when the copy throws, so a missing
                                    // file here is taken as failure and the failure toast is
                                    // shown.
                                    if (!targetFile.exists()) {
                                        ToastUtils.showShort("保存失败");
                                        return;
                                    }
                                    // The scan broadcast asks the media scanner to index the new
                                    // file so it shows up in gallery apps.
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetFile.getPath()))));
                                    ToastUtils.showShort("保存成功");

                                }
                            });

                        } catch (ExecutionException e1) {
                            // A failed or interrupted download is only logged; no toast tells the
                            // user.
                            e1.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                // Returning false leaves the long-press event unconsumed.
                return false;
            }
        });
    }

    /**
     * Reads every extra before the first request; each is an optional string, and a missing one is
     * concatenated into the request URL as the text null.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        courseid = intent.getStringExtra("courseid");
        classid = intent.getStringExtra("classid");
        course_type = intent.getStringExtra("course_type");
        endtime = intent.getStringExtra("endtime");
        Log.v("url", "进入课程学习页 有效期字段: endtime(order_end_time)=" + endtime
                + ", courseid=" + courseid
                + ", classid=" + classid
                + ", course_type=" + course_type
                + ", orderid=" + orderid);

        // SPUtils.getData returns an Object, cast here to int with 0 as the default when nothing
        // is stored.
        playback = (int) SPUtils.getData(context, "playback", 0);
        isaudio = intent.getStringExtra("isaudio");
        Log.v("url", "playback---->" + playback);
        if (playback == 1) {
            iv_class_type.setVisibility(View.GONE);
        }

        // Fallback keeps the classid query parameter filled when the caller passed only a course
        // id.
        if (classid == null) {
            classid = courseid;
        }
        // The request is asynchronous; all header views are filled later in its onSuccess.
        getClassinfo(orderid, courseid, classid, course_type);

    }

    /**
     * Copies the file in 1 KB chunks. Any exception is logged and the partial target deleted, and
     * the finally block closes each stream that was opened, null-checking because either open can
     * throw.
     */
    public void copy(File pathFrom, File targetFile) {

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(pathFrom);
            outputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop; each pass writes only the bytes
            // actually read.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            targetFile.delete();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The left tab shows the introduction scroll view and hides the catalog; the right tab does
     * the reverse and reloads the lesson list on every tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cou_cat_left:
                view_rag.setVisibility(View.GONE);
                view_left.setVisibility(View.VISIBLE);
                nes_scroll_view.setVisibility(View.VISIBLE);
                rl_dow_list.setVisibility(View.GONE);
                break;
            case R.id.rl_cou_cat_rag:
                view_rag.setVisibility(View.VISIBLE);
                view_left.setVisibility(View.GONE);
                nes_scroll_view.setVisibility(View.GONE);
                rl_dow_list.setVisibility(View.VISIBLE);
                // While getClassinfo has not returned, the catalog tab opens with nothing fetched.
                if (classinfoBean != null) {
                    Getlessonlist(classinfoBean.getClassid(), classinfoBean.getSettype());
                }
                break;
            case R.id.tv_dow:
                Log.v(TAG, "进入下载页面:");
                // The generated dispatcher calls doAdvertisingActivity at once if storage
                // permission is held, otherwise it requests it, possibly via onShowRat first; it
                // returns before the user answers, so the next log line does not prove permission.
                MyCoursestudyActivityPermissionsDispatcher.doAdvertisingActivityWithPermissionCheck(this);
                Log.v(TAG, "进入下载页面: 权限正常");
                break;

        }
    }

    /**
     * Sends the four ids plus the stored uid, shows the progress dialog, and on success fills the
     * header by settype; a status-zero reply toasts its message and closes the screen.
     */
    private void getClassinfo(String orderid, String courseid, String classid, String course_type) {
        int uid = SPUtils.getUid(context);
        // Values are appended without URL encoding, so each must already be a plain query-safe
        // token.
        String url = "http://api.lessons.example/index.php/app/choose/Classinfo" + "?uid=" + uid + "&orderid=" + orderid + "&courseid=" + courseid + "&classid=" + classid + "&course_type=" + course_type;
        dialog.show();
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject baseInfosBean, Gson gson, int dataStatus) {
                // info is parsed as ClassinfoBean and kept in the field, which every later handler
                // reads.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(baseInfosBean.toString(), ClassinfoBean.class);
                classinfoBean = (ClassinfoBean) baseInfoBean.getInfo();
                // settype picks the layout: "1" shows the live block with dates, type and
                // progress; "3" or "6" shows the video block with a lesson count; "4" and "5" also
                // hide the index selector and show the campus; any other value uses the live block
                // with a fourth badge.
                if (classinfoBean.getSettype().equals("1")) {
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.icon_liveclassclass));
                    ll_live_class.setVisibility(View.VISIBLE);
                    ll_video_class.setVisibility(View.GONE);
                    // Start and end are joined with 至, so start A and end B display as A至B.
                    tv_class_start.setText(classinfoBean.getClass_start() + "至" + classinfoBean.getClass_end());
                    tv_class_type.setText(classinfoBean.getClass_type());
                    // progress_status "1" shows 未开始 (not started), "2" shows 进行中 (in progress),
                    // and any other value falls to 已结束 (ended).
                    if (classinfoBean.getProgress_status().equals("1")) {
                        tv_progress_status.setText("未开始");
                    } else if (classinfoBean.getProgress_status().equals("2")) {
                        tv_progress_status.setText("进行中");
                    } else {
                        tv_progress_status.setText("已结束");
                    }
                } else if (classinfoBean.getSettype().equals("3") || classinfoBean.getSettype().equals("6")) {
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.icon_videoclass));
                    ll_live_class.setVisibility(View.GONE);
                    ll_video_class.setVisibility(View.VISIBLE);
                    // For example, lesson_num 12 shows 共12次课.
                    tv_class_num.setText("共" + classinfoBean.getLesson_num() + "次课");
                } else if (classinfoBean.getSettype().equals("4")) {
                    // Same fields as the live branch, plus the campus row from classzone; only the
                    // badge differs from the "5" branch.
                    ll_select_index.setVisibility(View.GONE);
                    ll_is_ms.setVisibility(View.VISIBLE);
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.icon_face_to_face));
                    ll_live_class.setVisibility(View.VISIBLE);
                    ll_video_class.setVisibility(View.GONE);
                    tv_class_start.setText(classinfoBean.getClass_start() + "至" + classinfoBean.getClass_end());
                    tv_class_type.setText(classinfoBean.getClass_type());
                    tv_sk_xiaoqu.setText(classinfoBean.getClasszone());
                    if (classinfoBean.getProgress_status().equals("1")) {
                        tv_progress_status.setText("未开始");
                    } else if (classinfoBean.getProgress_status().equals("2")) {
                        tv_progress_status.setText("进行中");
                    } else {
                        tv_progress_status.setText("已结束");
                    }
                } else if (classinfoBean.getSettype().equals("5")) {
                    ll_select_index.setVisibility(View.GONE);
                    ll_is_ms.setVisibility(View.VISIBLE);
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.study_1v1));
                    ll_live_class.setVisibility(View.VISIBLE);
                    ll_video_class.setVisibility(View.GONE);
                    tv_class_start.setText(classinfoBean.getClass_start() + "至" + classinfoBean.getClass_end());
                    tv_class_type.setText(classinfoBean.getClass_type());
                    tv_sk_xiaoqu.setText(classinfoBean.getClasszone());
                    if (classinfoBean.getProgress_status().equals("1")) {
                        tv_progress_status.setText("未开始");
                    } else if (classinfoBean.getProgress_status().equals("2")) {
                        tv_progress_status.setText("进行中");
                    } else {
                        tv_progress_status.setText("已结束");
                    }
                } else {
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.icon_1to1));
                    ll_live_class.setVisibility(View.VISIBLE);
                    ll_video_class.setVisibility(View.GONE);
                    tv_class_start.setText(classinfoBean.getClass_start() + "至" + classinfoBean.getClass_end());
                    tv_class_type.setText(classinfoBean.getClass_type());
                    if (classinfoBean.getProgress_status().equals("1")) {
                        tv_progress_status.setText("未开始");
                    } else if (classinfoBean.getProgress_status().equals("2")) {
                        tv_progress_status.setText("进行中");
                    } else {
                        tv_progress_status.setText("已结束");
                    }
                }

                // Runs after the settype branch, so an isaudio of "1" overrides whichever badge
                // was chosen there.
                if (isaudio != null) {
                    if (isaudio.equals("1")) {
                        iv_class_type.setBackground(getResources().getDrawable(R.mipmap.study_liveclassclass6));
                    }
                }

                tv_class_title.setText(classinfoBean.getClass_title());
                // Both teacher labels get the same text; a null or empty name shows 待确定 (to be
                // decided).
                if (classinfoBean.getTeachername() != null && !classinfoBean.getTeachername().equals("")) {
                    tv_teachername.setText("主讲老师：" + classinfoBean.getTeachername());
                    tv_teacher_name.setText("主讲老师：" + classinfoBean.getTeachername());
                } else {
                    tv_teachername.setText("主讲老师：待确定");
                    tv_teacher_name.setText("主讲老师：待确定");
                }
                // An empty introduction hides the whole introduction block rather than leaving an
                // empty label.
                if (classinfoBean.getIntroduction() != null && !classinfoBean.getIntroduction().equals("")) {
                    tv_introduction.setText(classinfoBean.getIntroduction());
                } else {
                    ll_introduction.setVisibility(View.GONE);
                }
                // teacher_tags is applied after this, so when both are non-null the tags replace
                // the introduction text; concatenating the Html.fromHtml result with + keeps only
                // its plain characters.
                if (classinfoBean.getTeacher_introduction() != null) {
                    tv_teacher_introduction.setText("老师介绍：" + Html.fromHtml(classinfoBean.getTeacher_introduction()));
                }
                if (classinfoBean.getTeacher_tags() != null) {
                    tv_teacher_introduction.setText("老师介绍：" + Html.fromHtml(classinfoBean.getTeacher_tags()));
                }

                // Rounded teacher photo, with icon_tec_pic used as both the placeholder and the
                // error image.
                Utils.loadRoundLocalImage(context, classinfoBean.getTeacher_picture(), R.mipmap.icon_tec_pic, R.mipmap.icon_tec_pic, iv_teacher_picture);
                // The photo opens TecherInfoActivity only when a teacher id is present; otherwise
                // the tap does nothing.
                iv_teacher_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (classinfoBean.getTeacherid() != null && !classinfoBean.getTeacherid().equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("tid", classinfoBean.getTeacherid());
                            intent.setClass(context, TecherInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // With no adviser image the adviser section is hidden, so the long-press save
                // above cannot be reached.
                if (classinfoBean.getClassadviser_img() != null && !classinfoBean.getClassadviser_img().equals("")) {
                    Glide.with(context).load(classinfoBean.getClassadviser_img()).into(iv_classadviser_img);
                } else {
                    ll_class_info.setVisibility(View.GONE);
                }

            }

            // Without class info nothing can be shown, so the server message is toasted and the
            // activity closes.
            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                ToastUtils.showShort(msg);
                finish();
            }

            // onFinish dismisses the progress dialog shown before this request.
            @Override
            protected void onFinish(boolean b) {
                super.onFinish(b);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Fetches the lessons, sending the stored playback flag as only_playback. The parse shape
     * comes from classinfoBean's settype, not the parameter: "3" or "6" gives chapters in
     * lessonvideoListBeans, any other gives flat lessons in lessonListBeans.
     */
    private void Getlessonlist(final String classid, String settype) {
        int uid = SPUtils.getUid(context);
        String url = "http://api.lessons.example/index.php/app/choose/Getlessonlist212" + "?uid=" + uid + "&classid=" + classid + "&settype=" + settype + "&only_playback=" + playback;
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject baseInfosBean, Gson gson, int dataStatus) {
                if (classinfoBean.getSettype().equals("3") || classinfoBean.getSettype().equals("6")) {
                    BaseInfosBean baseInfosBean1 = BaseInfosBean.fromJson(baseInfosBean.toString(), LessonvideoListBean.class);
                    lessonvideoListBeans = baseInfosBean1.getInfo();
                    // An empty list shows the no-data view; only the live branch also hides
                    // rl_dow_list, so a video class keeps the download bar with zero chapters.
                    if (lessonvideoListBeans.size() < 1) {
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_data.setVisibility(View.GONE);
                    }
                    RvCatalogvideoAdaple(rv_my_course_cat_list, lessonvideoListBeans);

                } else {
                    BaseInfosBean baseInfosBean1 = BaseInfosBean.fromJson(baseInfosBean.toString(), LessonListBean.class);
                    lessonListBeans = baseInfosBean1.getInfo();
                    if (lessonListBeans.size() < 1) {
                        ll_no_data.setVisibility(View.VISIBLE);
                        rl_dow_list.setVisibility(View.GONE);
                    } else {
                        ll_no_data.setVisibility(View.GONE);
                        rl_dow_list.setVisibility(View.VISIBLE);
                    }
                    // Builds a new adapter on every fetch, replacing the previous one on the
                    // catalog RecyclerView.
                    RvCatalogAdaple(lessonListBeans);
                }


            }

            @Override
            protected void onFinish(boolean b) {
                super.onFinish(b);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Binds one rv_catalog_item row per lesson and attaches the adapter to the shared catalog
     * RecyclerView, replacing whatever was there.
     */
    private void RvCatalogAdaple(final List<LessonListBean> lessonListBeans) {

        liveadaple = new BaseRecyclerAdapter<LessonListBean>(context, lessonListBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int pos, LessonListBean dataInfo) {
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                TextView tv_join_classroom = holder.getTextView(R.id.tv_join_classroom);
                TextView tv_class_data = holder.getTextView(R.id.tv_class_data);
                holder.getImageView(R.id.iv_teacher_picture);
                if (dataInfo.getTeachername() != null) {
                    tv_teachername.setText("主讲老师：" + dataInfo.getTeachername());
                } else {
                    tv_teachername.setText("主讲老师：待确定");
                }
                tv_lesson_title.setText(dataInfo.getLesson_title());
                Log.v(TAG, "getLesson_title:" + dataInfo.getLesson_title());
                if (classinfoBean.getSettype().equals("3") || classinfoBean.getSettype().equals("6")) {
                    tv_class_data.setVisibility(View.GONE);
                    tv_join_classroom.setText("立即学习");
                } else {
                    tv_class_data.setVisibility(View.VISIBLE);
                    // Row date is class_date, a space, then online_start and online_end joined by
                    // a dash.
                    tv_class_data.setText(dataInfo.getClass_date() + " " + dataInfo.getOnline_start() + "-" + dataInfo.getOnline_end());
                    // Button label: class_status "3" shows 已取消 (cancelled). Status "1", "2" or any
                    // other applies one rule: live_status "1" gives 等待直播 (waiting), "2" 进入教室
                    // (enter classroom), else playbacktag "1" or "4" 录播回顾 (replay), otherwise 已结束
                    // (ended).
                    if (dataInfo.getClass_status().equals("1")) {
                        if (dataInfo.getLive_status().equals("1")) {
                            tv_join_classroom.setText("等待直播");
                        } else if (dataInfo.getLive_status().equals("2")) {
                            tv_join_classroom.setText("进入教室");
                            Log.v(TAG, "RvCatalogAdaple   进入教室 1  2");
                        } else if (dataInfo.getPlaybacktag().equals("1") || dataInfo.getPlaybacktag().equals("4")) {
                            tv_join_classroom.setText("录播回顾");
                        } else {
                            tv_join_classroom.setText("已结束");
                        }
                    } else if (dataInfo.getClass_status().equals("3")) {
                        tv_join_classroom.setText("已取消");
                    } else if (dataInfo.getClass_status().equals("2")) {
                        if (dataInfo.getLive_status().equals("1")) {
                            tv_join_classroom.setText("等待直播");
                        } else if (dataInfo.getLive_status().equals("2")) {
                            Log.v(TAG, "RvCatalogAdaple   进入教室 2  2");
                            tv_join_classroom.setText("进入教室");
                        } else if (dataInfo.getPlaybacktag().equals("1") || dataInfo.getPlaybacktag().equals("4")) {
                            tv_join_classroom.setText("录播回顾");
                        } else {
                            tv_join_classroom.setText("已结束");
                        }
                    } else {
                        if (dataInfo.getLive_status().equals("1")) {
                            tv_join_classroom.setText("等待直播");
                        } else if (dataInfo.getLive_status().equals("2")) {
                            tv_join_classroom.setText("进入教室");
                            Log.v(TAG, "RvCatalogAdaple   进入教室 0  2");
                        } else if (dataInfo.getPlaybacktag().equals("1") || dataInfo.getPlaybacktag().equals("4")) {
                            tv_join_classroom.setText("录播回顾");
                        } else {
                            tv_join_classroom.setText("已结束");
                        }
                    }
                }


            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_catalog_item;
            }
        };
        rv_my_course_cat_list.setAdapter(liveadaple);
        // Tap rules follow the row labels: cancelled lessons are ignored, live_status "3" with
        // playbacktag "1" or "4" opens a replay, live_status "2" enters the live room, and other
        // states do nothing.
        liveadaple.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Log.v(TAG, "onItemClick ：itemView：： " + itemView);
                Log.v(TAG, "onItemClick ：pos：： " + pos);
                Log.v(TAG, "onItemClick ：lessonListBeans：： " + lessonListBeans.get(pos));
                Log.v(TAG, "onItemClick ：lessonListBeans：getMock_video_id： " + lessonListBeans.get(pos).getMock_video_id());
                Log.v(TAG, "onItemClick ：lessonListBeans：getOnline_interface： " + lessonListBeans.get(pos).getOnline_interface());
                // A null class_status skips this check, so such a lesson goes on to the
                // live_status tests.
                if (lessonListBeans.get(pos).getClass_status() != null) {
                    if (lessonListBeans.get(pos).getClass_status().equals("3")) {
                        return;
                    }
                }
                // A mock_video_id other than "0" goes to CourseDetailActivity as vid; "0" falls
                // back to Utils.getlivesign with online_interface for tag "1" or playbackvideoid
                // for tag "4".
                if (lessonListBeans.get(pos).getLive_status().equals("3")
                        && (lessonListBeans.get(pos).getPlaybacktag().equals("1")
                        || lessonListBeans.get(pos).getPlaybacktag().equals("4"))) {
                    //播放视频回放 保利威
                    if (!lessonListBeans.get(pos).getMock_video_id().equals("0")) {
                        Log.v(TAG, "播放视频回放 保利威");
                        Intent intent = new Intent(context, CourseDetailActivity.class);
                        //视频ID
                        intent.putExtra("vid", lessonListBeans.get(pos).getMock_video_id());
                        intent.putExtra("lessonid", lessonListBeans.get(pos).getLessonid());
                        intent.putExtra("playMode", 3);
                        intent.putExtra("playType", 1);
                        intent.putExtra("startNow", false);
                        intent.putExtra("flage", "视频课");
                        intent.putExtra("data", classinfoBean);
                        intent.putExtra("setid", courseid);
                        startActivity(intent);

                    } else {
                        if (lessonListBeans.get(pos).getPlaybacktag().equals("1")) {
                            Utils.getlivesign(context, lessonListBeans.get(pos).getOnline_interface(), lessonListBeans.get(pos).getPlaybacktag());
                        } else if (lessonListBeans.get(pos).getPlaybacktag().equals("4")) {
                            Utils.getlivesign(context, lessonListBeans.get(pos).getPlaybackvideoid(), lessonListBeans.get(pos).getPlaybacktag());
                        }
                        // Set so the next onResume, after the user returns from the room, runs
                        // Utils.dateDiff once.
                        isstart = true;
                        Log.v(TAG, "进入百家云回放 enterPBRoom--");
                    }

                } else if (lessonListBeans.get(pos).getLive_status().equals("2")) {
                    //直播  进入教室
                    String s = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                    int uid = SPUtils.getUid(context);
                    // Joins the live room with the stored nickname (empty by default), the uid as
                    // a string, and the lesson's class type and student count.
                    Utils.getAuthsign(context, lessonListBeans.get(pos).getOnline_interface(), s, uid + "", lessonListBeans.get(pos).getBjyclasstype(), lessonListBeans.get(pos).getStudentnum());
                    isstart = true;
                }

            }
        });
    }


    /**
     * 视频课
     *
     * @param vi_course
     * @param list
     */
    private void RvCatalogvideoAdaple(RecyclerView vi_course, final List<LessonvideoListBean> list) {
        // Chapter level: each row holds its own inner RecyclerView, filled with sub-chapters when
        // zi is non-empty, otherwise directly with that chapter's lessons; taps on chapter rows do
        // nothing.
        BaseRecyclerAdapter<LessonvideoListBean> adaple = new BaseRecyclerAdapter<LessonvideoListBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int pos, LessonvideoListBean dataInfo) {
                TextView tv_ep_class = holder.getTextView(R.id.tv_ep_class);
                RecyclerView ll_item = (RecyclerView) holder.getView(R.id.rv_video_item);
                tv_ep_class.setText(dataInfo.getChapter_title());
                ll_item.setLayoutManager(new LinearLayoutManager(context));
                if (dataInfo.getZi() != null && dataInfo.getZi().size() > 0) {
                    videoziAdaple(ll_item, dataInfo.getZi());
                } else {
                    RvvideoitemAdaple(ll_item, dataInfo.getLesson_list());
                }

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_catalog_video_layout;
            }
        };
        vi_course.setAdapter(adaple);
        adaple.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
            }
        });
    }

    /**
     * 视频课子课 三级列表
     *
     * @param rv_video_item
     * @param list
     */
    private void videoziAdaple(RecyclerView rv_video_item, final List<LessonvideoListBean> list) {

        // Sub-chapter level: reuses the chapter row layout on a white background and nests a
        // lesson list inside each row, giving three levels in all.
        BaseRecyclerAdapter<LessonvideoListBean> adaple = new BaseRecyclerAdapter<LessonvideoListBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int pos, LessonvideoListBean dataInfo) {
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.all_group);
                TextView tv_ep_class = holder.getTextView(R.id.tv_ep_class);
                RecyclerView ll_item = (RecyclerView) holder.getView(R.id.rv_video_item);
                linearLayout.setBackgroundResource(R.color.white);
                tv_ep_class.setText(dataInfo.getChapter_title());
                ll_item.setLayoutManager(new LinearLayoutManager(context));
                RvvideoitemAdaple(ll_item, dataInfo.getLesson_list());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_catalog_video_layout;
            }
        };
        rv_video_item.setAdapter(adaple);
        adaple.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Log.v(TAG, "videoziAdaple setOnItemClickListener :" + itemView);
                Log.v(TAG, "videoziAdaple setOnItemClickListener pos:" + pos);
            }
        });
    }


    /**
     * Lesson level: shows the title and study_status as a percentage, so 40 displays as 进度：40%; a
     * tap opens CourseDetailActivity for that lesson.
     */
    private void RvvideoitemAdaple(RecyclerView vi_course, final List<LessonvideoListBean.LessonListBean> lessonListBeans) {

        videoadaple = new BaseRecyclerAdapter<LessonvideoListBean.LessonListBean>(context, lessonListBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int pos, LessonvideoListBean.LessonListBean dataInfo) {
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_study_status = holder.getTextView(R.id.tv_study_status);
                tv_lesson_title.setText(dataInfo.getLesson_title());
                tv_study_status.setText("进度：" + dataInfo.getStudy_status() + "%");
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_video_item_layout;
            }
        };
        vi_course.setAdapter(videoadaple);
        videoadaple.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Log.v(TAG, "setOnItemClickListener:" + itemView);
                Log.v(TAG, "setOnItemClickListener pos:" + pos);
                Log.v(TAG, "setOnItemClickListener classinfoBean:" + classinfoBean);
                // Refreshes the videoadaple field, which holds the most recently created lesson
                // adapter and is not necessarily the one tapped.
                videoadaple.notifyDataSetChanged();

                //跳转到课程详情页
                Intent intent = new Intent(context, CourseDetailActivity.class);
                //视频ID mediaId
                intent.putExtra("vid", lessonListBeans.get(pos).getMedia_id());
                // vid here comes from media_id, unlike live replays, which use mock_video_id;
                // media_new and play_source are passed through for the player to read.
                intent.putExtra("lessonid", lessonListBeans.get(pos).getLessonid());
                intent.putExtra("media_new", lessonListBeans.get(pos).getMedia_new());
                intent.putExtra("play_source", lessonListBeans.get(pos).getPlay_source());
                intent.putExtra("playMode", 3);
                intent.putExtra("playType", 1);
                intent.putExtra("startNow", false);
                intent.putExtra("flage", "视频课");
                intent.putExtra("data", classinfoBean);
                intent.putExtra("setid", courseid);
                startActivity(intent);
            }
        });


    }

    /**
     * 获取回放签名后开始下载
     *
     * @param context
     * @param roomid
     * @param adapter
     */
    public static void getlivesign(final Context context, final String roomid, final BaseRecyclerAdapter adapter) {
        // Requests a replay sign for one room, then passes the returned info string, "-1" and the
        // adapter to BjDownloadUtils.downlod; a JSON error is only logged.
        String url = "http://api.lessons.example/index.php/app/bjy/getlivesign" + "?room_id=" + roomid;
        // Uses the constructor without a dialog, since a static method has no activity dialog to
        // show.
        new BasePostjsonRequest(context, "url", url) {
            @Override
            protected void onSuccess(JSONObject baseInfosBean, Gson gson, int dataStatus) {
                try {
                    Log.v("MyCoursestudyAcivity", "baseInfosBean: info received");
                    BjDownloadUtils.downlod(context, roomid, "" + baseInfosBean.getString("info"), "-1", adapter);
                    Log.v("MyCoursestudyAcivity", "roomid:" + roomid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
            }
        }.postjsonRequest();


    }

    /**
     * Runs Utils.dateDiff once per room launch: isstart is set when a replay or live room opens
     * and cleared here, so ordinary resumes skip the call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isstart) {
            Utils.dateDiff(context);
            isstart = false;
        }
    }


    /**
     * 下载按钮
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void doAdvertisingActivity() {
        // Runs only once storage permission is granted. It builds the download list from the last
        // catalog fetch, so classinfoBean and the lesson list for its settype must already be
        // loaded.
        Intent intent = new Intent();
        if (classinfoBean.getSettype().equals("3") || classinfoBean.getSettype().equals("6")) {
            Log.v(TAG, "进入下载页面: 视频课下载");
            myDownloadData.clear();
            // Flattens one level: a chapter with sub-chapters contributes those sub-chapters,
            // otherwise the chapter itself. For example, chapters A with zi B and C, then D, give
            // [B, C, D].
            for (int i = 0; i < lessonvideoListBeans.size(); i++) {
                if (lessonvideoListBeans.get(i).getZi()!=null&&lessonvideoListBeans.get(i).getZi().size()>0){
                    for (int j = 0; j <lessonvideoListBeans.get(i).getZi().size() ; j++) {
                        myDownloadData.add(lessonvideoListBeans.get(i).getZi().get(j));
                    }
                }else {
                    myDownloadData.add(lessonvideoListBeans.get(i));
                }
            }
            intent.setClass(context, AllDownloadActivity.class);
            // The cast works because the list is an ArrayList; the beans inside must also be
            // Serializable for the extra to be written.
            intent.putExtra("data", (Serializable) myDownloadData);

        } else {
            intent.setClass(context, AllPlaybackdowActivity.class);
            // 只收集 playbacktag 为 "1" 的课次
            mPlaybackinfo.clear();
            Log.v("url", "size:" + lessonListBeans.size());
            for (int i = 0; i < lessonListBeans.size(); i++) {
                // Tag "4" lessons, which the catalog row still labels as replayable, are not added
                // here.
                if (lessonListBeans.get(i).getPlaybacktag().equals("1")) {
                    mPlaybackinfo.add(lessonListBeans.get(i));
                    Log.v("url", "lessonListBeans:" + lessonListBeans.get(i).getLesson_title());
                }
            }

            intent.putExtra("data", (Serializable) mPlaybackinfo);
        }
        // Sends the classid from initData, which may be the courseid fallback, rather than
        // classinfoBean's own id.
        intent.putExtra("classid", classid);
        intent.putExtra("classtitle", classinfoBean.getClass_title());
        intent.putExtra("endtime", endtime);
        intent.putExtra("teachername", classinfoBean.getTeachername());
        intent.putExtra("settype", classinfoBean.getSettype());
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

    /**
     * Forwards the result to the generated dispatcher, which calls doAdvertisingActivity on a
     * grant, onNeverAsk on a permanent denial, and nothing on a plain denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyCoursestudyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown before a repeated request; 下一步 continues to the system permission dialog and 取消
     * cancels the request.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRat(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage("需要允许存储、检测网络权限,用于缓存课件,及课程相关图片,否则APP部分功能无法使用!")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * Called after the user chose not to be asked again; 设置 opens the app settings page through
     * UIHelper, and 取消 only toasts that the download cannot start.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAsk() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请允许APP获取部分权限,以免影响您的使用");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.ToastMessage(context, "权限被拒绝，无法开始下载");
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.openSetting(MyCoursestudyActivity.this);
            }
        });
        builder.create().show();
    }

    /**
     * 检查下载的时候，是否有权限，没权限提示
     *
     * @return 是否有权限
     */
    private boolean hasPermission() {
        // Checks only WRITE_EXTERNAL_STORAGE; when it is missing, the method posts a message
        // tagged NO_WRITE_PERMISSION so the toast appears on the main thread, then returns false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Message message = handler.obtainMessage();
            message.arg2 = NO_WRITE_PERMISSION;
            handler.sendMessage(message);
            return false;
        } else {
            return true;
        }
    }

    /**
     * BaseActivity uses this layout id to inflate the content that the BindView fields refer to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coursestudy;
    }
}
