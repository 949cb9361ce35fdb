package com.branolio.qingli.mvp.utils;

import com.branolio.qingli.utils.ToastUtil;

/**
 * The same toast helper under the name the video screens import.
 */
public class ToastUtils extends ToastUtil {
}
