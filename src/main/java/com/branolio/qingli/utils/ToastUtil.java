package com.branolio.qingli.utils;

import android.widget.Toast;

import com.branolio.qingli.MyApplication;

/**
 * Short toasts on the application context, so callers need no Context of their own.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
