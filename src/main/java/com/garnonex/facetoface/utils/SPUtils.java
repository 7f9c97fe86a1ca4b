package com.garnonex.facetoface.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences access. Values are String, Integer, Boolean or Long; a read returns the type
 * of its default. The forms without a file name use the default preferences file. The login state
 * lives in the file "UserInfo".
 */
public final class SPUtils {
    private static final String USER_INFO = "UserInfo";

    public static Object getData(Context context, String fileName, String key, Object defValue) {
        return get(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), key, defValue);
    }

    public static Object getData(Context context, String key, Object defValue) {
        return get(PreferenceManager.getDefaultSharedPreferences(context), key, defValue);
    }

    public static void putData(Context context, String fileName, String key, Object value) {
        put(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), key, value);
    }

    public static void putData(Context context, String key, Object value) {
        put(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static void clearAll(Context context, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static int getUid(Context context) {
        return (Integer) getData(context, USER_INFO, "uid", 0);
    }

    public static String getToken(Context context) {
        return (String) getData(context, USER_INFO, "token", "");
    }

    /**
     * Whether order, course or favourite data changed, so that a list screen reloads.
     */
    public static boolean getStatusChange(Context context) {
        return (Boolean) getData(context, "statusChange", false);
    }

    public static void setStatusChange(Context context, boolean changed) {
        putData(context, "statusChange", changed);
    }

    private static Object get(SharedPreferences sp, String key, Object defValue) {
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        return sp.getLong(key, (Long) defValue);
    }

    private static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }
}
