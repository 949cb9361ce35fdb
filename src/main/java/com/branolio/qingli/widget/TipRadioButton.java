/*
 * AppCompat radio button that adds no behaviour of its own; each of its three constructors passes
 * its arguments straight to the matching AppCompatRadioButton constructor, so both code and layout
 * inflation can create it.
 */
package com.branolio.qingli.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button of the bottom tab bar.
 */
public class TipRadioButton extends AppCompatRadioButton {

    public TipRadioButton(Context context) {
        super(context);
    }

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
