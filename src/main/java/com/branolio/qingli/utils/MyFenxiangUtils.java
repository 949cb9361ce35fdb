package com.branolio.qingli.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import com.branolio.qingli.MyApplication;
import com.branolio.qingli.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Opening and sharing files, and the checked-entry helpers of the file lists.
 */
public class MyFenxiangUtils {

    /**
     * Opens the file in an app that views its MIME type; a toast says so when none can.
     */
    public static void openFile(String path, Context context) {
        allowFileUri();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), getMimeType(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可以打开该文件的应用");
        }
    }

    public static void openFileByPath(String path, Context context) {
        openFile(path, context);
    }

    /**
     * Offers the one file to the apps that accept it, through the system chooser.
     */
    public static void shareAllFile(FileInfo fileInfo) {
        allowFileUri();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(fileInfo.getFilePath()));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileInfo.getFilePath())));
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getContext().startActivity(chooser);
    }

    /**
     * A new list of the checked entries, in list order.
     */
    public static List<FileInfo> getSelectList(List<FileInfo> fileInfos) {
        List<FileInfo> selectList = new ArrayList<>();
        for (FileInfo fileInfo : fileInfos) {
            if (fileInfo.getIsCheck()) {
                selectList.add(fileInfo);
            }
        }
        return selectList;
    }

    /**
     * Removes the checked entries from the list itself.
     */
    public static void deletSelect(List<FileInfo> fileInfos) {
        Iterator<FileInfo> iterator = fileInfos.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getIsCheck()) {
                iterator.remove();
            }
        }
    }

    /**
     * file:// Uris are refused on Android 7 and later unless the VM policy allows them.
     */
    private static void allowFileUri() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * The MIME type of the path's extension, or any type when it is unknown.
     */
    private static String getMimeType(String path) {
        String extension = FileUtil.getSuffix(path).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
