/*
 * Hosts three tab fragments in one container and moves between them by hiding the shown fragment
 * and adding or showing the chosen one, so each tab keeps its instance and state. selectFragment
 * and the three cached fragment fields are shared by every path: initView adds the first tab, the
 * radio group listener and onResume switch tabs, and onAttachFragment refills the cache after a
 * restore. Storage permission is requested at start, and picker results are passed on to
 * HomeFragment.
 */
package com.branolio.qingli.activity.main;

import android.content.Intent;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.home.HomeFragment;
import com.branolio.qingli.activity.main.mine.MineFragment;
import com.branolio.qingli.activity.main.workplace.WorkPlaceFragment;
import com.branolio.qingli.mvp.CommonActivity;
import com.branolio.qingli.widget.TipRadioButton;

public class MainActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_main_bottom;
    private TipRadioButton radioButtonHome;

    private Fragment selectFragment;
    private Fragment home_fragment;
    private Fragment workplace_fragment;
    private Fragment mine_fragment;

    //fragment导航 0：home 1:workplace, 2:mine
    private int mainFragmentIndex = 0;

    @Override
    public void initView() {

        // Permission is requested before the views are wired, and its outcome arrives later
        // through onRequestPermissionsResult without holding up the tab setup.
        getPermission();

        rg_main_bottom = findViewById(R.id.rg_main_bottom);
        rg_main_bottom.setOnCheckedChangeListener(this);

        setFirstFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The index stored in MyApplication picks the tab on each resume. check fires
        // onCheckedChanged when the checked button changes, and that may already switch; the
        // direct switch after it then returns early because that fragment is already selected.
        mainFragmentIndex = MyApplication.getMainIndex();
        rg_main_bottom.check(getFinalCheckId(mainFragmentIndex));
        switchFragment(getFragmentByIndex(mainFragmentIndex));

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // After a restore the FragmentManager re-attaches the old instances. Caching them here
        // keeps getFragmentByIndex from creating duplicates, and the one not hidden is the shown
        // tab.
        if (selectFragment == null && !fragment.isHidden()) {
            selectFragment = fragment;
        }
        if (home_fragment == null && fragment instanceof HomeFragment) {
            home_fragment = fragment;
        }
        if (workplace_fragment == null && fragment instanceof WorkPlaceFragment) {
            workplace_fragment = fragment;
        }
        if (mine_fragment == null && fragment instanceof MineFragment) {
            mine_fragment = fragment;
        }
        super.onAttachFragment(fragment);
    }

    public void setFirstFragment() {
        Fragment fm = getFragmentByIndex(mainFragmentIndex);
        if (fm != null) {
            addFragment(fm);
        }
    }

    public void addFragment(Fragment fm) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment restored by the FragmentManager is already added, so nothing is committed
            // and selectFragment keeps the value set in onAttachFragment.
            if (!fm.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.centerlayout, fm).commitAllowingStateLoss();
                selectFragment = fm;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchFragment(Fragment fm) {
        try {
            // bActive comes from CommonActivity; while it is false no switch happens and
            // selectFragment stays as it is.
            if (bActive == false) {
                return;
            }

            if (fm == selectFragment) {
                return;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment is added only on its first visit and just shown on later ones. In both
            // cases the previous fragment is hidden rather than removed, so its views and state
            // survive. commitAllowingStateLoss lets the commit go through after state has been
            // saved, at the cost of losing it on a restore.
            if (!fm.isAdded() && !fragmentManager.getFragments().contains(fm)) {
                fragmentManager.beginTransaction().hide(selectFragment).add(R.id.centerlayout, fm).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(selectFragment).show(fm).commitAllowingStateLoss();
            }

            // This is set after the commit, so a thrown exception leaves the old selection in
            // place.
            selectFragment = fm;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Button ids map to indexes 0, 1 and 2, the same order getFinalCheckId uses in reverse.
        switch (i) {
            case R.id.rb_home:

                switchFragment(getFragmentByIndex(0));
                break;
            case R.id.rb_workplace:
                switchFragment(getFragmentByIndex(1));
                break;
            case R.id.rb_mine:
                switchFragment(getFragmentByIndex(2));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    private void getPermission() {
        MainActivityPermissionsDispatcher.getMultiWithPermissionCheck(this);
    }

    public void getMulti() {
        Log.v("myTag","getMulti");
    }

    /**
     * Called when the storage permission is refused and the system will no longer ask;
     * multiDenied, the plain refusal case, does nothing.
     */
    public void multiNeverAsk() {
        Toast.makeText(this, "已拒绝一个或以上权限，并不再询问", Toast.LENGTH_SHORT).show();
    }

    public void multiDenied() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can choose among getMulti, multiNeverAsk and
        // multiDenied.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Creates each tab fragment on its first request and reuses it afterwards; any index other
     * than 0, 1 or 2 gives null.
     */
    public Fragment getFragmentByIndex(int frgIndex) {
        Fragment fm = null;
        if (frgIndex == 0) {
            if (home_fragment == null) {
                home_fragment = new HomeFragment();
            }
            fm = home_fragment;
        } else if (frgIndex == 1) {
            if (workplace_fragment == null) {
                workplace_fragment = new WorkPlaceFragment();
            }
            fm = workplace_fragment;
        } else if (frgIndex == 2) {
            if (mine_fragment == null) {
                mine_fragment = new MineFragment();
            }
            fm = mine_fragment;
        }
        return fm;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is forwarded, as a static call on HomeFragment. data may be
        // null when the started screen returns no result.
        if (requestCode == HomeFragment.REQ_CODE) {
            HomeFragment.getVideoResult(data);
        }
    }

    private int getFinalCheckId(int index) {

        switch (index) {
            case 0:
                return R.id.rb_home;
            case 1:
                return R.id.rb_workplace;
            case 2:
                return R.id.rb_mine;
            // Unknown indexes fall back to the home button.
            default:
                return R.id.rb_home;
        }
    }

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_main;
    }
}
