/*
 * Robolectric test that boots the app from the launcher intent the package manager reports, then
 * clicks each bottom tab and renders the whole window into a PNG file. Storage and memory figures
 * are registered on the shadows before setup(), so screens that read them while being created
 * already see them. Native graphics mode is what lets draw() produce real pixels for the
 * screenshots.
 */
package com.branolio.qingli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the manifest's launcher intent, through MyApplication) and saves
 * a screenshot of each bottom tab to target/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The host device's figures: external storage mounted, 32 GB data partition, 64 GB external storage, 4 GB memory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats takes the path, the total block count, the free blocks and the available
        // blocks, in that order.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 2_097_152, 2_097_152);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_777_216, 6_291_456, 6_291_456);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB of total memory and 1L << 30 is 1 GiB available; set on the
        // ActivityManager shadow, they are what getMemoryInfo returns.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryInfo(memory);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The activity class comes from the launch intent's component, so the test follows
        // whatever the manifest marks as launcher instead of naming a class.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Each pair is a radio button id name, resolved at run time with getIdentifier, and the
        // suffix of that tab's screenshot file.
        String[][] tabs = {{"rb_home", "home"}, {"rb_workplace", "workplace"}, {"rb_mine", "mine"}};
        for (String[] tab : tabs) {
            activity.findViewById(activity.getResources().getIdentifier(tab[0], "id", pkg)).performClick();
            // The home rings count up on timer threads in real time.
            for (int i = 0; i < 25; i++) {
                // 25 rounds of 100 ms give the timer threads about 2.5 s of real time; idling the
                // main looper after each sleep runs what they posted, so their updates reach the
                // views before drawing.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's size after setup's layout pass; a zero width or
            // height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path, so the file lands under the working directory, for example
            // target/screenshot-home.png.
            File out = new File("target/screenshot-" + tab[1] + ".png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("saved " + out.getAbsolutePath());
        }
    }
}
