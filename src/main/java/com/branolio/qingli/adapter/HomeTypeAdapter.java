/*
 * Drives the home screen as a mixed list of header rows and icon-grid rows. Each grid row gets its
 * own nested RecyclerView and HomeIconAdapter. A tapped icon is routed by its title string
 * resource id. The four video tools record an analytics event and go to the registered
 * OnShipingClickListener. The file-browsing entries record an event and open their activity
 * directly, with the two voice entries passing YUYIN_TYPE so YuyinActivity knows which folder to
 * scan.
 */
package com.branolio.qingli.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.photo.PhotoActivity;
import com.branolio.qingli.activity.shiping.ShipingActivity;
import com.branolio.qingli.activity.wenjian.WenjianActivity;
import com.branolio.qingli.activity.yuyin.YuyinActivity;
import com.branolio.qingli.bean.HomeIcons;
import com.branolio.qingli.bean.HomeItemType;
import com.branolio.qingli.bean.Title;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeTypeAdapter extends BaseMultiItemQuickAdapter<HomeItemType, BaseViewHolder> {
    /**
     * Hides the base adapter's context field; this constructor-supplied context is used for
     * analytics and for starting activities.
     */
    private Context mContext;
    public final static int REQ_CODE = 889;
    private int count;
    /**
     * spanCount becomes the column count of every icon grid. GridLayoutManager rejects a span count
     * below 1.
     */
    public HomeTypeAdapter(Context context, List<HomeItemType> data, int spanCount) {
        super(data);
        mContext = context;
        count = spanCount;

        // 1: 标题, 2: 图标网格
        addItemType(HomeItemType.TITLE, R.layout.item_list_nonfixed_asset_bigkind);
        addItemType(HomeItemType.ICON, R.layout.main_home_type_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemType item) {

        // Rows are bound by view type. A type other than ICON or TITLE leaves the row as inflated.
        switch (helper.getItemViewType()) {
            case HomeItemType.ICON:
                bindIcon(helper, item);
                break;
            case HomeItemType.TITLE:
                bindTitle(helper, item, 1);
                break;
        }
    }


    private void bindIcon(BaseViewHolder helper, HomeItemType item) {
        // Each bind builds a fresh grid manager with count columns and a fresh nested adapter,
        // replacing whatever a recycled row held.
        final RecyclerView recyclerview = helper.itemView.findViewById(R.id.recyclerview);
        GridLayoutManager pGridLayoutManager = new GridLayoutManager(mContext, count);
        recyclerview.setLayoutManager(pGridLayoutManager);
        // ICON rows must be HomeIcons instances, or this cast throws.
        List<HomeIcons.Icon> list = ((HomeIcons) item).getList();
        final HomeIconAdapter adapter = new HomeIconAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The captured list is the same one given to the nested adapter, so positions
                // match.
                HomeIcons.Icon icon = list.get(position);
                int title = icon.getTitle();
                onIconClick(title);
            }
        });
        recyclerview.setAdapter(adapter);
    }


    /**
     * The icon's title resource id is the dispatch key; an id not listed here does nothing, not
     * even an analytics event.
     */
    private void onIconClick(int title) {
        switch (title) {
            // The four video tools only fire the event unless a listener has been set, which then
            // receives the same resource id.
            case R.string.str_shiping_yusuo:
                MobclickAgent.onEvent(mContext, "ys_video_click");
                if(mOnShipingClickListener != null)
                mOnShipingClickListener.onShipingClick(R.string.str_shiping_yusuo);
                break;
            case R.string.str_shiping_xuanzhuan:
                MobclickAgent.onEvent(mContext, "xz_video_click");
                if(mOnShipingClickListener != null)
                mOnShipingClickListener.onShipingClick(R.string.str_shiping_xuanzhuan);
                break;
            case R.string.str_shiping_daofang:
                MobclickAgent.onEvent(mContext, "df_video_click");
                if(mOnShipingClickListener != null)
                mOnShipingClickListener.onShipingClick(R.string.str_shiping_daofang);
                break;
            case R.string.str_shiping_hecheng:
                MobclickAgent.onEvent(mContext, "hc_video_click");
                if(mOnShipingClickListener != null)
                mOnShipingClickListener.onShipingClick(R.string.str_shiping_hecheng);
                break;

            // Direct launches start from mContext without FLAG_ACTIVITY_NEW_TASK, so that context
            // must be able to start activities the way an Activity can.
            case R.string.str_shiping:
                MobclickAgent.onEvent(mContext, "sp_wenjian_click");
                mContext.startActivity(new Intent(mContext, ShipingActivity.class));
                break;

            // For example, the QQ voice icon records "qqyy_wenjian_click" and opens YuyinActivity
            // with YUYIN_TYPE "qq", which scans tencent/MobileQQ.
            case R.string.str_weixin_yuyin:
                MobclickAgent.onEvent(mContext, "wxyy_wenjian_click");
                Intent wxintent = new Intent(mContext, YuyinActivity.class);
                wxintent.putExtra("YUYIN_TYPE", "weixin");
                mContext.startActivity(wxintent);
                break;
            case R.string.str_qq_yuyin:
                MobclickAgent.onEvent(mContext, "qqyy_wenjian_click");
                Intent qqintent = new Intent(mContext, YuyinActivity.class);
                qqintent.putExtra("YUYIN_TYPE", "qq");
                mContext.startActivity(qqintent);
                break;

            case R.string.str_wenjian:
                MobclickAgent.onEvent(mContext, "wj_wenjian_click");
                mContext.startActivity(new Intent(mContext, WenjianActivity.class));
                break;
            case R.string.str_tupian:
                MobclickAgent.onEvent(mContext, "tp_wenjian_click");
                mContext.startActivity(new Intent(mContext, PhotoActivity.class));
                break;


        }
    }


    private void bindTitle(BaseViewHolder helper, HomeItemType item, int position) {
        TextView tv_bigkind = helper.itemView.findViewById(R.id.tv_bigkind);
        // TITLE rows must be Title instances, or this cast throws.
        Title title = ((Title) item);
        String name = title.getName();
        // An empty name hides the header; a recycled row shows it again for a name. getName must
        // not return null, or equals throws.
        if (name.equals("")) {
            tv_bigkind.setVisibility(View.GONE);
        } else {
            tv_bigkind.setVisibility(View.VISIBLE);
            tv_bigkind.setText(name);
        }
    }


    /**
     * May stay null; onIconClick checks it before each call.
     */
    private OnShipingClickListener mOnShipingClickListener;

    public void setmOnShipingClickListener(OnShipingClickListener mOnShipingClickListener) {
        this.mOnShipingClickListener = mOnShipingClickListener;
    }
    public OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
       void onItemClick(int postition);
    }
    /**
     * Receives the title string resource id of the video tool that was tapped.
     */
    public interface OnShipingClickListener {
        void onShipingClick(int title);
    }
}
