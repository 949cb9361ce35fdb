/*
 * Profile tab with two entries: one opens the feedback screen and the other opens the privacy
 * agreement page in CommonWebViewActivity. The click listeners are inline and set in initView, and
 * initData loads nothing.
 */
package com.branolio.qingli.activity.main.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.branolio.qingli.R;
import com.branolio.qingli.activity.feedback.FeedBackActivity;
import com.branolio.qingli.activity.webview.CommonWebViewActivity;
import com.branolio.qingli.mvp.CommonFragment;

public class MineFragment extends CommonFragment implements View.OnClickListener {



    public MineFragment() {
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_main_mine;
    }

    @Override
    public void initView(View inflate) {
        inflate.findViewById(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            }
        });
        inflate.findViewById(R.id.tv_yingsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                intent.setClass(getActivity(), CommonWebViewActivity.class);
                // The web view activity reads the page to load from the "url" extra.
                intent.putExtra("url","http://app.example/content/agreement/privacy_agreement.html");
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Decodes Base64 text with the DEFAULT flags, then decodes those bytes into a Bitmap.
     * Malformed Base64 throws, the exception is caught, and null is returned; bytes that are not
     * an image also give null from decodeByteArray.
     */
    public Bitmap stringtoBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
