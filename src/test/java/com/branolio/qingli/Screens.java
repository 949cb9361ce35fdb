package com.branolio.qingli;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.qingli.activity.main.MainActivity;
import com.branolio.qingli.bean.FileInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the screen tests do the way a user does: launch the app, tap views, wait for a scan.
 */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches MainActivity as the launcher does, with storage permission granted. */
    public static MainActivity launchMain(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Taps the Home grid tile with this label and returns the intent it started. */
    public static Intent tapHomeTile(MainActivity main, String label) {
        View tile = findText(main.getWindow().getDecorView(), R.id.tv_size, label);
        assertTrue("no tile " + label, tile != null);
        ((View) tile.getParent()).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static View findText(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen of the intent and waits until its scan has hidden the progress dialog. */
    public static <T extends Activity> T openAndScan(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        long end = System.currentTimeMillis() + 60000;
        Dialog progress = ShadowDialog.getLatestDialog();
        while (progress.isShowing() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue("scan did not finish", !progress.isShowing());
        return activity;
    }

    /** A file of size bytes under external storage, last modified at the given minute. */
    public static File file(String path, int size, int minute) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(1600000000000L + minute * 60000L);
        return file;
    }

    /** The screen's list, as the adapter shows it. */
    public static List<FileInfo> list(Activity screen) {
        return ReflectionHelpers.getField(screen, "fileInfos");
    }

    public static List<String> paths(Activity screen) {
        List<String> paths = new ArrayList<>();
        for (FileInfo fileInfo : list(screen)) {
            paths.add(fileInfo.getFilePath());
        }
        return paths;
    }

    public static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** Taps the check box of the row at position in the screen's list. */
    public static void check(Activity screen, int listId, int position, int checkId) {
        RecyclerView recyclerView = screen.findViewById(listId);
        idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(checkId).performClick();
        idle();
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }
}
