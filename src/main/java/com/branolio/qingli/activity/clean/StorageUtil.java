package com.branolio.qingli.activity.clean;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.branolio.qingli.utils.FileUtil;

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
     * Size text, the same as the file lists show, e.g. 1610612736 gives "1.50GB".
     */
    public static String convertStorage(long size) {
        return FileUtil.FormetFileSize(size);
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
