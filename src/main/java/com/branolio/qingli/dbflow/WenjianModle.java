package com.branolio.qingli.dbflow;

import com.branolio.qingli.bean.FileInfo;

/**
 * One exported document file, stored in the `WenjianModle` table; id is the file's path.
 */
public class WenjianModle extends FileInfo {
}
