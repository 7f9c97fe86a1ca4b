/*
 * Runs VideoCatalogFragment.onNeed through the runtime storage-permission flow for reading and
 * writing external storage. If both permissions are held it calls onNeed directly; if a rationale
 * should be shown it calls onShow; otherwise it requests them with REQUEST_ONNEED. The fragment's
 * onRequestPermissionsResult calls back here, and the answer is mapped to onNeed, onNever or
 * onDeni.
 */
package com.garnonex.facetoface.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoCatalogFragmentPermissionsDispatcher {
    private static final int REQUEST_ONNEED = 4;
    private static final String[] PERMISSION_ONNEED = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private VideoCatalogFragmentPermissionsDispatcher() {
    }

    static void onNeedWithPermissionCheck(VideoCatalogFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONNEED)) {
            target.onNeed();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
            target.onShow(new VideoCatalogFragmentOnNeedPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_ONNEED, REQUEST_ONNEED);
        }
    }

    /**
     * Other request codes are ignored. onNeed runs only when verifyPermissions accepts every grant
     * result. After a denial, no rationale available leads to onNever and an available rationale
     * leads to onDeni.
     */
    static void onRequestPermissionsResult(VideoCatalogFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONNEED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onNeed();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
                        target.onNever();
                    } else {
                        //request deni
                        target.onDeni();
                    }
                }
                break;
        }
    }

    /**
     * Holds the fragment through a weak reference so an open rationale dialog does not keep it
     * alive; proceed and cancel do nothing once it has been collected.
     */
    private static final class VideoCatalogFragmentOnNeedPermissionRequest implements PermissionRequest {
        private final WeakReference<VideoCatalogFragment> weakTarget;

        private VideoCatalogFragmentOnNeedPermissionRequest(VideoCatalogFragment target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VideoCatalogFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_ONNEED, REQUEST_ONNEED);
        }

        @Override
        public void cancel() {
            VideoCatalogFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onDeni();
        }
    }
}
