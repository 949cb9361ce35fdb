package com.branolio.qingli.utils;

import android.content.Context;

import com.branolio.qingli.R;
import com.branolio.qingli.bean.FileInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers shared by the cleanup screens: suffix filter, FileInfo from a File, size text and
 * the type icon of a path.
 */
public class FileUtil {

    /**
     * True when the extension of path (the text after the last dot) equals one of suffixes,
     * ignoring case. A path without a dot matches nothing.
     */
    public static boolean checkSuffix(String path, String[] suffixes) {
        String suffix = getSuffix(path);
        for (String s : suffixes) {
            if (s.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The id is the absolute path, so one file always gives the same record; time is the last
     * modification as "yyyy-MM-dd HH:mm:ss", which sorts in time order.
     */
    public static FileInfo getFileInfoFromFile(File file) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setId(file.getAbsolutePath());
        fileInfo.setFileName(file.getName());
        fileInfo.setFilePath(file.getAbsolutePath());
        fileInfo.setFileSize(file.length());
        fileInfo.setDirectory(file.isDirectory());
        fileInfo.setSuffix(getSuffix(file.getName()));
        fileInfo.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(file.lastModified())));
        return fileInfo;
    }

    /**
     * Size text in B, KB, MB or GB, e.g. 1536 gives "1.50KB".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * The list icon for a file: picture, video, voice, or the document icon for anything else.
     */
    public static int getFileTypeImageId(Context context, String path) {
        if (checkSuffix(path, new String[]{"jpg", "png", "jpeg", "gif"})) {
            return R.drawable.icon_tupian;
        } else if (checkSuffix(path, new String[]{"wmv", "rmvb", "avi", "mp4"})) {
            return R.drawable.icon_shiping;
        } else if (checkSuffix(path, new String[]{"wav", "aac", "amr", "mp3"})) {
            return R.drawable.icon_weixin_yuyin;
        }
        return R.drawable.icon_wenjian;
    }

    /**
     * The text after the last dot, or "" when there is none.
     */
    static String getSuffix(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }
}
