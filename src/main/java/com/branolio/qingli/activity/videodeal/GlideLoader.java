/*
 * Adapts Glide to the image picker's ImageLoader interface. Grid thumbnails, from either a Uri or
 * a path, share one set of options: center-cropped, decoded as RGB_565 (half the memory of
 * ARGB_8888) and showing a default icon while loading. Previews use a separate set that skips the
 * memory cache.
 */
package com.branolio.qingli.activity.videodeal;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.branolio.qingli.R;

public class GlideLoader implements ImageLoader {

    private RequestOptions mPreOptions;

    private RequestOptions mOptions;

    public GlideLoader() {
        mOptions = new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.icon_image_default);
        mPreOptions = new RequestOptions()
                .skipMemoryCache(true);
    }

    @Override
    public void loadImage(ImageView imageView, Uri imageUri) {
        Glide.with(imageView.getContext())
                .load(imageUri)
                .apply(mOptions)
                .into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mOptions)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mPreOptions)
                .into(imageView);
    }

    /**
     * Does nothing. Glide's cache is left untouched when the picker asks for it to be cleared.
     */
    @Override
    public void clearMemoryCache() {

    }
}
