/*
 * Draws the same grid cell as PhotoSmallAdapter, but for selecting photos. The size is formatted
 * by FileUtil, the check image follows each FileInfo's isCheck flag, and taps on that image are
 * reported as child clicks. convert only reads the flag, so whoever handles the click must toggle
 * it and refresh the cell.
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
import com.branolio.qingli.utils.FileUtil;

import java.util.List;

/**
 * 照片选择界面点击每日期更多选择的的adapter
 */
public class PhotoSmallTestAdapter extends BaseQuickAdapter<FileInfo, PhotoSmallTestAdapter.IconViewHolder> {

    public PhotoSmallTestAdapter(List data) {
        super(R.layout.list_item_phone_gradview, data);
    }

    @Override
    protected void convert(IconViewHolder helper, FileInfo item) {
        // FormetFileSize turns the byte count into display text, unlike the raw number that
        // PhotoSmallAdapter shows.
        helper.tvSize.setText(FileUtil.FormetFileSize(item.getFileSize()) + "");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_picture_default) //图片加载出来前，显示的图片
                .fallback(R.drawable.icon_picture_default) //url为空的时候,显示的图片
                .centerCrop()
                .error(R.drawable.icon_picture_default);
        Glide.with(mContext).load(item.getFilePath()).apply(options).into(helper.img);
        // Both branches set the image explicitly, so a recycled cell cannot keep the previous
        // item's check state.
        if (item.getIsCheck()) {
            helper.ivCheckBox.setImageResource(R.drawable.icon_dagou_checked);
        } else {
            helper.ivCheckBox.setImageResource(R.drawable.icon_dagou_unchecked);
        }
        // Registered on every bind so the host's child-click listener gets the position of the
        // tapped check image.
        helper.addOnClickListener(R.id.rb_sonRadioButton);
    }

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
