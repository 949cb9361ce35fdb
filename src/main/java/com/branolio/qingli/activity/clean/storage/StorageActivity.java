/*
 * Fills the storage screen once at creation: CommonActivity's onCreate calls initView for the
 * title and then initData, which reads both partitions through StorageUtil and writes total, used
 * and free size texts into three TextViews per partition.
 */
package com.branolio.qingli.activity.clean.storage;

import android.widget.TextView;

import com.branolio.qingli.R;
import com.branolio.qingli.activity.clean.SDCardInfo;
import com.branolio.qingli.activity.clean.StorageUtil;
import com.branolio.qingli.mvp.CommonActivity;

/**
 * Shows total, used and free space of the system partition and of the SD card.
 */
public class StorageActivity extends CommonActivity {

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_storage;
    }

    @Override
    public void initView() {
        setTitleText("存储空间");
    }

    @Override
    public void initData() {
        showInfo(StorageUtil.getSystemSpaceInfo(this),
                R.id.tv_system_total, R.id.tv_system_used, R.id.tv_system_free);
        SDCardInfo sdCardInfo = StorageUtil.getSDCardInfo();
        // getSDCardInfo returns null when external storage is not mounted; only the total view
        // then gets the notice, and the used and free views keep their layout text.
        if (sdCardInfo != null) {
            showInfo(sdCardInfo, R.id.tv_sd_total, R.id.tv_sd_used, R.id.tv_sd_free);
        } else {
            ((TextView) findViewById(R.id.tv_sd_total)).setText("未检测到SD卡");
        }
    }

    /**
     * Used is derived as total minus free, e.g. 64GB total and 20GB free show 44.00GB used; free
     * counts only blocks available to the app, so used also takes in reserved blocks.
     */
    private void showInfo(SDCardInfo info, int totalId, int usedId, int freeId) {
        ((TextView) findViewById(totalId)).setText(StorageUtil.convertStorage(info.total));
        ((TextView) findViewById(usedId)).setText(StorageUtil.convertStorage(info.total - info.free));
        ((TextView) findViewById(freeId)).setText(StorageUtil.convertStorage(info.free));
    }
}
