/*
 * Runs MainActivity's storage permission flow. getMultiWithPermissionCheck calls getMulti at once
 * when WRITE_EXTERNAL_STORAGE is already held and otherwise requests it, and
 * onRequestPermissionsResult sorts the answer into the activity's granted, never-ask or denied
 * callback.
 */
package com.branolio.qingli.activity.main;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    /**
     * The result handler matches on this code and ignores any other request code.
     */
    private static final int REQUEST_GETMULTI = 0;

    private static final String[] PERMISSION_GETMULTI = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private MainActivityPermissionsDispatcher() {
    }

    static void getMultiWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI)) {
            target.getMulti();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETMULTI, REQUEST_GETMULTI);
        }
    }



    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETMULTI:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getMulti();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETMULTI)) {
                    target.multiNeverAsk();
                } else {
                    target.multiDenied();
                }
                break;
            default:
                break;
        }
    }
}
