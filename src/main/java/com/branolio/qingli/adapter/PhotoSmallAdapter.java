/*
 * Fills one grid cell per FileInfo with the file's size and a center-cropped thumbnail that Glide
 * loads from the file path. The same default picture appears while the image loads, when the path
 * is null and when loading fails, so a reused cell shows that picture instead of a stale
 * thumbnail.
 */
package com.branolio.qingli.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolio.qingli.R;
import com.branolio.qingli.bean.FileInfo;

import java.util.List;

/**
 * 照片列表界面每日期照片列表的adapter
 */
public class PhotoSmallAdapter extends BaseQuickAdapter<FileInfo, PhotoSmallAdapter.IconViewHolder> {

    public PhotoSmallAdapter(List data) {
        super(R.layout.list_item_phone_gradview, data);
    }


    @Override
    protected void convert(IconViewHolder helper, FileInfo item) {
        // The raw byte count appears unformatted, so a size of 2048 shows as "2048".
        helper.tvSize.setText(item.getFileSize() + "");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_picture_default) //图片加载出来前，显示的图片
                .fallback(R.drawable.icon_picture_default) //url为空的时候,显示的图片
                .centerCrop()
                .error(R.drawable.icon_picture_default);//图片加载失败后，显示的图片
        // Glide ties the request to mContext's lifecycle, and calling into on a reused ImageView
        // replaces the earlier request for that view.
        Glide.with(mContext).load(item.getFilePath()).apply(options).into(helper.img);
    }

    /**
     * Caches the cell's image, size label and check image from list_item_phone_gradview.
     */
    class IconViewHolder extends BaseViewHolder {
        private final ImageView img;
        private final TextView tvSize;
        private final ImageView ivCheckBox;

        public IconViewHolder(View convertView) {
            super(convertView);
            img = convertView.findViewById(R.id.iv_picture);
            tvSize = convertView.findViewById(R.id.tv_size);
            ivCheckBox = convertView.findViewById(R.id.rb_sonRadioButton);
        }
    }
}
