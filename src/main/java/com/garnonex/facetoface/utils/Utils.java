/*
 * Static helpers for an Android client. They turn link descriptors (a numeric kind, a channel sign
 * or a label string) into tab-switch events, new screens or web pages; load avatars and round
 * images with Glide; fetch room signatures from the backend and open live or playback rooms; run a
 * one-tap phone login that falls back to the normal login screen; and report study time. State is
 * shared through SPUtils preferences: "UserInfo" holds the login status, nickname and picture,
 * "startTime" holds a start stamp, and "loginTag" is written after login. Some calls must come in
 * order: seventime is called before dateDiff, and Login leads to postLoginToken and then to
 * loginQuick.
 */
package com.garnonex.facetoface.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chenantao.autolayout.utils.AutoUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.app.WmtApplication;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.EventCourseTab;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.bean.UserBean;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MyCollectionActivity;
import com.garnonex.facetoface.ui.activity.MyMessagesActivity;
import com.garnonex.facetoface.ui.activity.NewMessagesActivity;
import com.garnonex.facetoface.ui.activity.OpenClassDetleActivity;
import com.garnonex.facetoface.ui.activity.PersionalDataActivity;
import com.garnonex.facetoface.ui.activity.SettingActivity;
import com.garnonex.facetoface.ui.activity.SpecialtrainingActivity;
import com.garnonex.facetoface.ui.activity.FeedbackActivity;
import com.garnonex.facetoface.ui.activity.WebViewActivity;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.garnonex.facetoface.widget.CenterCropRoundCornerTransform;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * @param v 传入需要旋转的图标
     */
    public static void startSimpleRotateAnimation(View v) {
        /**
         * 下面的参数比较多，参数如下
         * fromDegrees:旋转多少度，正数为正转（顺时针旋转），负数为反转（逆时针旋转）
         * toDegrees：旋转后的角度
         * pivotXType：旋转的x坐标系，如果直接写死x坐标则用 Animation.ABSOLUTE，相对坐标系或者百分比则看y坐标系的写法
         * pivotXValue：旋转相对于x轴的x坐标
         * pivotYType：旋转的y坐标系，如果直接写死y坐标则用 Animation.ABSOLUTE(默认）.相对于自身偏移50%（Animation.RELATIVE_TO_SELF），
         * 例如该控件向右偏移自身的50%的宽度，向下偏移50%的高度。
         * 相对于父控件偏移50%(Animation.RELATIVE_TO_PARENT)，
         * pivotYValue：旋转坐标，该值可大于1.代表偏移自身大小
         * */
        RotateAnimation ra = new RotateAnimation(
                0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        //旋转时间
        ra.setDuration(1000);
        //执行动画次数
        ra.setRepeatCount(1000);
        //开始动画
        v.startAnimation(ra);
    }

    /*去重*/
    public static ArrayList method(ArrayList list) {
        // Builds a new list and leaves the input unchanged; contains() compares with equals(), so
        // the first occurrence of each value is kept in its original order, e.g. [a, b, a, c]
        // becomes [a, b, c]; null elements collapse to one null; the scan is quadratic in the list
        // length.
        ArrayList newList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (!newList.contains(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    /**
     * Changes the alpha of the whole activity window, usually to dim the screen behind a popup;
     * callers restore it by passing 1.0 again.
     */
    public static void setWindowAlpha(float bgAlpha, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;//0.0~1.0 完全透明～完全不透明
        window.setAttributes(lp);
    }

    public static boolean getIsLogin() {
        // The cast to boolean relies on "loginstatus" having been stored as a Boolean; when the
        // key is missing the default false is returned, so a fresh install counts as logged out.
        return (boolean) SPUtils.getData(WmtApplication.getContext(), "UserInfo", "loginstatus", false);
    }

    /**
     * Opens WebViewActivity only when NetWorkUtils reports a connection, otherwise just shows a
     * toast; a is passed on under the extra "param" and param under "browseId".
     */
    public static void activeWeb(Context context, String url, String title, int a, String param) {
        if(NetWorkUtils.isConnected(context)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            Log.v("utils","title:" + title);
            // An empty or null title is replaced by a default caption, so the web screen always
            // receives a title.
            if (TextUtils.isEmpty(title)){
                intent.putExtra("title", "示例课堂");
            }else{
                intent.putExtra("title", title);
            }
            intent.putExtra("path", url);
            intent.putExtra("param", a);
            intent.putExtra("browseId", param);
            //开启Activity
            context.startActivity(intent);
        }else{
            UIHelper.ToastMessage(context, "网络暂未连接");
        }
    }

    /**
     * Routes a label: four labels post EventCourseTab with tab numbers 1 to 4, five labels open
     * fixed screens, "课程详情" opens course details with data, and any other string is treated as a
     * URL and opened via activeWeb; type must not be null because equals is called on it.
     */
    public static void intentCommon(Context context, String type, String title, HomeCourseInfo data) {
        if(type.equals("我的")){
            EventBus.getDefault().post(new EventCourseTab(4));
        }else if(type.equals("选课")){
            EventBus.getDefault().post(new EventCourseTab(2));
        }else if(type.equals("首页")){
            EventBus.getDefault().post(new EventCourseTab(1));
        }else if(type.equals("学习")){
            EventBus.getDefault().post(new EventCourseTab(3));
        }else if(type.equals("消息")){
            IntentUtils.startActivity(context, NewMessagesActivity.class);
        }else if(type.equals("收藏")){
            IntentUtils.startActivity(context, MyCollectionActivity.class);
        }else if(type.equals("设置")){
            IntentUtils.startActivity(context, SettingActivity.class);
        }else if(type.equals("个人资料")){
            IntentUtils.startActivity(context, PersionalDataActivity.class);
        }else if(type.equals("意见反馈")){
            IntentUtils.startActivity(context, FeedbackActivity.class);
        }
        else if (type.equals("课程详情")){
            // Only this branch uses data; the fixed extras 4, 1 and false set the play mode, play
            // type and whether playback starts at once on the detail screen.
            Intent intent5=new Intent(context,CourseDetailActivity.class);
            intent5.putExtra("playMode",4);
            intent5.putExtra("playType",1);
            intent5.putExtra("startNow",false);
            intent5.putExtra("data", data);
            context.startActivity(intent5);

        }
        else{
            // Fallback for any unmatched label: the label itself is passed as the URL, which is
            // how setIntent opens its fixed help and about pages.
            activeWeb(context, type, title, 0,"");
        }
    }
    /**
     * Fetches course details for id, then opens the detail screen through intentCommon once the
     * request succeeds; nothing is opened on failure.
     */
    public static void getCourseData(Context context, String id) {
        String url = "http://api.courseapp.example/index.php/app/course/Detail?uid=" + id;
        new BasePostjsonRequest(context, "aaa", url) {

            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // Parses the response with BaseInfoBean, using HomeCourseInfo as the payload type,
                // so getInfo() can be cast to HomeCourseInfo below.
                BaseInfoBean data = BaseInfoBean.fromJson(jsonObject.toString(), HomeCourseInfo.class);
                intentCommon(context,"课程详情",null, (HomeCourseInfo) data.getInfo());
            }
            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        }.postjsonRequest();
    }
    /**
     * Dispatches on a: 1 and 2 open type as a web page, 3 opens course details, 4 the open-class
     * screen and 5 special training, each by setid; any other value uses channel_sign instead. For
     * example a = 3, setid = 42 starts CourseDetailActivity with setid "42".
     */
    public static void setIntent(Context context ,String type, String title, String channel_sign, int a,int setid,int param,String browseId) {
        Log.v("url", "link_url:" + type);
        Log.v("url", "title:" + title);
        Log.v("url", "channel_sign:" + channel_sign);
        Log.v("url", "type:" + a);
        Log.v("url", "setid:" + setid);
        Log.v("url", "param:" + param);
        // Kinds 1 and 2 are handled the same way, and an empty type opens nothing.
        if(a == 1){
            if(!TextUtils.isEmpty(type)){
                activeWeb(context, type, title, param, browseId);
            }
        }else if(a == 2){
            if(!TextUtils.isEmpty(type)){
                activeWeb(context, type, title, param, browseId);
            }
        }else if(a == 3) {
            Intent intent = new Intent();
            // setid is sent as a String, not an int, so the receiving screen must read it with
            // getStringExtra.
            intent.putExtra("setid", "" + setid);
            intent.putExtra("flage", "课程详情");
            intent.setClass(context, CourseDetailActivity.class);
            // Starts through ActivityUtils instead of the passed context, so no NEW_TASK flag is
            // added here.
            ActivityUtils.startActivity(intent);
        }else if(a == 4){
            IntentUtils.startActivity(context, OpenClassDetleActivity.class, setid);
        }else if(a == 5){
            Intent intent = new Intent();
            intent.putExtra("setid", "" + setid);
            intent.setClass(context, SpecialtrainingActivity.class);
            ActivityUtils.startActivity(intent);
        }else {
            // The else branch covers every a outside 1..5; an empty or unknown channel_sign does
            // nothing.
            if(a < 1 || a > 5){
                if(!TextUtils.isEmpty(channel_sign)){
                    if(channel_sign.equals("my")){
                        EventBus.getDefault().post(new EventCourseTab(4));
                    }else if(channel_sign.equals("choose")){
                        EventBus.getDefault().post(new EventCourseTab(2));
                    }else if(channel_sign.equals("首页")){
                        EventBus.getDefault().post(new EventCourseTab(1));
                    }
                    else if(channel_sign.equals("study")){
                        EventBus.getDefault().post(new EventCourseTab(3));
                    }
                    else if(channel_sign.equals("message")){
                        IntentUtils.startActivity(context, MyMessagesActivity.class);
                    }else if(channel_sign.equals("collection")){
                        IntentUtils.startActivity(context, MyCollectionActivity.class);
                    }else if(channel_sign.equals("install")){
                        IntentUtils.startActivity(context, SettingActivity.class);
                    }else if(channel_sign.equals("data")){
                        IntentUtils.startActivity(context, PersionalDataActivity.class);
                    }else if(channel_sign.equals("opinion")){
                        IntentUtils.startActivity(context, FeedbackActivity.class);
                    }else if(channel_sign.equals("problem")){
                        // The URL is passed as intentCommon's type so it reaches the activeWeb
                        // fallback with the given page title.
                        intentCommon(context, "http://api6.eduportal.example/question.html", "常见问题", null);
                    }else if(channel_sign.equals("we")){
                        intentCommon(context, "https://www.courseapp.example/special/appry_about.html", "关于我们", null);
                    }
                }
            }
        }

    }
    /**
     * Short form for a plain web link: opens type with param 1 and an empty browseId, and ignores
     * empty links.
     */
    public static void setIntent(Context context, String type, String title) {
        if(!TextUtils.isEmpty(type)){
            activeWeb(context, type, title, 1,"");
        }
    }
    public static void getAuthsign(Context context, String etime, String title) {
    }
    // Enters live room type (online_interface) as user firstcode (nickname), erweicode (uid) with the room's auth sign.
    public static void getAuthsign(Context context, String type, String firstcode, String erweicode, String orderid, String thirdcode) {
        // Stores the room-entry time first so dateDiff can later measure how long the user stayed.
        Utils.seventime(context);
        String url = "http://api.courseapp.example/index.php/app/bjyapp/authsign?room_id=" + type;
        new BasePostjsonRequest(context, "url", url) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                try {
                    // The "info" string of the response is used as the room sign; firstcode and
                    // erweicode become the viewer name and id in VideoPlayerConfig; a missing
                    // "info" is only logged.
                    PBRoomUI.enterPBRoom(context, type, jsonObject.getString("info"), "-1", new VideoPlayerConfig(firstcode, erweicode), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.postjsonRequest();
    }
    /**
     * Removes the cached avatar so the next getUserPhoto call loads the picture URL and downloads
     * it again.
     */
    public static void deteleHead() {
        File file = new File(Constants.LOGO_PATH, "head.jpg");
        if (file.exists()) {
            file.delete();
        }
    }
    /*获取用户头像，存放在头像目录*/
    public static void getUserPhoto(Context context,ImageView iv_photo) {
        // The stored picture path may contain backslashes, which are turned into forward slashes,
        // e.g. "img\\a.jpg" becomes "img/a.jpg".
        String userPhoto = "";
        userPhoto = ((String) SPUtils.getData(context, "UserInfo", "picture", "")).replaceAll("\\\\", "/");
        File path = new File(Constants.LOGO_PATH,"head.jpg");
        // pictureUpdateTime is used as the Glide cache signature, so a new update time makes Glide
        // skip its old cached avatar even for the same path.
        String pictureUpdateTime = (String) SPUtils.getData(context, "UserInfo", "pictureUpdateTime", "");
        // If a local copy exists it is shown; otherwise the remote URL is shown and also
        // downloaded to the same file, so later calls load the local copy.
        if (path.exists()) {
            //有的图片是.jpeg 或者更多.我默认只是.jpg 按自行设限咧
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_header)
                    .error(R.mipmap.icon_header);
            options.signature(new ObjectKey(pictureUpdateTime)).circleCrop();
            Glide.with(context).load(path.getAbsolutePath()).apply(options).into(iv_photo);

        } else {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_header)
                    .error(R.mipmap.icon_header);
            options.signature(new ObjectKey(pictureUpdateTime)).circleCrop();
            Glide.with(context)
                    .load(userPhoto)
                    .apply(options)
                    .into(iv_photo);
            // The download runs alongside the Glide load; until it writes head.jpg, every call
            // takes this remote branch.
            DownLoadImage.loadImage(userPhoto, Constants.LOGO_PATH, "head.jpg");

        }
    }

    public static void postBrowseEvent(Context context, String id, String title, String name, long time) {
    }

    public static void postEvent(Context context, String Id) {
    }

    public static void setScaleAnim(Context context, View view ) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale));
    }
    /**
     * Makes the view visible and loads url as is.
     */
    public static   void setImage(Context context, ImageView imageView , String url, int radius, int defaultImage){
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);

    }

    /**
     * type "1" fetches a live sign and enters the live room; type "4" fetches a playback sign and
     * plays the video; any other type does nothing. Both paths first record the start time for
     * dateDiff.
     */
    public static void getlivesign(Context context, String roomid,String type) {
        // Nickname and uid come from stored preferences and are read once, before the request,
        // then captured by the callbacks.
        String name = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
        int uid = SPUtils.getUid(context);
        Utils.seventime(context);
        if(type.equals("1")){
            String url= "http://api.courseapp.example/index.php/app/bjy/getlivesign?room_id="+roomid;
            new BasePostjsonRequest(context, "url", url) {

                @Override
                protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                    try {
                        Log.v("url","token received");
                        Log.v("url","roomid:" +roomid);
                        VideoPlayerConfig config = new VideoPlayerConfig(name, uid + "");
                        PBRoomUI.enterPBRoom(context,  roomid, "" + jsonObject.getString("info"), "-1", config, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                @Override
                protected void returnStatusZeroS(String msg) {
                    super.returnStatusZeroS(msg);

                }
            }.postjsonRequest();
        }else if(type.equals("4")){
            String url= "http://api.courseapp.example/index.php/app/bjy/getbacksign?video_id="+roomid;
            new BasePostjsonRequest(context, "url", url) {

                @Override
                protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                    try {
                        VideoPlayerConfig config = new VideoPlayerConfig(name, uid+"");
                        // roomid must be a decimal long here; parseLong throws
                        // NumberFormatException for other text, and the catch only covers
                        // JSONException.
                        PBRoomUI.startPlayVideo(context, Long.parseLong(roomid) ,"" + jsonObject.getString("info"), config);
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

    }

    /**
     * Parses the price as a double and formats it in the default locale without grouping; the
     * default formatter keeps at most three fraction digits and drops trailing zeros, e.g.
     * "1234.50" gives "1234.5" and "12.34567" gives "12.346". Null input throws
     * NullPointerException and non-numeric input throws NumberFormatException.
     */
    public static String upprice(String priceYun) {
        Double aDouble = new Double(priceYun);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(aDouble);
    }

    public static void loadRoundLocalImage(Context context,String imgUrl, ImageView iv, int defaultImage) {
        Log.v("Utils","loadRoundCornerImage::::::String url:::"+imgUrl);
        Log.v("Utils","loadRoundCornerImage::::::imageView:::"+iv);
        //加载圆角图片
        if (iv==null) {
            return;
        }
        // defaultImage is handed to CenterCropRoundCornerTransform rather than used as an error
        // image; list_loading shows until the load finishes.
        RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(defaultImage));
        options.placeholder(R.mipmap.list_loading);//加载成功之前占位图
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(iv);
    }

    /**
     * Circle-cropped load with caller-chosen placeholder p and error image e; unlike the other
     * overload, iv is not checked for null.
     */
    public static void loadRoundLocalImage(Context context,String url, int p, int e , ImageView iv) {
       Log.v("Utils","loadRoundLocalImage：：imageurl：： "+url);
        Log.v("Utils","loadRoundLocalImage：：p：： "+p);
        Log.v("Utils","loadRoundLocalImage：：e：： "+e);
        Log.v("Utils","loadRoundLocalImage：：iv：： "+iv);

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(p)
                .circleCrop()
                .error(e);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void startGif(Context context, final ImageView gifImageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_yuyin);//加载成功之前占位图
        Glide.with(context).asGif().load("").apply(options).into(gifImageView);
    }
    /**
     * Builds a frame animation for key through AssestUtils, shows it in the view and starts it at
     * once.
     */
    public static  void startAnimation(ImageView gifImageView,String key,Context context) {
        AnimationDrawable niudong = AssestUtils.runFrame(context, key);
        Log.v("url","frame:" +niudong);
        gifImageView.setImageDrawable(niudong);
        niudong.start();
    }
    /**
     * Shared fallback used by every failure path of the one-tap login.
     */
    private static void startLoginActivity(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Skips the jump when the activity is already finishing, to avoid starting a screen
            // from a closing page.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                Log.v("utils", "页面已销毁，跳过跳转登录页");
                return;
            }
            Intent intent = new Intent(context, LoginActivity.class);
            // A non-Activity context (such as the application) cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a failed jump never reaches the caller.
            Log.e("utils", "跳转登录页失败: " + e.getMessage(), e);
        }
    }

    /**
     * Returns false only when the SIM state is ABSENT and, on API 22 and above, there is no active
     * subscription; a null context, no telephony service, any other SIM state or any thrown error
     * all count as ready.
     */
    public static boolean isOneKeyLoginReady(Context context) {
        if (context == null) {
            return true;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return true;
            }
            // Any state except ABSENT, including UNKNOWN or locked states, is treated as usable.
            if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    // Subscription lookup can throw, for example without phone-state permission;
                    // that error is ignored and the method falls through to false.
                    SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                    if (sm != null && sm.getActiveSubscriptionInfoCount() > 0) {
                        return true;
                    }
                } catch (Throwable ignore) {
                }
            }
        } catch (Throwable t) {
            Log.e("utils", "判断SIM卡状态失败，按支持一键登录处理: " + t.getMessage());
            return true;
        }
        return false;
    }

    /**
     * One-tap login flow: check the SIM, build the auth page UI, init the SDK and check it is
     * usable, pre-fetch the number with a watchdog, then run loginAuth; each failure opens the
     * normal login screen at most once.
     */
    public static void Login(Context context){
        // With no usable SIM the SDK is never initialised and the normal login screen opens right
        // away.
        if (!isOneKeyLoginReady(context)) {
            Log.v("utils", "无可用SIM卡，跳过一键登录，直接进普通登录");
            startLoginActivity(context);
            return;
        }
        //导航栏关闭按钮
        final Button button = new Button(context);
        button.setBackgroundResource(R.mipmap.icon_shutdown);
        //RelativeLayout.LayoutParams为button的父控件的属性
        RelativeLayout.LayoutParams  layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The close button is 18dp square, inset 10dp from the top-left of the navigation bar.
        layoutParams1.setMargins(DpUtil.dp2px(context, 10), DpUtil.dp2px(context, 10), 0, 0);
        layoutParams1.width = DpUtil.dp2px(context, 18);
        layoutParams1.height = DpUtil.dp2px(context, 18);
        button.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams  layoutParams8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The "other login" text sits 270dp from the top and is centred horizontally.
        layoutParams8.setMargins(0, DpUtil.dp2px(context, 270), 0, 0);
        layoutParams8.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        final TextView tv = new TextView(context);
        tv.setText("其他登录方式");
        tv.setTextColor(context.getResources().getColor(R.color.text_27A));
        tv.setTextSize(16);
        tv.setLayoutParams(layoutParams8);

        // setPrivacyState(false) leaves the privacy checkbox unchecked, so the user must tick it
        // before the one-tap button works.
        final JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(0xFF0086D0)
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("icon_shutdown") // 设置自定义导航返回图标
                .setNavReturnBtnHidden(true)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setAppPrivacyColor(0xff666666,0xff0085D0)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(90)
                .setLogoImgPath("logo_cm")
                .setSloganHidden(true)
                .setNumFieldOffsetY(170)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(220)
                .setNumberSize(18)
                .setLogBtnTextSize(20)
                .setPrivacyTextSize(18)
                .setPrivacyCheckboxSize(20)
                .setPrivacyState(false)//默认不勾选隐私政策
                .setNavTransparent(true) // 导航栏透明，不遮挡背景图片
                .addCustomView(tv, true,  new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Log.v("utils","onClicked tvPhoneLogin");
                        // Opens the normal login screen from the auth page.
                        IntentUtils.startActivity(context, LoginActivity.class);
                    }
                })
                .addNavControlView(button, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Log.v("utils","onClicked navBtn");
                        // Closes the auth page; the callback result is ignored.
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String content) {
                            }
                        });
                    }
                })
                .setPrivacyOffsetY(50)
                .build();
        // The UI config is applied before init and applied again just before loginAuth below.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        Context appCtx = context.getApplicationContext();
        // A one-element array lets the anonymous callbacks and the timeout share one mutable flag;
        // once it is true, the timeout and the failure callbacks stop starting the login screen
        // again.
        final boolean[] handedOff = new boolean[]{false};
        // Posting on the main looper means the timeout Runnable runs on the UI thread, where
        // starting activities is allowed.
        final Handler loginHandler = new Handler(Looper.getMainLooper());
        boolean verifyEnable = false;
        try {
            JVerificationInterface.init(appCtx);
            // If init throws or the check fails, verifyEnable stays false and the flow falls back
            // below.
            verifyEnable = JVerificationInterface.checkVerifyEnable(appCtx);
        } catch (Throwable t) {
            Log.e("utils", "极光一键登录初始化异常，转普通登录", t);
            verifyEnable = false;
        }
        if (!verifyEnable) {
            Log.v("utils", "一键登录不可用（无SIM卡或当前网络不支持认证），转普通登录");
            startLoginActivity(context);
            return;
        }
        // Watchdog for the case where preLogin never calls back: it opens the normal login once,
        // unless some callback has already set handedOff.
        final Runnable preLoginTimeout = new Runnable() {
            @Override
            public void run() {
                if (handedOff[0]) {
                    return;
                }
                handedOff[0] = true;
                Log.v("极光预取号b", "预取号超时无回调，转普通登录");
                startLoginActivity(context);
            }
        };
        // 7000 ms is 2000 ms more than the 5000 ms timeout given to preLogin, so the SDK's own
        // timeout normally reports first and this only fires when no callback arrives at all.
        loginHandler.postDelayed(preLoginTimeout, 7000);
        try {
            JVerificationInterface.preLogin(appCtx, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message, JSONObject result) {
                    Log.v("极光预取号b", "[" + code + "]" + "message=" + message);
                    // Any preLogin callback cancels the watchdog first, so the two paths cannot
                    // both fall back.
                    loginHandler.removeCallbacks(preLoginTimeout);
                    // Any result code other than 7000 is treated as a failed pre-fetch.
                    if (code != 7000) {
                        if (handedOff[0]) {
                            return;
                        }
                        handedOff[0] = true;
                        Log.v("极光预取号b", "预取号失败，转普通登录");
                        startLoginActivity(context);
                        return;
                    }
                    // The config is set again right before showing the auth page so it is in
                    // effect when loginAuth opens it.
                    JVerificationInterface.setCustomUIWithConfig(uiConfig);
                    JVerificationInterface.loginAuth(appCtx, false, new VerifyListener() {
                        @Override
                        public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                            Log.v("utils", "一键登录 onResult code=" + code);
                            // Code 6000 hands the returned content to the server as the login
                            // token; code 6002 only sets the flag and opens nothing; any other
                            // code falls back to normal login unless a fallback already happened.
                            if (code == 6000) {
                                Log.v("aaa6000", "operator=" + operator);
                                handedOff[0] = true;
                                postLoginToken(context, content);
                            } else if (code == 6002) {
                                handedOff[0] = true;
                                Log.v("aaa6002", "用户取消一键登录");
                            } else {
                                if (handedOff[0]) {
                                    return;
                                }
                                handedOff[0] = true;
                                Log.v("aaaxxxx", "一键登录失败，转普通登录 code=" + code + ", message=" + content);
                                startLoginActivity(context);
                            }
                        }
                    });
                }
            });
        } catch (Throwable t) {
            // A synchronous throw from preLogin also cancels the watchdog and falls back, guarded
            // by the same flag.
            loginHandler.removeCallbacks(preLoginTimeout);
            if (!handedOff[0]) {
                handedOff[0] = true;
                Log.e("utils", "调起一键登录异常，转普通登录", t);
                startLoginActivity(context);
            }
        }
    }

    /**
     * Exchanges the one-tap token for a phone number: the server's "info" field is taken as the
     * mobile number and passed to loginQuick.
     */
    public static void postLoginToken(Context context, String token) {
        Log.v("utils","极光一键登录提交token接口");
        // The token is URL-encoded so characters such as + or = survive the query string; app_type
        // is fixed at 4.
        String url = "http://api.courseapp.example/index.php/app/user/Phonedecrypt?logintoken=" + Uri.encode(token) + "&app_type=4";
        new BasePostjsonRequest(context, "url", url) {

            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                Log.v("utils","一键登录 onSuccess");
                try {
                    loginQuick(context, jsonObject.getString("info"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        }.postjsonRequest();
    }

    public static void loginQuick(Context context, String mobile) {
        Log.v("aaa","mobile:"+mobile);
        // The mobile number is appended without encoding, and the request body is an empty JSON
        // object.
        String url = "http://api.courseapp.example/index.php/app/User/Loginmobile?mobile=" +  mobile;
        JSONObject jsonObject = new JSONObject();
        // 联网请求
        VolleyManager.newInstance().PostjsonRequest("url", url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // A status of 0 shows the server message and stores nothing; any other
                            // status is taken as success.
                            if (jsonObject.getInt("status") == 0) {
                                UIHelper.ToastMessage(context, jsonObject.getString("msg"));
                            } else {
                                UserBean data = new Gson().fromJson(jsonObject.toString(), UserBean.class);
                                // After saving the user, the mobile number and loginFlag 2 are
                                // stored under "loginTag", and only then is the auth page closed.
                                LoginUtils.setUserInfo(context, data);
                                SPUtils.putData(context, "loginTag", "logintag", data.getInfo().getMobile());
                                SPUtils.putData(context, "loginTag", "loginFlag", 2);
                                JVerificationInterface.dismissLoginAuthActivity();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Any Volley error shows a generic network toast.
                        UIHelper.ToastMessage(context, "请检查当前网络");
                    }
                });

    }

    /**
     * Sends one study-time record: uid comes from preferences, and every other value is appended
     * to the query unencoded as given.
     */
    public static void Addlog(Context context, final String type, final String length, final String starttime,final String endtime,final String id) {
        Log.v("url","课程id:"+id);
        String url = "http://api.courseapp.example/index.php/app/credits/Addlog";
        url = url + "?uid=" + SPUtils.getUid(context) + "&type=" + type+"&length=" + length+"&start_time=" + starttime+"&end_time=" + endtime+"&id=" + id;
        new BasePostjsonRequest(context, "url", url) {

            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                try {
                    // Only the "info" field is logged.
                    Log.v("url","积分添加成功记录："+jsonObject.getString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        }.postjsonRequest();
    }

    /**
     * Shows a bottom popup with the image from img_url; its follow button launches WeChat through
     * WxinUtils and closes the popup, and its close icon only closes it.
     */
    public static void showPop(final Context context, View v, String img_url) {
        View popView = View.inflate(context, R.layout.popup_comment, null);
        // AutoUtils scales the inflated layout for the screen before it is measured.
        AutoUtils.auto(popView);
        final PopupWindow popupWindow = new PopupWindow(popView);
        ImageView adviser_wechat = (ImageView) popView.findViewById(R.id.iv_adviser_wechat);
        Glide.with(context).load(img_url).into(adviser_wechat);
        View go_wechat = popView.findViewById(R.id.tv_gz_wchat);
        go_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxinUtils.WXLaunch(context);
                popupWindow.dismiss();
            }
        });
        View cols_pop = popView.findViewById(R.id.iv_pop_cols);
        cols_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽度占满
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高度自适应
        // Focusable with a fully transparent background, so the popup takes key input and a back
        // press or outside touch dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0X00000000));
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Shown at the bottom of the window that holds v; AnimBottom sets the enter and exit
        // animations.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }
    public static void seventime(Context context ) {
        // Stores the current time in whole seconds (epoch milliseconds divided by 1000) as a long,
        // which dateDiff reads back.
        SPUtils.putData(context, "startTime", System.currentTimeMillis()/1000);
    }
    /**
     * Returns the seconds elapsed since seventime and reports them with Addlog as type "3" with an
     * empty id; e.g. start 1000 and now 1090 give 90, sent as length "90".
     */
    public static long dateDiff(Context context) {
        // If seventime was never called, the default 0 makes diff equal to the full epoch seconds.
        Long startTime = (Long) SPUtils.getData(context, "startTime", 0L);    // 开始时间秒数
        Log.v("url","startTime:"+startTime);
        long endTime = System.currentTimeMillis()/1000;               //当前时间秒数
        long diff = endTime - startTime;                                    //相差多少秒
        Log.v("url","nowTime:"+endTime);
        Log.v("url","timeDiff:"+diff);
        Utils.Addlog(context, "3", diff + "",  startTime+"", endTime+"","");
        return diff;
    }

}
