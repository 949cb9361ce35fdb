/*
 * Lists video files as rows showing name, formatted size, time text, a type icon and a check
 * image. The icon is not a frame of the video: FileUtil.getFileTypeImageId picks an image id from
 * the file path, and Glide loads that id. The check image follows FileInfo.isCheck, and taps on it
 * reach the host as child clicks on cb_file. The adapter itself never changes the flag.
 */
package com.branolio.qingli.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolio.qingli.R;
import com.branolio.qingli.bean.FileInfo;
import com.branolio.qingli.utils.FileUtil;

import java.util.List;

/**
 * 视频清理界面的adapter
 */
public class ShipingAdapter extends BaseQuickAdapter<FileInfo, ShipingAdapter.IconViewHolder> {
    private ChekBoxOnclikListerer chekBoxOnclikListerer;

    public void setChekBoxOnclikListerer(ChekBoxOnclikListerer chekBoxOnclikListerer) {
        this.chekBoxOnclikListerer = chekBoxOnclikListerer;
    }

    public ShipingAdapter(List data) {
        super(R.layout.item_content, data);
    }

    @Override
    protected void convert(IconViewHolder helper, FileInfo item) {
        // Registering cb_file on each bind lets the host tell, by position, which row's check
        // image was tapped.
        helper.addOnClickListener(R.id.cb_file);
        helper.tvContent.setText(item.getFileName());
        helper.tvSize.setText(FileUtil.FormetFileSize(item.getFileSize()));
        helper.tvTime.setText(item.getTime());
        // Glide is given the result of getFileTypeImageId rather than the file path, so the
        // picture depends only on what that method maps the path to.
        Glide.with(mContext).load(FileUtil.getFileTypeImageId(mContext,item.getFilePath())).into(helper.ivPicture);
        // Both states are set explicitly, so a reused row does not carry over another file's check
        // mark.
        if (item.getIsCheck()) {
            helper.ivCheckBox.setImageResource(R.drawable.icon_dagou_checked);
        } else {
            helper.ivCheckBox.setImageResource(R.drawable.icon_dagou_unchecked);
        }

    }

    class IconViewHolder extends BaseViewHolder {
        private final ImageView ivCheckBox;
        private final TextView tvContent;
        private final TextView tvSize;
        private final TextView tvTime;
        private final ImageView ivPicture;

        public IconViewHolder(View convertView) {
            super(convertView);
            ivCheckBox = convertView.findViewById(R.id.cb_file);
            tvContent = convertView.findViewById(R.id.tv_content);
            tvSize = convertView.findViewById(R.id.tv_size);
            tvTime = convertView.findViewById(R.id.tv_time);
            ivPicture = convertView.findViewById(R.id.iv_cover);
        }
    }

    /**
     * Callback that takes a file path.
     */
    public interface ChekBoxOnclikListerer {
        void chekBoxOnclick(String path);
    }
}
