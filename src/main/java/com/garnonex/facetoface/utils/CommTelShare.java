/*
 * Static helpers that start user actions from any screen. showShare and showWebShare each fill a
 * ShareModel and attach a PlatformActionListener that shows a toast with the outcome and dismisses
 * the popup. They then show the SharePopupWindow anchored at the bottom of the view found by
 * viewId. setTel, setFreeOrder, setOrder, setCollection and postTime each send one POST, taking
 * uid and token from the "UserInfo" preferences store when the caller does not pass them, and
 * report results through toasts. Study progress flows from the video or audio overloads through
 * postStudyVideoTime or postStudyAudioTime into postTime, which converts millisecond values to
 * whole seconds before sending them.
 */
package com.garnonex.facetoface.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easefun.polyv.mediasdk.player.IjkMediaPlayer;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.gson.Gson;
import com.garnonex.facetoface.app.WmtApplication;
import com.garnonex.facetoface.audioPlay.Player;
import com.garnonex.facetoface.audioPlay.SoundService;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.OrderAffirmInfoBean;
import com.garnonex.facetoface.ui.activity.OrderAffirmActivity;
import com.garnonex.facetoface.utils.share.ShareModel;
import com.garnonex.facetoface.utils.share.SharePopupWindow;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.garnonex.facetoface.widget.MyProgressDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用的公共调用类
 */

public class CommTelShare {
    /**
     * 分享的弹窗
     *
     * @param activity  当前对象
     * @param title     分享标题
     * @param altTitle  课程标题
     * @param subject   未使用
     * @param viewId    id值
     * @param url       网页地址
     * @param courseid  课程Id
     */
    public static void showShare(Activity activity, String title, String altTitle, String subject, int viewId, String url, String courseid){
        Log.v("url", "分享弹窗");
        // The popup and model are created before the listener so the anonymous listener captures
        // this same popup instance and can dismiss it whichever callback fires.
        SharePopupWindow share = new SharePopupWindow(activity);
        ShareModel model = new ShareModel();
        share.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                UIHelper.ToastMessage(activity, "分享成功");
                Log.v("url", "分享成功");
                // A non-null courseid logs with type "4" and that id. A null courseid logs with
                // type "2", and the null is still passed through as the last argument.
                if (courseid != null){
                    Utils.Addlog(activity, "4", "", "", "", courseid);
                }else {
                    Utils.Addlog(activity, "2", "", "", "", courseid);
                }
                Log.v("url", "1");
                if (share != null){
                    share.dismiss();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                UIHelper.ToastMessage(activity, "分享失败");
                Log.v("url", "分享失败");
                if (share != null){
                    share.dismiss();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                UIHelper.ToastMessage(activity, "分享取消");
                Log.v("url", "分享取消");
                if (share != null){
                    share.dismiss();
                }
            }
        });
        // Image and text are fixed for every share made here; only the title and the link depend
        // on the arguments.
        model.setImageUrl("https://static.school.example/lesson/img/ic_launcher.png");
        model.setText("下载“示例学堂”APP，千元礼包免费领，海量课程任意学~");
        // Title precedence is title, then altTitle, then the fixed app name. For example, title
        // null and altTitle "X" gives "X", and both null gives the app name.
        if (title != null){
            model.setTitle(title);
        }else if (altTitle != null){
            model.setTitle(altTitle);
        }else {
            model.setTitle("示例学堂");
        }
        // An empty url selects the default app share page. url must not be null, because equals is
        // called on it directly.
        if (url.equals("")){
            model.setUrl("https://www.lesson.example/special/app_share.html");
        }else {
            model.setUrl(url);
        }
        // This method sets share type 4 and showWebShare sets type 2. initShareParams is called
        // only after every model field is set, so the popup reads the finished model.
        model.setShareType(4);
        share.initShareParams(model);
        // The share window is prepared first and then placed at bottom centre over the view with
        // id viewId, which should exist in the activity's current layout to serve as the anchor.
        share.showShareWindow(activity);
        share.showAtLocation((android.view.View) activity.findViewById(viewId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 分享的弹窗    不需要分享成功后记录接口。所以单独写一个弹窗
     * @param activity  当前对象
     * @param imageUrl  分享图片地址
     * @param viewId    id值
     * @return          分享弹窗对象
     */
    public static SharePopupWindow showWebShare(Activity activity, String imageUrl, int viewId){
        // Unlike showShare, a successful share records no log entry, the model carries only an
        // optional image and type 2, and the popup is returned to the caller.
        SharePopupWindow share = new SharePopupWindow(activity);
        ShareModel model = new ShareModel();
        share.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                UIHelper.ToastMessage(activity, "分享成功");
                Log.v("url", "----2");
                if (share != null){
                    share.dismiss();
                }

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                UIHelper.ToastMessage(activity, "分享失败");
                if (share != null){
                    share.dismiss();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                UIHelper.ToastMessage(activity, "分享取消");
                if (share != null){
                    share.dismiss();
                }
            }
        });
        // A null imageUrl leaves the model image unset instead of applying a default image.
        if (imageUrl != null){
            model.setImageUrl(imageUrl);
        }
        model.setShareType(2);
        share.initShareParams(model);
        share.showShareWindow(activity);
        share.showAtLocation((android.view.View) activity.findViewById(viewId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return share;
    }

    /**
     * 打电话的请求接口
     * @param activity  传入当前对象
     */
    public static void setTel(Activity activity){
        // The request body is an empty JSON object; everything the server needs comes from the
        // fixed endpoint.
        JSONObject object = new JSONObject();
        VolleyManager.newInstance().PostjsonRequest("电话",
                "http://api6.school.example/index.php/index/index/getPhone",
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int status = response.getInt("status");
                            // Status 0 shows the server's msg and opens no dialog. Any other
                            // status passes the "info" string to UIHelper.setDialogByCallPhone.
                            if (status == 0){
                                UIHelper.ToastMessage(activity, response.getString("msg"));
                                return;
                            }
                             UIHelper.setDialogByCallPhone(activity,
                             response.getString("info"));
                        } catch (JSONException e) {
                            // A response missing "status", "msg" or "info" only prints a stack
                            // trace, so the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or no connection, shows the same network
                // hint.
                UIHelper.ToastMessage(activity, "请检查当前网络");
            }
        });
    }

    /**
     * 免费下单接口
     * @param context Context上下文
     * @param setId 课程或专辑的id
     */
    public static void setFreeOrder(Context context, int setId){
        // The progress dialog is shown before the request starts and is handed to
        // BasePostjsonRequest together with the URL.
        final MyProgressDialog dialog = new MyProgressDialog(context);
        dialog.show();
        // A missing token reads as "" and a missing uid as 0, so a request is still sent with
        // those values when nothing is stored.
        String token = (String) SPUtils.getData(context, "UserInfo", "token", "");
        // All parameters travel in the query string; the POST itself carries no course data.
        String url = "http://api6.school.example/index.php/index/coursemember/freeadd"
                + "?setid=" + setId
                + "&uid=" + (int) (SPUtils.getData(context, "UserInfo", "uid", 0))
                + "&token=" + token;
        new BasePostjsonRequest(context, "setOrder", url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {
                // The response is parsed as order info, but only its msg is used, shown as a
                // toast.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(response.toString(),
                        OrderAffirmInfoBean.class);

                String mag = baseInfoBean.getMsg();
                UIHelper.ToastMessage(context, mag);
            }

            @Override
            protected void returnStatusZeroS(String content) {
                // The base status-zero handling still runs first; the server's message is then
                // shown as a toast as well.
                super.returnStatusZeroS(content);
                UIHelper.ToastMessage(context, content);
            }
        }.postjsonRequest();
    }

    /**
     * 下单接口
     * @param context 上下文对象
     * @param setId 课程或专辑的id
     */
    public static void setOrder(Context context, int setId, String title, String picture, String price, String validity){
        // Same request shape as setFreeOrder but against the paid "add" endpoint. On success it
        // opens the confirmation screen instead of only showing a toast.
        final MyProgressDialog dialog = new MyProgressDialog(context);
        dialog.show();
        String token = (String) SPUtils.getData(context, "UserInfo", "token", "");
        String url = "http://api6.school.example/index.php/index/coursemember/add"
                + "?setid=" + setId
                + "&uid=" + (int) (SPUtils.getData(context, "UserInfo", "uid", 0))
                + "&token=" + token;
        new BasePostjsonRequest(context, "setOrder", url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {
                    BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(response.toString(),
                            OrderAffirmInfoBean.class);
                    // getInfo is cast to OrderAffirmInfoBean because fromJson was given that class
                    // for the info part.
                    OrderAffirmInfoBean infoBean = (OrderAffirmInfoBean) baseInfoBean.getInfo();
                    String orderSign = infoBean.getOrdersn();
                    // The order number is persisted in the "ordersign" store under key "ordersn"
                    // before the confirmation screen starts, so it is already saved when that
                    // screen opens.
                    SPUtils.putData(context, "ordersign", "ordersn", orderSign);
                    // The parsed bean plus the caller's title, picture, price and validity strings
                    // are forwarded unchanged as extras to OrderAffirmActivity.
                    Intent intent = new Intent(context, OrderAffirmActivity.class);
                    intent.putExtra("data", infoBean);
                    intent.putExtra("courseTitle", title);
                    intent.putExtra("courseLogo", picture);
                    intent.putExtra("coursePrice", price);
                    intent.putExtra("courseValidity", validity);
                    context.startActivity(intent);
            }

            @Override
            protected void returnStatusZeroS(String content) {
                super.returnStatusZeroS(content);
                UIHelper.ToastMessage(context, content);
            }
        }.postjsonRequest();
    }

    /**
     * 停止播放音频界面音频的播放
     * @param context 传入Contex
     */
    public static void stopAudio(Context context){
        // The saved play flag and audio name are cleared before SoundService is stopped, so any
        // code reading them afterwards sees nothing playing.
        SPUtils.putData(context, "UserInfo", "isPlay", false);
        SPUtils.putData(context, "UserInfo", "audioName", "");
        Intent stopintent = new Intent(context, SoundService.class);
        context.stopService(stopintent);
    }

    /**
     * 收藏的请求数据接口
     * @param context  传入当前对象
     * @param setId     当前课程对应Id
     */
    public static void setCollection(Activity context, int setId){
        // Unlike the other requests, this one uses the SPUtils.getUid and getToken helpers, a
        // different host and no progress dialog.
        String url = "http://api.lesson.example/index.php/app/Vipusers/Addfavorite"
                + "?setid=" + setId
                + "&uid=" + SPUtils.getUid(context)
                + "&token=" + SPUtils.getToken(context);
        new BasePostjsonRequest(context, "collection", url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {
                try {
                    String msg = response.getString("msg");
                    // The server's two known messages are replaced with friendlier wording: "添加收藏"
                    // becomes "收藏成功" and "取消收藏" becomes "已取消收藏". Any other msg is shown unchanged.
                    if ("添加收藏".equals(msg)){
                        msg = "收藏成功";
                    }
                    else if ("取消收藏".equals(msg)){
                        msg = "已取消收藏";
                    }
                    UIHelper.ToastMessage(context, msg);
                    // The status-change flag is set after every response that has a msg, whichever
                    // text it carried.
                    SPUtils.setStatusChange(context, true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.postjsonRequest();
    }

    /**
     * 上传学习进度
     *
     * @param view        控件
     * @param isPlayEnd   课程播放完毕
     * @param uid         用户ID
     * @param token       登录token
     * @param courseId    课程ID
     * @param lesson_id   课时ID
     */
    public static void  postStudyVideoTime(PolyvVideoView view, boolean isPlayEnd, int uid, String token,
                                          int courseId, int lesson_id) {
        // A null view sends nothing. Otherwise the position and duration, both in milliseconds,
        // come straight from the video view.
        if (view != null) {
            postStudyVideoTime(view.getCurrentPosition(), view.getDuration(), isPlayEnd, uid, token, courseId, lesson_id);

        }
    }

    /**
     * 上传学习进度
     *
     * @param currentPosition 当前播放进度
     * @param duration        总长度
     * @param isPlayEnd       课程播放完毕
     * @param uid             用户ID
     * @param token           登录token
     * @param courseId        课程ID
     * @param lesson_id       课时ID
     */
    public static void postStudyVideoTime(long currentPosition, long duration, boolean isPlayEnd, int uid, String token,
                                          int courseId, int lesson_id) {
        // duration is narrowed to int here; currentPosition stays long until the branch below.
        int durationInt = (int) duration;
        // Positions of 1000 ms or less send nothing. For example, 800 ms returns early and 1500 ms
        // continues.
        if (currentPosition <= 1000) {
            //播放进度小于1s时，刚开始播放时，不需要提交接口
            return;
        }
        int currentTime;

        // Finished playback or a position past the end is clamped to the duration. For example,
        // position 61200 with duration 60000 sends 60000, which postTime turns into 60 seconds.
        if (isPlayEnd || currentPosition > duration) {
            //播放完毕,当前播放时间置为总时长
            currentTime = durationInt;
        } else {
            currentTime = (int) currentPosition;
        }

        postTime(currentTime, durationInt, uid, token, courseId, lesson_id);
    }

    /**
     * Builds the full request URL from its arguments. Integer division truncates milliseconds to
     * whole seconds, so 59999 ms is sent as 59. The app version comes from the application context
     * because callers may not hold an activity.
     */
    private static void postTime(int currentPosition, int duration, int uid, String token, int courseId, int lesson_id) {
        String postUrl = "http://api6.school.example/index.php/index/study/setpace" +
                "?uid=" + uid +
                "&token=" + token +
                "&course=" + courseId +
                "&course_lesson=" + lesson_id +
                "&currentTimes=" + (currentPosition / 1000) +
                "&duration=" + (duration / 1000) +
                "&version=" + UIHelper.getVerson(WmtApplication.getContext());
        //测试
        Log.i("aaa", "课程播放完毕: course--->" + courseId + " lesson--->" + lesson_id);
        // The body is an empty JSON object; all values are in the URL.
        JSONObject object = new JSONObject();
        VolleyManager.newInstance().PostjsonRequest("wmt",
                postUrl,
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Status 0 shows the server's msg. Status 2 shows a re-login prompt
                            // and clears the whole "UserInfo" store, removing uid and token. Any
                            // other status is silent.
                            int status = response.getInt("status");
                            if (status == 0) {     //获取失败
                                UIHelper.ToastMessage(WmtApplication.getContext(), response.getString("msg"));
                                return;
                            } else if (status == 2) {//重新登陆
                                UIHelper.ToastMessage(WmtApplication.getContext(), "请重新登录");
                                SPUtils.clearAll(WmtApplication.getContext(), "UserInfo");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The application context is used for the toast, so it works whether or not the
                // calling screen is still open.
                UIHelper.ToastMessage(WmtApplication.getContext(), "请检查当前网络");
            }
        });
    }

    /**
     * 新音频播放器上传学习进度
     *
     * @param player      播放器
     * @param courseId    课程ID
     * @param lesson_id   课时ID
     */
    public static void postStudyAudioTime(IjkMediaPlayer player, int courseId, int lesson_id) {
        if (player != null) {
            // Position and duration are read in milliseconds and narrowed to int before they are
            // compared.
            int currentTime = (int) player.getCurrentPosition();
            int sumTime = (int) player.getDuration();
            Log.i("aaa","play: 切换" + currentTime + "-----" + sumTime);
            // Nothing is sent when position equals duration, for example 0 and 0. Otherwise the
            // position is capped at the duration, and uid and token are read from "UserInfo".
            // Unlike the video path, there is no 1-second minimum.
            if (currentTime != sumTime) {
                currentTime = currentTime > sumTime ? sumTime : currentTime;
                String token = (String) SPUtils.getData(WmtApplication.getContext(), "UserInfo", "token", "");
                postTime(currentTime, sumTime, (int) SPUtils.getData(WmtApplication.getContext(), "UserInfo", "uid", 0), token, courseId, lesson_id);
            }
        }
    }

    /**
     * 切换音频
     */
    public static void setLastAudioInfo(Context context, Player player) {
        // An empty saved name means no earlier track is recorded, so no progress is reported on
        // this call.
        String lastAudioName = (String) SPUtils.getData(context, "UserInfo", "lastAudioName", "");
        String name = player.getPlayName();
        if (!TextUtils.isEmpty(lastAudioName)) {//有上一次播放的内容
            Log.i("aaa", "name: " + name);
            Log.i("aaa", "lastName: " + lastAudioName);
            // The learnNum stored for the previous name is used as the lesson id. A value of 0
            // means no lesson is known, and the report is skipped.
            int learnNum = MusicPlayInfoListDao.getInstance().getLearnNum(lastAudioName);
            Log.i("aaa", "learnNum: " + learnNum);
            // audioUrl is looked up only for the log line.
            String audioUrl = MusicPlayInfoListDao.getInstance().getAudioUrl(lastAudioName);
            Log.i("aaa", "audioUrl: " + audioUrl);
            int courseId = (int) SPUtils.getData(context, "UserInfo", "courseId", 0);
            if (learnNum != 0) {
                // The position is taken from the player at the moment of this call but attributed
                // to the previously saved track's lesson.
                postStudyAudioTime(player.getPlayer(), courseId, learnNum);
            }
        }
        // The current name is saved only after the report above, so the next call reports against
        // this track. An empty current name keeps the old one stored.
        if (!TextUtils.isEmpty(name)) {
            SPUtils.putData(context, "UserInfo", "lastAudioName", name);
        }
    }
}
