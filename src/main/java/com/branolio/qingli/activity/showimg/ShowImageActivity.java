/*
 * Shows one image full size. The title is set, then the URL passed in the IMAGE_URL extra is
 * loaded into the image view with Glide.
 */
package com.branolio.qingli.activity.showimg;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branolio.qingli.R;
import com.branolio.qingli.mvp.CommonActivity;

public class ShowImageActivity extends CommonActivity {

    private ImageView ivDetailImage;

    @Override
    public void initView() {
        setTitleText("图片预览");
        ivDetailImage = findViewById(R.id.iv_image);
        // Without this extra nothing is loaded and the image view stays empty.
        String imageUrl = getIntent().getStringExtra("IMAGE_URL");
        if (imageUrl != null) {
            // 使用Glide加载图片
            Glide.with(this).load(imageUrl).into(ivDetailImage);
        }
    }

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_show_image;
    }

    @Override
    public void initData() {

    }
}
