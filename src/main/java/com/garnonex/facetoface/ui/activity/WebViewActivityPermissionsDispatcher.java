/*
 * Routes the CALL_PHONE request for WebViewActivity's tel: handling. onNeedWithPermissionCheck
 * calls onNeed at once if the permission is held. Otherwise it shows the rationale through onShow
 * or asks the system with request code 5. The activity forwards the system's answer to
 * onRequestPermissionsResult, which calls onNeed on a grant and otherwise chooses onNever or
 * onDeni.
 */
package com.garnonex.facetoface.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WebViewActivityPermissionsDispatcher {
  private static final int REQUEST_ONNEED = 5;

  private static final String[] PERMISSION_ONNEED = new String[] {"android.permission.CALL_PHONE"};

  private WebViewActivityPermissionsDispatcher() {
  }

  static void onNeedWithPermissionCheck(WebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShow(new WebViewActivityOnNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(WebViewActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onNeed();
      } else {
        // A denial with no rationale due is treated as permanent and goes to onNever; other
        // denials go to onDeni.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
          target.onNever();
        } else {
          target.onDeni();
        }
      }
      break;
      default:
        break;
    }
  }

  private static final class WebViewActivityOnNeedPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep the activity alive; if the activity is gone,
     * proceed and cancel do nothing.
     */
    private final WeakReference<WebViewActivity> weakTarget;

    private WebViewActivityOnNeedPermissionRequest(WebViewActivity target) {
      this.weakTarget = new WeakReference<WebViewActivity>(target);
    }

    @Override
    public void proceed() {
      WebViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
      WebViewActivity target = weakTarget.get();
      if (target == null) return;
      target.onDeni();
    }
  }
}
