package com.garnonex.facetoface.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.garnonex.facetoface.R;

import java.util.Locale;

/**
 * Toasts, the common title bar, the call dialog and version look-ups.
 */
public final class UIHelper {

    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastMessage(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * A toast in the middle of the screen. iconResId, when not 0, is shown above the text (callers
     * pass Toast.LENGTH_SHORT, which is 0, for none).
     */
    public static void ToastMessageCenter(Context context, String msg, int iconResId) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (iconResId != 0) {
            TextView view = new TextView(context);
            view.setText(msg);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xAA000000);
            view.setGravity(Gravity.CENTER);
            view.setPadding(40, 30, 40, 30);
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
            toast.setView(view);
        }
        toast.show();
    }

    /**
     * Sets the text of the common title bar; its back arrow finishes the activity.
     */
    public static void setTitle(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.tv_common_title)).setText(title);
        activity.findViewById(R.id.iv_common_back).setOnClickListener(v -> activity.finish());
    }

    /**
     * Asks whether to call phone; "呼叫" opens the dialler with the number.
     */
    public static void setDialogByCallPhone(final Activity activity, final String phone) {
        new AlertDialog.Builder(activity)
                .setMessage(phone)
                .setPositiveButton("呼叫", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Opens the system page of this app's details, where permissions are granted.
     */
    public static void openSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    /**
     * The version code, sent to the server as "version".
     */
    public static int getVerson(Context context) {
        return packageInfo(context).versionCode;
    }

    /**
     * The version name, as the user sees it.
     */
    public static String getReallVerson(Context context) {
        return packageInfo(context).versionName;
    }

    /**
     * A byte count as B, KB, MB or GB with two decimals.
     */
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
