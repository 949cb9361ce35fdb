/*
 * Robolectric tests of MainActivity's start-up: the storage permission request and both answers to
 * it, tab switching through the bottom radio group, and which tab a resume or a recreate shows.
 * The helper shown finds the single visible fragment in the centre container. MyApplication's main
 * index decides the tab on resume, so tests set it before acting and reset it after each test.
 */
package com.branolio.qingli.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.home.HomeFragment;
import com.branolio.qingli.activity.main.mine.MineFragment;
import com.branolio.qingli.activity.main.workplace.WorkPlaceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1: launch asks for storage, the answer reaches getMulti or the toast, the bottom group
 * switches tabs, and a resume shows the tab MyApplication's main index names.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The permissions array handed back with each simulated answer.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void resetIndex() {
        // The index outlives the activity, so a value of 1 set here must not reach later tests.
        MyApplication.setMainIndex(0);
    }

    /**
     * Returns the one top-level fragment in centerlayout that isn't hidden, or null if none is; a
     * second visible one fails the test. Child fragments of a tab are not in this list.
     */
    private Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.centerlayout && !f.isHidden()) {
                assertEquals("one tab shown at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void launchAsksForStorageAndSwitchesTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first entry of the last permission request made during setup.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shown(activity) instanceof HomeFragment);

        // Cleared so the log check sees only what the granted answer wrote.
        ShadowLog.clear();
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(ShadowLog.getLogsForTag("myTag").isEmpty());

        // A denial shows the toast instead.
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("已拒绝一个或以上权限，并不再询问", ShadowToast.getTextOfLatestToast());

        RadioGroup group = activity.findViewById(R.id.rg_main_bottom);
        activity.findViewById(R.id.rb_workplace).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof WorkPlaceFragment);
        activity.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MineFragment);
        activity.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);

        // Another screen names the Workplace tab; the next resume shows it.
        MyApplication.setMainIndex(1);
        // A pause and resume is what makes the activity read the new index.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.rb_workplace, group.getCheckedRadioButtonId());
        assertTrue(shown(activity) instanceof WorkPlaceFragment);
    }

    @Test
    public void recreatedActivityKeepsWorkplacePagesAndSwitchesTabs() {
        // Set before setup so the activity starts on Workplace, and the recreate has that state to
        // restore.
        MyApplication.setMainIndex(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, shown() also proves the restored tabs leave only one fragment visible.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        WorkPlaceFragment workplace = (WorkPlaceFragment) shown(activity);
        // The sub-tab pages belong to the Workplace tab and show inside its pager.
        assertEquals(2, workplace.getChildFragmentManager().getFragments().size());
        // The first page's view is attached to the window, so it is displayed and not left
        // detached.
        assertTrue(workplace.getChildFragmentManager().getFragments().get(0).getView().isAttachedToWindow());

        // Tab switching still works on the recreated activity.
        activity.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MineFragment);
    }
}
