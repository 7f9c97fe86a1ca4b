package com.garnonex.facetoface.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.garnonex.facetoface.utils.volley.VolleyManager;

import org.json.JSONObject;

import java.io.IOException;

/**
 * The update check. It asks the server for the newest version; one that is newer than
 * currentVersion and differs from knownVersion is offered in a dialog, and accepting it downloads
 * the package from the answer's "url" and installs it.
 */
public class UpdateManager {
    private static final String VERSION_URL = "http://api.studyapp.example/index.php/app/index/Getversion?types2=2";
    private final Activity activity;
    private final String currentVersion;
    private final String knownVersion;

    public UpdateManager(Activity activity, String currentVersion, String knownVersion) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.knownVersion = knownVersion;
    }

    /**
     * Marks the check done for this run of the app (UserInfo "isUpdate", which MainActivity clears
     * when the app is left), then asks the server.
     */
    public void checkUpdateInfo() {
        SPUtils.putData(activity, "UserInfo", "isUpdate", true);
        VolleyManager.newInstance().PostjsonRequest("UpdateManager", VERSION_URL, new JSONObject(), response -> {
            JSONObject info = response.optJSONObject("info");
            if (response.optInt("status") == 0 || info == null || activity.isFinishing()) {
                return;
            }
            String version = info.optString("version");
            if (!isNewer(version, currentVersion) || version.equals(knownVersion)) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 v" + version)
                    .setPositiveButton("立即更新", (dialog, which) -> download(info.optString("url")))
                    .setNegativeButton("以后再说", null)
                    .show();
        }, error -> {
        });
    }

    /**
     * Whether version is newer than current, comparing their dotted numbers part by part (2.10.0 is
     * newer than 2.9.9; a missing part counts as 0).
     */
    private static boolean isNewer(String version, String current) {
        String[] a = version.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private void download(final String url) {
        UIHelper.ToastMessage(activity, "正在下载新版本");
        final String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + ".apk";
        new Thread(() -> {
            try {
                DownLoadImage.save(url, DownloadUtils.apkFile(activity, name));
                activity.runOnUiThread(() -> DownloadUtils.installAPK_8(activity, name));
            } catch (IOException e) {
                activity.runOnUiThread(() -> UIHelper.ToastMessage(activity, "下载失败"));
            }
        }).start();
    }
}
