package com.branolio.qingli.utils;

import com.branolio.qingli.bean.FileInfo;

import java.io.File;
import java.util.List;

/**
 * Storage work behind the bottom bar of the cleanup screens.
 */
public class BottomDealUtils {

    /**
     * Deletes each listed file from storage; the list itself is left as it is.
     */
    public static void cleanPhoto(List<FileInfo> fileInfos) {
        for (FileInfo fileInfo : fileInfos) {
            new File(fileInfo.getFilePath()).delete();
        }
    }
}
