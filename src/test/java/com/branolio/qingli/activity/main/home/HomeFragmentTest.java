/*
 * Checks the Home tab's memory and storage rings, its used-of-total capacity text and the storage
 * screen opened from tv_clean against fixed device figures. setUp registers the memory and two
 * file-system sizes before each test launches MainActivity, so every expected number below follows
 * from those figures. The ring test runs the main looper until both rings reach their targets and
 * then checks that they stay there; the other tests read TextViews through the text helper.
 */
package com.branolio.qingli.activity.main.home;

import static com.branolio.qingli.Screens.idle;
import static com.branolio.qingli.Screens.launchMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.clean.storage.StorageActivity;
import com.branolio.qingli.activity.main.MainActivity;
import com.branolio.qingli.widget.ArcProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Jobs 2 and 3: the Home rings and capacity, and the storage screen behind tv_clean.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * StatFs block count for one gigabyte: 2^30 bytes divided by the shadow's fixed block size, so
     * N * GB_BLOCKS registers N GB; 2^30 still fits in an int.
     */
    private static final int GB_BLOCKS = 1024 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;

    @Before
    public void setUp() {
        // Resets the shared main-tab index so MainActivity opens on the Home tab, since other
        // tests change it.
        MyApplication.setMainIndex(0);
        // 4 GB of memory with 1 GB available: 75 % used.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // The long literals keep the shifts from overflowing int: 4L << 30 is 4 GB and 1L << 30 is
        // 1 GB.
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = 1L << 30;
        Context context = RuntimeEnvironment.getApplication();
        // Set on the ActivityManager shadow, so a memory query through this system service returns
        // 3 GB used of 4 GB.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // System space 32 GB, 8 GB free; SD card 32 GB, 24 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 32 * GB_BLOCKS, 8 * GB_BLOCKS, 8 * GB_BLOCKS);
        // Arguments are total, free and available blocks; free and available are equal, so either
        // count gives the same free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 32 * GB_BLOCKS, 24 * GB_BLOCKS, 24 * GB_BLOCKS);
        // The SD card counts as mounted by default; the last test overrides this with
        // MEDIA_REMOVED.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void ringsCountUpToTheUsedShareAndCapacityShowsUsedOfTotal() throws InterruptedException {
        MainActivity main = launchMain(null);
        ArcProgress memory = main.findViewById(R.id.arc_process);
        ArcProgress storage = main.findViewById(R.id.arc_store);
        // The rings animate, so the loop runs the main looper until memory reaches 75 and storage
        // 50, or 30 seconds pass, after which the asserts report the reached values.
        long end = System.currentTimeMillis() + 30000;
        while ((memory.getProgress() < 75 || storage.getProgress() < 50) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // The rings stop at the share instead of running on.
        Thread.sleep(200);
        // The extra wait and idle catch a ring that runs past its target after reaching it.
        idle();
        assertEquals(75, memory.getProgress());
        // SD card and system space together: 32 GB used of 64 GB.
        assertEquals(50, storage.getProgress());
        // Two decimals each: used is 24 GB of system space plus 8 GB of SD card, total is 32 + 32.
        assertEquals("32.00GB/64.00GB", text(main, R.id.capacity));
    }

    @Test
    public void storageScreenShowsSystemSpaceAndSdCard() {
        MainActivity main = launchMain(null);
        main.findViewById(R.id.tv_clean).performClick();
        // The click only records the started intent, and the storage screen is then built from
        // that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), intent.getComponent().getClassName());

        StorageActivity screen = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        // System space used is 32 - 8 = 24 GB; SD card used is 32 - 24 = 8 GB.
        assertEquals("32.00GB", text(screen, R.id.tv_system_total));
        assertEquals("24.00GB", text(screen, R.id.tv_system_used));
        assertEquals("8.00GB", text(screen, R.id.tv_system_free));
        assertEquals("32.00GB", text(screen, R.id.tv_sd_total));
        assertEquals("8.00GB", text(screen, R.id.tv_sd_used));
        assertEquals("24.00GB", text(screen, R.id.tv_sd_free));
    }

    @Test
    public void withoutMountedSdCardOnlySystemSpaceCounts() {
        // Set before launch, so the capacity counts only the 32 GB system partition, 24 GB of it
        // used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("24.00GB/32.00GB", text(launchMain(null), R.id.capacity));

        StorageActivity screen = Robolectric.buildActivity(StorageActivity.class).setup().get();
        assertEquals("32.00GB", text(screen, R.id.tv_system_total));
        // With no card, the SD total field carries a message instead of a size and the free field
        // is empty.
        assertTrue(text(screen, R.id.tv_sd_total).contains("未检测到SD卡"));
        assertEquals("", text(screen, R.id.tv_sd_free));
    }

    /**
     * Reads the text of a view by id; the id must name a TextView in that activity's layout, or
     * the cast or lookup fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
