package com.branolio.qingli.dbflow;

import com.branolio.qingli.bean.FileInfo;

/**
 * One exported video file, stored in the `ShipingModle` table; id is the file's path.
 */
public class ShipingModle extends FileInfo {
}
