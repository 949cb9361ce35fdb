package com.branolio.qingli.activity.clean;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Reads the size of the external storage (SD card) and of the system data partition.
 */
public class StorageUtil {

    /**
     * Total and free bytes of the external storage, or null when it is not mounted.
     */
    public static SDCardInfo getSDCardInfo() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return getInfo(Environment.getExternalStorageDirectory());
    }

    /**
     * Total and free bytes of the data partition.
     */
    public static SDCardInfo getSystemSpaceInfo(Context context) {
        return getInfo(Environment.getDataDirectory());
    }

    /**
     * Size text with one decimal, e.g. 1610612736 gives "1.5 GB".
     */
    public static String convertStorage(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            return String.format("%.1f MB", (float) size / mb);
        } else if (size >= kb) {
            return String.format("%.1f KB", (float) size / kb);
        } else {
            return String.format("%d B", size);
        }
    }

    private static SDCardInfo getInfo(File path) {
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSizeLong();
        SDCardInfo info = new SDCardInfo();
        info.total = statFs.getBlockCountLong() * blockSize;
        info.free = statFs.getAvailableBlocksLong() * blockSize;
        return info;
    }
}
