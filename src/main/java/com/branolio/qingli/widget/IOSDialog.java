package com.branolio.qingli.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog in the given theme whose content is the given layout; callers look up its views after
 * show().
 */
public class IOSDialog extends Dialog {

    public IOSDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
