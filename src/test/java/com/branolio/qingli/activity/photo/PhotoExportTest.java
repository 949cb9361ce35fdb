/*
 * Checks that the photo screen's export stores one unchecked database record per file, even when
 * export runs twice, and that the record is still listed after the database is initialised again.
 * The test writes one photo to external storage, waits for PhotoActivity's background scan to list
 * it, checks it and exports it twice, then reads the database directly. It then reinitialises the
 * database, follows the title bar's right text into MainActivity and searches the child fragments
 * for the photo page's list.
 */
package com.branolio.qingli.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.MainActivity;
import com.branolio.qingli.activity.main.workplace.PhotoFragment;
import com.branolio.qingli.bean.FileInfo;
import com.branolio.qingli.dbflow.AppDataBase_Database;
import com.branolio.qingli.utils.DBFlowUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Job 4's export reaching the database: a photo exported twice is one record, stored unchecked,
 * and it is still listed by the Workplace tab after the database is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoExportTest {

    @After
    public void resetIndex() {
        // Restores the main-tab index to Home for later tests.
        MyApplication.setMainIndex(0);
    }

    @Test
    public void exportedPhotoIsOneRecordThatOutlivesARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Placed under the image folder that the photo screen's scan picks up; three bytes are
        // enough for the file to exist.
        File photo = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/image/a.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }

        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.bigrecyclerView);
        // The scan runs on a background thread.
        for (int i = 0; i < 600 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, grid.getAdapter().getItemCount());
        // Checks the only photo so that export has a selection.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_sonRadioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The same checked photo is exported twice and both runs report success, yet the record
        // count below stays at one.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.rb_daochu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("导出成功", ShadowToast.getTextOfLatestToast());
        }
        List<FileInfo> records = DBFlowUtils.getAllFileInfoModelFromDBF();
        assertEquals(1, records.size());
        assertEquals(photo.getAbsolutePath(), records.get(0).getFilePath());
        // The record is stored unchecked even though the photo was checked on screen when it was
        // exported.
        assertFalse(records.get(0).getIsCheck());

        // Open the database again, as a new start of the app does; the right text leads to the
        // Workplace tab, which lists the record.
        FlowManager.init(app, new AppDataBase_Database());
        activity.findViewById(R.id.common_right_tv).performClick();
        Intent workplace = shadowOf(activity).getNextStartedActivity();
        // Following the right text finishes the photo screen, and MainActivity is built from the
        // intent it started.
        assertTrue(activity.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, workplace).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns at the first photo page found; reaching the end means the Workplace photo page
        // was never attached.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                if (fragment instanceof PhotoFragment) {
                    RecyclerView list = fragment.getView().findViewById(R.id.rlv_photo);
                    assertEquals(1, list.getAdapter().getItemCount());
                    return;
                }
            }
        }
        throw new AssertionError("Workplace 图片 not shown");
    }
}
