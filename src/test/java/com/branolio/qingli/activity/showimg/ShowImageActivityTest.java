/*
 * Writes a small PNG to external storage, opens ShowImageActivity with its path in IMAGE_URL, and
 * waits for Glide to put a decoded bitmap into the image view.
 */
package com.branolio.qingli.activity.showimg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.branolio.qingli.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Job 18: the image named by IMAGE_URL is shown through Glide.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {

    @After
    public void tearDown() {
        // Glide keeps one process-wide instance, and tearing it down after each test stops its
        // threads and caches from carrying over into the next.
        Glide.tearDown();
    }

    @Test
    public void showsImageFromStorage() throws Exception {
        File png = new File(Environment.getExternalStorageDirectory(), "Pictures/red.png");
        png.getParentFile().mkdirs();
        // A 24 x 24 RGB image is filled and written by ImageIO as a real PNG, so Glide has actual
        // data to decode.
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 24, 24);
        ImageIO.write(image, "png", png);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class);
        intent.putExtra("IMAGE_URL", png.getAbsolutePath());
        ShowImageActivity activity = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        ImageView imageView = activity.findViewById(R.id.iv_image);
        // Glide decodes on its own threads and sets the result from the main looper
        for (int i = 0; i < 200 && imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(imageView.getDrawable());
        // A BitmapDrawable shows that the PNG itself was decoded and set on the view.
        assertTrue(imageView.getDrawable() instanceof BitmapDrawable);
    }
}
