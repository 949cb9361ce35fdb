/*
 * Shows, in a WebView, the page whose address arrives in the launch intent's "url" extra.
 */
package com.branolio.qingli.activity.webview;

import android.webkit.WebView;
import android.widget.ImageView;

import com.branolio.qingli.R;
import com.branolio.qingli.mvp.CommonActivity;

public class CommonWebViewActivity extends CommonActivity {
    private WebView webview_main;
    private ImageView iv_back;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        webview_main = findViewById(R.id.webview_main);
        // getExtras() must return a bundle, so whoever launches this screen has to pass the "url"
        // extra.
        String url = getIntent().getExtras().getString("url");
        webview_main.loadUrl(url);
        webview_main.getSettings();
    }

    @Override
    protected int getlayoutResID() {
        return R.layout.common_activity_web_view;
    }
}
