/*
 * Binds one grouped row per PhotoBigBean. Each row shows the bean's time as text and, inside it, a
 * three-column grid whose PhotoSmallAdapter is built from that bean's FileInfo list on every bind.
 * A tap on the row's check box is registered as a child click of this adapter, so the host
 * receives it through BaseQuickAdapter's child-click callback rather than inside this class.
 */
package com.branolio.qingli.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolio.qingli.R;
import com.branolio.qingli.bean.PhotoBigBean;
import com.branolio.qingli.widget.MyCheckBox;

import java.util.List;

/**
 * 照片清理界面的大项的adapter
 */
public class PhotoBigAdapter extends BaseQuickAdapter<PhotoBigBean, PhotoBigAdapter.IconViewHolder> {
    private ChekBoxOnclickListener chekBoxOnclickListener;

    public void setChekBoxOnclickListener(ChekBoxOnclickListener chekBoxOnclickListener) {
        this.chekBoxOnclickListener = chekBoxOnclickListener;
    }

    public PhotoBigAdapter(List<PhotoBigBean> data) {
        super(R.layout.list_item_photo, data);
    }

    @Override
    protected void convert(IconViewHolder helper, final PhotoBigBean item) {
        // Concatenating with an empty string turns whatever getTime returns into text, so a null
        // time shows as "null" instead of failing.
        helper.tvBigTime.setText("" + item.getTime());
        // Only a day with at least one photo gets its nested grid and check-box click set up; an
        // empty list clears the grid a recycled row may still hold.
        if (item.getList().size() > 0) {
            // A new small adapter and layout manager are made on each bind, so a recycled row does
            // not keep the previous day's photos.
            final PhotoSmallAdapter smallAdapter = new PhotoSmallAdapter(item.getList());
            helper.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            helper.mRecyclerView.setAdapter(smallAdapter);
            helper.addOnClickListener(R.id.rb_bigRadioButton);
        } else {
            helper.mRecyclerView.setAdapter(null);
        }

    }

    /**
     * Holds the row's views, looked up once when the holder is created so convert does not search
     * the layout on every bind.
     */
    class IconViewHolder extends BaseViewHolder {
        private final MyCheckBox cbCheckBox;
        private final RecyclerView mRecyclerView;
        private final TextView tvBigTime;

        public IconViewHolder(View convertView) {
            super(convertView);
            mRecyclerView = convertView.findViewById(R.id.rcv_bigrecyclerView);
            tvBigTime = convertView.findViewById(R.id.tv_bit_time);
            cbCheckBox = convertView.findViewById(R.id.rb_bigRadioButton);

        }
    }

    /**
     * Callback that receives a day's bean together with the index of one photo inside that day's
     * list.
     */
    public interface ChekBoxOnclickListener {
        void smallCheckOnclick(PhotoBigBean phoneBigBean, int smallIndex);
    }
}
