/*
 * Pages a fixed list of ready-made views in a ViewPager, with one tab title per page. Each page's
 * key object is the view itself, so adding, removing and matching a page all use the same instance
 * from views.
 */
package com.branolio.qingli.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FragmentVpAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> tabstrs;

    public FragmentVpAdapter(List<View> views, List<String> tabstrs) {
        this.views = views;
        this.tabstrs = tabstrs;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view instance is attached as-is, and destroyItem detaches that same instance.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    /**
     * tabstrs needs at least as many entries as views, or a valid page index throws here.
     */
    public CharSequence getPageTitle(int position) {
        return tabstrs.get(position);
    }
}
