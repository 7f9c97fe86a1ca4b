/*
 * Runs doAdvertisingActivity on a MyCoursestudyActivity only while both external-storage read and
 * write permissions are held. Otherwise it asks for them, either directly or after onShowRat. The
 * activity has to pass its permission results to onRequestPermissionsResult. That method matches
 * request code 1, then runs the action when all permissions are granted or calls onNeverAsk when
 * no rationale should be shown.
 */
package com.garnonex.facetoface.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyCoursestudyActivityPermissionsDispatcher {
	private static final int REQUEST_DOADVERTISINGACTIVITY = 1;

	private static final String[] PERMISSION_DOADVERTISINGACTIVITY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

	private MyCoursestudyActivityPermissionsDispatcher() {
	}

	static void doAdvertisingActivityWithPermissionCheck(MyCoursestudyActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOADVERTISINGACTIVITY)) {
			target.doAdvertisingActivity();
		} else {
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOADVERTISINGACTIVITY)) {
				target.onShowRat(new MyCoursestudyActivityDoAdvertisingActivityPermissionRequest(target));
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_DOADVERTISINGACTIVITY, REQUEST_DOADVERTISINGACTIVITY);
			}
		}
	}

	/**
	 * When the grant fails but a rationale may still be shown, nothing is called, so a later check
	 * can ask again.
	 */
	static void onRequestPermissionsResult(MyCoursestudyActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_DOADVERTISINGACTIVITY:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.doAdvertisingActivity();
				} else {
					if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOADVERTISINGACTIVITY)) {
						target.onNeverAsk();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Holds the activity only weakly, so a pending rationale prompt keeps no strong reference to
	 * it. proceed does nothing once the activity is collected, and cancel takes no action.
	 */
	private static final class MyCoursestudyActivityDoAdvertisingActivityPermissionRequest implements PermissionRequest {
		private final WeakReference<MyCoursestudyActivity> weakTarget;

		private MyCoursestudyActivityDoAdvertisingActivityPermissionRequest(MyCoursestudyActivity target) {
			this.weakTarget = new WeakReference<MyCoursestudyActivity>(target);
		}

		@Override
		public void proceed() {
			MyCoursestudyActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_DOADVERTISINGACTIVITY, REQUEST_DOADVERTISINGACTIVITY);
		}

		@Override
		public void cancel() {
		}
	}
}
