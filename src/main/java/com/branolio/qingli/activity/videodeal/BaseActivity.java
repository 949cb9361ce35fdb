package com.branolio.qingli.activity.videodeal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the video tool screens: sets the layout, then finds the views, fills in the data and
 * attaches the listeners, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();
}
