/*
 * Shows the detail page of one public class. initData reads the class id, and MyPubless fetches
 * the class record. It then fills the cover, teacher and HTML introduction views and sets the sign
 * button's label and background from four inputs: login state, the buy flag, live_status and
 * playbacktag. onClick uses the same inputs to choose an action: enter a live room, start a
 * replay, open CourseDetailActivity, place a free order or ask for login. pubLessBean and logo are
 * filled only by a successful response, and isstart links a started session to the next onResume.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.PubLessBean;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.UrlImageGetter;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.MyProgressDialog;
import com.garnonex.facetoface.widget.mCommonDialog;

import org.json.JSONObject;

/**
 * 公开课详情
 */

public class OpenClassDetleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_open_video_back)
    ImageView iv_open_video_back;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.ll_consulting)
    LinearLayout ll_consulting;
    @BindView(R.id.bt_course_promptly_sign)
    Button bt_course_promptly_sign;
    @BindView(R.id.iv_det_teacher_pic)
    ImageView iv_det_teacher_pic;
    @BindView(R.id.tv_det_techer_name)
    TextView tv_det_techer_name;
    @BindView(R.id.tv_det_techer_info)
    TextView tv_det_techer_info;
    @BindView(R.id.tv_det_info)
    TextView tv_det_info;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Cover picture URL from the last response, passed to the share calls as the share image; null
     * until MyPubless succeeds.
     */
    private String logo;
    /**
     * Last class record from MyPubless. It stays null until the first response arrives, which is
     * why onClick checks it before use.
     */
    private PubLessBean pubLessBean;
    /**
     * Class id read in initData; setFreeOrder's callbacks reuse it to reload the same class after
     * an order attempt.
     */
    private int pubclassid;
    /**
     * Set when a live room or replay is started from this page; onResume then calls Utils.dateDiff
     * once and clears it.
     */
    private  Boolean isstart=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_class_detle;
    }

    @Override
    protected void initView() {
        // The back arrow only closes the page; the other clickable views share the onClick below.
        iv_open_video_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_consulting.setOnClickListener(this);
        bt_course_promptly_sign.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_det_teacher_pic.setOnClickListener(this);
        //讲师简介文字可滚动
        tv_det_techer_info.setMovementMethod(ScrollingMovementMethod.getInstance());
        //滑动简介时不让外层滚动控件拦截
        tv_det_techer_info.setOnTouchListener(touchListener);



    }

    @Override
    protected void initData() {

        //获取公开课id,请求公开课数据
        pubclassid = getIntent().getFlags();
        // The class id is taken from the launching Intent's flags value, not from an extra, so the
        // caller must pass it that way.
        MyPubless(pubclassid);
    }


    /**
     * 公开课 数据
     */
    private void MyPubless(int classId) {
        Log.v(TAG,"MyPubless：：：： "+classId);
        // The BaseActivity loading dialog stays up until onFinish dismisses it.
        dialog.show();
        int uid = SPUtils.getUid(context);
        // Both the uid and the class id travel in the query string of the URL.
        String url = "http://api.openclass.example/index.php/app/Publesson/det?uid=" + uid + "&classid=" + classId;
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject object, Gson gson, int statusCode) {
                // The response is parsed from its JSON text into a BaseInfoBean whose info is
                // typed by the class given here, so the cast on the next line depends on
                // PubLessBean.class being passed.
                BaseInfoBean bean = BaseInfoBean.fromJson(object.toString(), PubLessBean.class);
                pubLessBean = (PubLessBean) bean.getInfo();
                logo = pubLessBean.getPicture();

                // Glide loads the cover and teacher pictures asynchronously into their ImageViews.
                Glide.with(OpenClassDetleActivity.this.context).load(pubLessBean.getPicture()).into(iv_picture);
                tv_det_techer_name.setText(pubLessBean.getTeachername());
                tv_det_techer_info.setText(pubLessBean.getTeacherintroduction());
                // UrlImageGetter is given tv_det_info and supplies the drawables for img tags that
                // Html.fromHtml finds in the introduction.
                UrlImageGetter imgGetter = new UrlImageGetter(tv_det_info, OpenClassDetleActivity.this.context);
                tv_det_info.setText(Html.fromHtml(pubLessBean.getIntroduction(), imgGetter, null));

                Glide.with(OpenClassDetleActivity.this.context).load(pubLessBean.getTeacher_picture()).into(iv_det_teacher_pic);

                // Example: a logged-in buyer with live_status "2" gets the enter-classroom label
                // on dot_bg_lan, while a visitor with "1" or "2" gets the booking label on
                // bg_red_round.
                if (Utils.getIsLogin()) {
                    // A live_status other than "1", "2" or "3" matches no branch, so the button
                    // keeps the label from the layout or from the previous refresh.
                    if (pubLessBean.getBuy()==1){
                        if (pubLessBean.getLive_status().equals("1")){
                            bt_course_promptly_sign.setText("等待直播");
                            bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.dot_bg_hui));

                        }else if(pubLessBean.getLive_status().equals("2")){
                            bt_course_promptly_sign.setText("进入教室");
                            bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.dot_bg_lan));

                        }else if(pubLessBean.getLive_status().equals("3")){
                            //直播播放后  如果有回放 则展示回放，否则显示已结束
                            if (pubLessBean.getPlaybacktag().equals("1")||pubLessBean.getPlaybacktag().equals("4")){
                                bt_course_promptly_sign.setText("观看录播");
                                bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.dot_bg_f5));

                            }else{
                                bt_course_promptly_sign.setText("已结束");
                                bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.dot_bg_hui));
                            }
                        }

                    }else {  //未购买
                        // For non-buyers, statuses "1" and "2" both offer booking, and status "3"
                        // uses the same replay-or-ended choice as buyers.
                        if (pubLessBean.getLive_status().equals("1")){//直播 预约
                            bt_course_promptly_sign.setText("立即预约");
                            bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.bg_red_round));

                        }else if(pubLessBean.getLive_status().equals("2")){
                            bt_course_promptly_sign.setText("立即预约");
                            bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.bg_red_round));

                        }else if(pubLessBean.getLive_status().equals("3")){
                            //直播播放后  如果有回放 则展示回放，否则显示已结束
                            if (pubLessBean.getPlaybacktag().equals("1")||pubLessBean.getPlaybacktag().equals("4")){
                                bt_course_promptly_sign.setText("观看录播");
                                bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.dot_bg_f5));

                            }else{
                                bt_course_promptly_sign.setText("已结束");
                                bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.dot_bg_hui));

                            }
                        }
                    }

                }else{

                    //预约
                    if (pubLessBean.getLive_status().equals("1")){
                        // Logged-out users see the same labels as non-buyers; pressing the button
                        // then sends them to login in onClick.
                        bt_course_promptly_sign.setText("立即预约");
                        bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.bg_red_round));

                    }else if(pubLessBean.getLive_status().equals("2")){
                        bt_course_promptly_sign.setText("立即预约");
                        bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.bg_red_round));

                    }else if(pubLessBean.getLive_status().equals("3")){
                        //直播播放后  如果有回放 则展示回放，否则显示已结束
                        if (pubLessBean.getPlaybacktag().equals("1")||pubLessBean.getPlaybacktag().equals("4")){
                            bt_course_promptly_sign.setText("观看录播");
                            bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.dot_bg_f5));

                        }else{
                            bt_course_promptly_sign.setText("已结束");
                            bt_course_promptly_sign.setBackground( getResources().getDrawable(R.drawable.dot_bg_hui));

                        }
                    }

                }
            }


            @Override
            protected void onFinish(boolean b) {
                super.onFinish(b);
                // Closes the dialog opened at the start of MyPubless.
                OpenClassDetleActivity.this.dialog.dismiss();
            }
        }.postjsonRequest();


    }

    @Override
    public void onClick(View view) {
        Log.v(TAG, "onClick：：：： " + view);
        switch (view.getId()) {
            case R.id.ll_consulting:
                IntentUtils.startActivity(context, webkfActivity.class);
                break;
            case R.id.iv_det_teacher_pic:
                // Opens the teacher page only after data has loaded and a non-empty teacher id
                // exists, passing that id as the "tid" extra.
                if (pubLessBean!=null&&pubLessBean.getTeacherid()!=null&&!pubLessBean.getTeacherid().equals("")){
                    Intent intent = new Intent();
                    intent.putExtra("tid", pubLessBean.getTeacherid());
                    intent.setClass(context, TecherInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_share:
                Log.v(TAG,"点击分享 ");
                // The event is posted before the null check, so a tap is counted even when the
                // data has not loaded yet.
                Utils.postEvent(context,"10024");
                if (pubLessBean == null) break;
                // Buyers share with a tag made of "class" plus the class id, so classid "57" gives
                // "class57"; non-buyers pass null in that slot.
                if (pubLessBean.getBuy()==1){
                    Log.v(TAG,"点击分享 pubLessBean.getBuy()==1");
                    CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!",null, logo
                            , R.id.rl_opclass_det_main,pubLessBean.getShare_url(),"class"+pubLessBean.getClassid() );

                }else{
                    CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!",null, logo
                            , R.id.rl_opclass_det_main, pubLessBean.getShare_url(),null);
                }
                break;
            case R.id.bt_course_promptly_sign:  //立即预约
                // Everything in this case runs only when OnclickUtils.isFastClick returns true.
                if (OnclickUtils.isFastClick()){  //防止连击
                    if (Utils.getIsLogin()){
                        // Buyer path: status "1" does nothing, "2" enters the live room, and "3"
                        // starts a replay only if playbacktag allows one.
                        if(pubLessBean!=null &&pubLessBean.getBuy()==1){
                            if (pubLessBean.getLive_status().equals("1")){
                                // 反正 等待
                            }else if(pubLessBean.getLive_status().equals("2")){
                                isstart=true;
                                //直播 进入教室
                                String orderUrl = pubLessBean.getOnline_interface();
                                // The nickname defaults to an empty string when it is not stored.
                                // It goes to Utils.getAuthsign together with the uid, the room
                                // interface, the class type and the student count.
                                String username = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                                int uid = (int) SPUtils.getUid(context);

                                Utils.getAuthsign(context,orderUrl, username, uid+""
                                        , pubLessBean.getBjyclasstype(), pubLessBean.getStudentnum());
                            }else if(pubLessBean.getLive_status().equals("3")){ //播放录像或回放
                                if (pubLessBean.getPlaybacktag().equals("1")||pubLessBean.getPlaybacktag().equals("4")){
                                    //视频回放  还是对应 直播回放
                                    isstart=true;
                                    // Tag "1" replays from online_interface and tag "4" from
                                    // playbackvideoid; both call Utils.getlivesign with the tag
                                    // itself.
                                    if (pubLessBean.getPlaybacktag().equals("1")){
                                        Utils.getlivesign(context,pubLessBean.getOnline_interface(),pubLessBean.getPlaybacktag());
                                    }else if(pubLessBean.getPlaybacktag().equals("4")){
                                        Utils.getlivesign(context,pubLessBean.getPlaybackvideoid(),pubLessBean.getPlaybacktag());
                                    }
                                }
                            }

                        }else if (pubLessBean!=null){

                            //预约
                            if (pubLessBean.getLive_status().equals("3")){
                                // A non-buyer can still watch a finished class's replay; any
                                // status other than "3" places a free order through setFreeOrder
                                // instead.
                                if (pubLessBean.getPlaybacktag().equals("1")||pubLessBean.getPlaybacktag().equals("4")){
                                    isstart=true;
                                    // A mock_video_id other than "0" opens CourseDetailActivity
                                    // with the class id as both lessonid and setid. "0" falls back
                                    // to the same live replay that buyers get.
                                    if (!pubLessBean.getMock_video_id().equals("0")){
                                        Log.v(TAG,"播放视频回放 保利威");
                                        Intent intent = new Intent(context, CourseDetailActivity.class);
                                        intent.putExtra("vid", pubLessBean.getMock_video_id());
                                        intent.putExtra("lessonid", pubLessBean.getClassid());
                                        intent.putExtra("playMode", 3);
                                        intent.putExtra("playType", 1);
                                        intent.putExtra("startNow", false);
                                        intent.putExtra("flage", "视频课");
                                        intent.putExtra("setid", pubLessBean.getClassid());

                                        startActivity(intent);

                                    }else{
                                        //直播数据 回放
                                        if (pubLessBean.getPlaybacktag().equals("1")){
                                            Utils.getlivesign(context,pubLessBean.getOnline_interface(),pubLessBean.getPlaybacktag());
                                        }else if(pubLessBean.getPlaybacktag().equals("4")){
                                            Utils.getlivesign(context,pubLessBean.getPlaybackvideoid(),pubLessBean.getPlaybacktag());
                                        }
                                    }
                                }
                            }else{
                                setFreeOrder(context,pubLessBean.getClassid());
                            }
                        }

                    }else{
                        // Logged-out users are sent to login, and nothing else happens on this
                        // tap.
                        Utils.Login(context);
                    }
                }
                break;
            default:
                break;

        }


    }
    /**
     * 公开课下单
     */
    public void setFreeOrder(Context context, String classid) {
        // Unlike MyPubless, this request uses its own progress dialog, which is handed to the
        // request object.
        MyProgressDialog progressDialog = new MyProgressDialog(context);
        progressDialog.show();

        String token = (String) SPUtils.getData(context, "UserInfo", "token", "");
        // uid defaults to 0 and token to an empty string when they are not stored; both go into
        // the query string.
        int uid = (int) SPUtils.getData(context, "UserInfo", "uid", 0);
        String url = "http://api.openclass.example/index.php/app/Publesson/Goorder?uid=" + uid + "&classid=" + classid + "&token=" + token;

        BasePostjsonRequest baseRequest = new BasePostjsonRequest(context, "setOrder", url, progressDialog) {


            @Override
            protected void onSuccess(JSONObject object, Gson gson, int statusCode) {
                // On success the user is told where to find the class, is offered the
                // share-for-points dialog, and the page reloads so the button shows the purchase.
                UIHelper.ToastMessage(context,"您已预约成功，请在学习中心-我的课程-公开课 里学习");

                ShareDialog();//分享领积分
                MyPubless(pubclassid);//刷新数据
            }
            @Override
            protected void returnStatusZeroS(String message) {
                // In returnStatusZeroS the server message is shown and the page reloads too, so
                // the button follows the server after either outcome.
                super.returnStatusZeroS(message);
                UIHelper.ToastMessage(context,message);
                MyPubless(pubclassid);//刷新数据

            }

        };
        baseRequest.postjsonRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dateDiff runs only when returning from a live room or replay started here; seventime
        // runs on every resume.
        if (isstart){
            Utils.dateDiff(context);
            isstart=false;
        }
        Utils.seventime(context);
    }
    /**
     * Offers sharing for points after a successful order. The positive button shares as a buyer
     * does, with the "class" tag, and both buttons close the dialog.
     */
    private void ShareDialog() {
        final mCommonDialog dialog = new mCommonDialog(context);
        dialog.setMessage("分享可获得500积分").setNegtive("取消").setPositive("分享").setTitle("分享领积分")
                .setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                Utils.postEvent(context,"10024");
                CommTelShare.showShare(OpenClassDetleActivity.this, "您的好友邀请你免费学日语啦!",null, logo
                        , R.id.rl_opclass_det_main, pubLessBean.getShare_url(),"class"+pubLessBean.getClassid());
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Lets the teacher intro scroll inside a scrolling parent: on down and move it asks the parent
     * not to intercept touches, and on up it allows interception again.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // 禁止父控件拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the TextView, so ScrollingMovementMethod still
            // scrolls the text.
            return false;
        }
    };


    @Override
    protected void onDestroy() {
        //统计离开页面
        long time = Utils.dateDiff(context);
        // The time returned by Utils.dateDiff is reported before super.onDestroy runs.
        Utils.postBrowseEvent(context,"10035","免费公开课","详情",time);

        super.onDestroy();
    }
}
