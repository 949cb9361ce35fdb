package com.branolio.qingli.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * Helpers of the file screens and the feedback screen.
 */
public class UtilsHelp {

    /**
     * Adds the folders scanned when a file screen has no type set: the WeChat and QQ folders and
     * Download under the external storage root. Missing folders are added too and yield nothing.
     */
    public static void getFiles(List<File> fileList) {
        fileList.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg"));
        fileList.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MobileQQ"));
        fileList.add(new File(Environment.getExternalStorageDirectory() + "/Download"));
    }

    /**
     * Whether the package (e.g. com.tencent.mobileqq) is installed.
     */
    public static boolean isQQClientAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether some activity resolves the intent, so starting it will not throw.
     */
    public static boolean isValidIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
