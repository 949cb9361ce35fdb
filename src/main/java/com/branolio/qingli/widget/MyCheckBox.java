/*
 * AppCompat check box that adds no behaviour of its own; each of its three constructors only
 * passes its arguments to the matching AppCompatCheckBox constructor, so both code and layout
 * inflation can create it.
 */
package com.branolio.qingli.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box of the photo day header.
 */
public class MyCheckBox extends AppCompatCheckBox {

    public MyCheckBox(Context context) {
        super(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
