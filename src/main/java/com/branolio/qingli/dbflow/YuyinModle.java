package com.branolio.qingli.dbflow;

import com.branolio.qingli.bean.FileInfo;

/**
 * One exported voice file, stored in the `YuyinModle` table; id is the file's path.
 */
public class YuyinModle extends FileInfo {
}
