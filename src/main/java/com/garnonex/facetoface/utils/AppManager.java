package com.garnonex.facetoface.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities (BaseActivity adds and removes itself).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Leaves the app by finishing every open activity.
     */
    public void AppExit() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
