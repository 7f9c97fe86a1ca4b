/*
 * Opens WeChat from the app in three ways: launching a mini program through the WeChat SDK,
 * starting the WeChat app itself, or copying an id to the clipboard and then starting WeChat. Each
 * path shows a toast instead when WeChat is missing. WXLaunch asks the SDK whether WeChat is
 * installed, while openWeChat asks the package manager; since toasts are shown directly, callers
 * should be on the main thread.
 */
package com.garnonex.facetoface.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@SuppressWarnings("all")
/**
 * 微信相关工具类
 */
public class WxinUtils {
    public static final String WX_APPID="YOUR_WECHAT_APP_ID";

    public static void WXLaunch(Context context){
        // Convenience overload that opens a fixed mini program page using a preset username and
        // path.
        WXLaunch(context,"YOUR_MINIPROGRAM_USERNAME","/pages/cusCol/cusCol?cusColId=135");
    }

    public static void WXLaunch(Context context,String userName,String path){
        IWXAPI api = WXAPIFactory.createWXAPI(context,WX_APPID,true);
        // 判断用户是否已安装微信
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //小程序原始id
        req.userName = userName;
        //小程序页面路径
        req.path = path;
        // The release type selects the published mini program rather than a development or preview
        // build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static void openWeChat(Context context) {
        if (!isWeChatInstalled(context)) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception ignore) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception ignore2) {
                Toast.makeText(context, "打开微信失败，请手动切换到微信", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void copyWxIdAndOpen(Context context,
                                 String wxId) {
        // A null or empty id returns silently, with no toast and no WeChat launch.
        if (wxId == null || wxId.length() == 0) {
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) context.
                    getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("wxid", wxId));
        } catch (Exception ignore) {
            // 剪切板不可用时仍然尝试打开微信。
        }
        Toast.makeText(context, "微信号已复制，点击右上角 + 添加朋友粘贴搜索",
                Toast.LENGTH_LONG).show();
        // Posts to the main looper 600 ms later so the toast appears before WeChat comes forward;
        // the lambda holds context until then.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> openWeChat(context), 600);
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            // getPackageInfo throws when the package is absent, and the catch turns that into
            // false.
            context.getPackageManager()
                    .getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }
}
