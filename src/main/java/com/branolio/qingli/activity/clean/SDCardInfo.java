package com.branolio.qingli.activity.clean;

/**
 * Size of one storage volume in bytes: total, and free for the app's use.
 */
public class SDCardInfo {
    public long total;
    public long free;
}
