/*
 * Gates StartActivity.doAdvertisingActivity behind read and write access to external storage. When
 * both permissions are held the call goes through at once. Otherwise a rationale dialog or a
 * system request comes first, and the activity's onRequestPermissionsResult hands the answer back
 * here to either make the call or show onNeverAsk.
 */
package com.garnonex.facetoface.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StartActivityPermissionsDispatcher {
    private static final int REQUEST_DOADVERTISINGACTIVITY = 3;

    /**
     * Both permissions are checked and requested together; request code 3 ties the system's answer
     * back to this case.
     */
    private static final String[] PERMISSION_DOADVERTISINGACTIVITY = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private StartActivityPermissionsDispatcher() {
    }

    static void doAdvertisingActivityWithPermissionCheck(StartActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOADVERTISINGACTIVITY)) {
            target.doAdvertisingActivity();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOADVERTISINGACTIVITY)) {
                target.onShowRat(new StartActivityDoAdvertisingActivityPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOADVERTISINGACTIVITY, REQUEST_DOADVERTISINGACTIVITY);
            }
        }
    }

    static void onRequestPermissionsResult(StartActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOADVERTISINGACTIVITY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doAdvertisingActivity();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOADVERTISINGACTIVITY)) {
                    target.onNeverAsk();
                }
                break;
        }
    }

    private static final class StartActivityDoAdvertisingActivityPermissionRequest implements PermissionRequest {
        /**
         * Weak so a pending request does not keep a destroyed activity alive; proceed simply
         * returns once the activity is gone.
         */
        private final WeakReference<StartActivity> weakTarget;

        private StartActivityDoAdvertisingActivityPermissionRequest(StartActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            StartActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOADVERTISINGACTIVITY, REQUEST_DOADVERTISINGACTIVITY);
        }

        @Override
        public void cancel() {

        }
    }
}
