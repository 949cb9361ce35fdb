/*
 * Shows a tabbed workspace of four pages in a ViewPager tied to a TabLayout, with each tab given a
 * custom view whose selection marker is switched on for the selected tab only. The start page
 * comes from the hosting activity's intent extra "WORKFRAGMET_INDEX", defaulting to 0. That index
 * sets both the pager position and the first marker. A tab listener keeps the markers in step with
 * later selections. The nested adapter builds a fresh page fragment for each position and hands it
 * the field fileName under the key "file" when that value is non-empty.
 */
package com.branolio.qingli.activity.main.workplace;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.branolio.qingli.R;
import com.branolio.qingli.mvp.CommonFragment;

/**
 * 说明:工作台
 */
public class WorkPlaceFragment extends CommonFragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    private int workIndex;
    public String[] titles = new String[]{"语音", "图片", "文件", "视频"};
    private TabPageIndicatorAdapter mAdapter;
    String fileName;


    @Override
    public int bindLayout() {
        return R.layout.fragment_main_work_place;
    }

    @Override
    public void initView(View view) {
        workIndex = getActivity().getIntent().getIntExtra("WORKFRAGMET_INDEX", 0);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        // The pages live in this fragment's child manager, so they are restored and destroyed
        // with its view.
        mAdapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Set before the tabs are built, so the tab matching workIndex starts selected.
        viewPager.setCurrentItem(workIndex);
        // Creates one tab per adapter page, titled from getPageTitle; the custom views below can
        // only be attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        // The listener is added after this, so the initial selection fires no callback; iniTabView
        // therefore marks the workIndex tab itself.
        iniTabView();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-selecting a tab re-applies the markers rather than leaving them untouched.
                setStatus(tab);
            }
        });


    }

    /**
     * Each listed id is looked up as a required view when the layout is bound, so every one of
     * them must exist in fragment_main_work_place.
     */
    @OnClick({R.id.rb_shanchu, R.id.rb_fasong, R.id.rb_daochu, R.id.rb_xiangqing, R.id.rb_chongxuan, R.id.common_right_tv})
    public void myClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /*****************
     * tab适配器
     *******************/
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        /**
         * Holds the most recently created page; each getItem call overwrites it.
         */
        Fragment currentFragment;

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a position only when the child manager holds no
            // fragment for it, so each page is normally built once. Positions stay within 0..3
            // because getCount returns 4.
            switch (position) {
                case 0:

                    currentFragment = new YuyinFragment();
                    Bundle mBundle0 = new Bundle();
                    // The argument bundle is attached only when fileName has text; otherwise the
                    // page gets no arguments at all.
                    if (!TextUtils.isEmpty(fileName)) {
                        mBundle0.putString("file", fileName);
                        currentFragment.setArguments(mBundle0);
                    }
                    return currentFragment;


                case 1:

                    currentFragment = new PhotoFragment();
                    Bundle mBundle1 = new Bundle();
                    if (!TextUtils.isEmpty(fileName)) {
                        mBundle1.putString("file", fileName);
                        currentFragment.setArguments(mBundle1);
                    }
                    return currentFragment;


                case 2:
                    currentFragment = new DocFragment();
                    Bundle mBundle2 = new Bundle();
                    if (!TextUtils.isEmpty(fileName)) {
                        mBundle2.putString("file", fileName);
                        currentFragment.setArguments(mBundle2);
                    }
                    return currentFragment;


                case 3:

                    currentFragment = new ShipingFragment();
                    Bundle mBundle3 = new Bundle();
                    if (!TextUtils.isEmpty(fileName)) {
                        mBundle3.putString("file", fileName);
                        currentFragment.setArguments(mBundle3);
                    }

                    return currentFragment;


                default:
                    break;
            }


            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array, e.g. position 5 gives 5 % 4 = 1, the
            // second title.
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            // The page count and the tab count both come from this array, which keeps the
            // titles[i] lookups in iniTabView in range.
            return titles.length;
        }
    }




    //给TabLayout 绑定自定义的那个view
    private void iniTabView() {
        // Runs after setupWithViewPager, so getTabCount equals titles.length and each getTabAt(i)
        // is non-null.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated with no parent; TabLayout sizes the view when it becomes the tab's custom
            // view.
            View tab_view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, null);
            TextView tv = tab_view.findViewById(R.id.tv);
            tv.setText(titles[i]);

            tabLayout.getTabAt(i).setCustomView(tab_view);

            // Only the workIndex tab shows its marker; all others are set INVISIBLE, which keeps
            // their space in the layout.
            if (i == workIndex) {
                tabLayout.getTabAt(i).getCustomView().findViewById(R.id.view_tab_select).setVisibility(View.VISIBLE);
            } else {
                tabLayout.getTabAt(i).getCustomView().findViewById(R.id.view_tab_select).setVisibility(View.INVISIBLE);
            }


        }
    }


    /**
     * Depends on iniTabView having given every tab a custom view; otherwise getCustomView returns
     * null. It walks all tabs so that exactly one marker, at the given tab's position, is visible.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                tabLayout.getTabAt(i).getCustomView().findViewById(R.id.view_tab_select).setVisibility(View.VISIBLE);
            } else {
                tabLayout.getTabAt(i).getCustomView().findViewById(R.id.view_tab_select).setVisibility(View.INVISIBLE);

            }
        }

    }
}
