package com.branolio.qingli.dbflow;

import com.branolio.qingli.bean.FileInfo;

/**
 * One exported picture file, stored in the `PictureModle` table; id is the file's path.
 */
public class PictureModle extends FileInfo {
}
