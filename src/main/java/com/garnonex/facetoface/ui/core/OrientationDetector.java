/*
 * Snaps raw sensor angles to 0, 90, 180 or 270 and, when the snapped value changes, hands the
 * activity's screen orientation back to the system. onOrientationChanged stores the new snap in
 * mOrientation first, and only then checks the auto-rotate setting and the flag set through
 * setLocked. So either check can block the request, while later changes are still compared against
 * the latest snap.
 */
package com.garnonex.facetoface.ui.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationDetector extends OrientationEventListener {

    /**
     * Held weakly so the listener does not keep the activity reachable; once it is collected,
     * get() returns null and callbacks do nothing.
     */
    private WeakReference<Activity> mActivityRef;
    private int mOrientation = ORIENTATION_UNKNOWN;
    private boolean mIsLocked;

    public OrientationDetector(Activity activity) {
        super(activity);
        this.mActivityRef = new WeakReference(activity);
    }

    public OrientationDetector(Activity activity, int rate) {
        super(activity, rate);
        this.mActivityRef = new WeakReference(activity);
    }

    public void setLocked(boolean isLocked) {
        this.mIsLocked = isLocked;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Activity activity = this.mActivityRef != null ? this.mActivityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            int lastOrientation = this.mOrientation;
            // ORIENTATION_UNKNOWN clears the stored value and requests no change.
            if (orientation == ORIENTATION_UNKNOWN) {
                this.mOrientation = ORIENTATION_UNKNOWN;
            } else {
                // An angle within 10 degrees of a direction snaps to it: 5 or 355 give 0, 85 gives
                // 90, 175 gives 180 and 265 gives 270, while gap angles such as 45 keep the
                // previous value.
                if (orientation <= 350 && orientation >= 10) {
                    if (orientation <= 80 || orientation >= 100) {
                        if (orientation <= 170 || orientation >= 190) {
                            if (orientation > 260 && orientation < 280) {
                                this.mOrientation = 270;
                            }
                        } else {
                            this.mOrientation = 180;
                        }
                    } else {
                        this.mOrientation = 90;
                    }
                } else {
                    this.mOrientation = 0;
                }

                // With auto-rotate off (setting 0) no request is made; a missing setting is
                // printed and the checks continue.
                try {
                    int rotation = Settings.System.getInt(
                            activity.getContentResolver(), "accelerometer_rotation");
                    if (rotation == 0) {
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

                if (this.mIsLocked) {
                    return;
                }

                // SCREEN_ORIENTATION_UNSPECIFIED hands rotation back to the system.
                if (lastOrientation != this.mOrientation) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }

        }
    }
}
