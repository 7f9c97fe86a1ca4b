/*
 * Runs ClassPlayActivity.onNeed only while read and write external storage permissions are held,
 * and asks the user otherwise. onNeedWithPermissionCheck either calls onNeed at once, hands a
 * rationale request to onShow, or requests the permissions under code 0. The activity must forward
 * its permission results to onRequestPermissionsResult, which maps a grant to onNeed, a permanent
 * refusal to onNever and a plain refusal to onDeni.
 */
package com.garnonex.facetoface.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ClassPlayActivityPermissionsDispatcher {
  private static final int REQUEST_ONNEED = 0;

  private static final String[] PERMISSION_ONNEED = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ClassPlayActivityPermissionsDispatcher() {
  }

  static void onNeedWithPermissionCheck(ClassPlayActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShow(new ClassPlayActivityOnNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(ClassPlayActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onNeed();
      } else {
        // After a refusal, having no rationale to show means the user chose not to be asked again,
        // so onNever is called instead of onDeni.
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

  private static final class ClassPlayActivityOnNeedPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale prompt does not keep a finished activity alive; proceed
     * and cancel do nothing once it has been collected.
     */
    private final WeakReference<ClassPlayActivity> weakTarget;

    private ClassPlayActivityOnNeedPermissionRequest(ClassPlayActivity target) {
      this.weakTarget = new WeakReference<ClassPlayActivity>(target);
    }

    @Override
    public void proceed() {
      ClassPlayActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
      ClassPlayActivity target = weakTarget.get();
      if (target == null) return;
      target.onDeni();
    }
  }
}
