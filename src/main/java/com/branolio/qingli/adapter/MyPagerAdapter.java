/*
 * Pages a fixed list of views in a ViewPager and toggles an empty-state marker on any page on
 * demand. Pages are added and removed as the same view instances held in mListView, and titles
 * come from a parallel array. setResult looks up the recyclerview, iv_undata and tv_nodata ids
 * inside the chosen page, so each page view must contain all three.
 */
package com.branolio.qingli.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.branolio.qingli.R;
import com.branolio.qingli.bean.CacheListItem;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mListView;
    private String[] title;
    /**
     * These fields hold the views of whichever page was last passed to setResult, and each call
     * overwrites them.
     */
    private TextView mTvNodata;
    private ImageView mIvUndata;
    private RecyclerView recyclerview;

    /**
     * A null or empty list shows the empty image and text on that page. Otherwise they are hidden
     * and the page's recyclerview gets a new LinearLayoutManager. For example, setResult(null, 1)
     * marks the second page as empty. No adapter is attached here, and the recyclerview's own
     * visibility is never changed.
     */
    public void setResult(List<CacheListItem> mListInfo, int position) {
        recyclerview = mListView.get(position).findViewById(R.id.recyclerview);
        mIvUndata = mListView.get(position).findViewById(R.id.iv_undata);
        mTvNodata = mListView.get(position).findViewById(R.id.tv_nodata);

            if (mListInfo != null && mListInfo.size() > 0) {
                recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                mIvUndata.setVisibility(View.GONE);
                mTvNodata.setVisibility(View.GONE);
            } else {
                mIvUndata.setVisibility(View.VISIBLE);
                mTvNodata.setVisibility(View.VISIBLE);
            }
    }

    public MyPagerAdapter(String[] title, List<View> mListView, Context mContext) {
        this.title = title;
        this.mListView = mListView;
        this.mContext = mContext;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mListView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The stored view is attached and returned as the page key, which is what isViewFromObject
        // compares against.
        View v = mListView.get(position);
        view.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view returned by instantiateItem, so it can be detached
        // directly.
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * title needs an entry for every page, or a valid index throws here.
     */
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
