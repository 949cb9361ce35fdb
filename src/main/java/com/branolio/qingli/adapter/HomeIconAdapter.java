/*
 * Fills home-screen grid cells with an icon drawable and a label. Each Icon supplies resource ids
 * that convert resolves into its custom IconViewHolder.
 */
package com.branolio.qingli.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolio.qingli.R;
import com.branolio.qingli.bean.HomeIcons;

import java.util.List;

public class HomeIconAdapter extends BaseQuickAdapter<HomeIcons.Icon, HomeIconAdapter.IconViewHolder> {

    public HomeIconAdapter(List datas) {
        super(R.layout.list_item_home_icon, datas);
    }

    @Override
    protected void convert(IconViewHolder helper, HomeIcons.Icon icon) {
        try {
            // getImg is used as a drawable resource and getTitle as a string resource. A bad id is
            // printed and swallowed, which can leave the cell partly bound.
            helper.img.setImageResource(icon.getImg());
            helper.tvName.setText(mContext.getString(icon.getTitle()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class IconViewHolder extends BaseViewHolder {

        private final TextView tvName;
        private final ImageView img;

        public IconViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.image);
            // The label goes into the view with id tv_size.
            tvName = view.findViewById(R.id.tv_size);

        }
    }
}
