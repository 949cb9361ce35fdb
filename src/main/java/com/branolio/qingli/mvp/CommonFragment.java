package com.branolio.qingli.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base tab: inflates bindLayout(), binds the generated *_ViewBinding if the subclass has one, then
 * calls initView and initData. A pager page also reloads its data each time it becomes visible,
 * which can happen before its view exists.
 */
public abstract class CommonFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }
    }

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void initData();
}
