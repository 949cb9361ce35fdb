/*
 * Runs each video tool screen the way a user reaches it, with real ffmpeg and ffprobe processes on
 * the host making the inputs and checking the outputs. makeVideo renders a test video and
 * registers its width and height with the media-metadata shadow. pickFromHome or startWithVideo
 * opens a tool with that path, and runTool clicks the tool's action and polls the main looper
 * until the result button appears. Outputs are found by suffix in the CropVideo folder on storage
 * and probed for size, duration, pixel colour or audio loudness. ffmpeg and ffprobe must be on the
 * host PATH, and any non-zero exit fails the test.
 */
package com.branolio.qingli.activity.videodeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.MainActivity;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.qlh.crop.cropviewlibrary.view.CropView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The video tools (jobs 9 to 14): each is started as a user starts it and its output is checked
 * with ffprobe/ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class VideoToolsTest {
    /**
     * External storage root, set in setUp; inputs are written under it and outputs are read from
     * its CropVideo folder.
     */
    private File storage;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        storage = Environment.getExternalStorageDirectory();
    }

    @Test
    public void compressThroughPickerWritesSmallerVideoKeptWhenSaved() throws Exception {
        // A folder name with a space stays one path.
        String in = makeVideo("DCIM/my clips/in.mp4", "testsrc=size=320x240:rate=10:duration=1", true);
        // A file that is not a video, which the picker must leave out of its list.
        new File(storage, "notes.txt").createNewFile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The tiles take one tap a second.
        Thread.sleep(1100);
        tapTile(main, "视频压缩");
        // Compression is started for a result, with request code 889 and a single-item picker.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(889, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra(ImagePickerActivity.EXTRA_MAX_COUNT, 0));

        // The picker lists the video (not the text file); checking it and confirming returns it.
        ActivityController<ImagePickerActivity> picker =
                Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup();
        idle();
        // The picker's list and confirm button are found by type, as the first ListView and the
        // first Button in its view tree.
        ListView list = find(picker.get().getWindow().getDecorView(), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        // The row text is the video's full path, space included.
        assertEquals(in, ((TextView) find(list.getChildAt(0), TextView.class)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        find(picker.get().getWindow().getDecorView(), android.widget.Button.class).performClick();
        assertTrue(picker.get().isFinishing());
        Intent result = shadowOf(picker.get()).getResultIntent();
        assertEquals(Arrays.asList(in), result.getStringArrayListExtra("selectItems"));
        // Hands the picker's own result code and intent back to MainActivity, which then starts
        // the compress tool.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker.get()).getResultCode(), result);

        ActivityController<CompressVideoActivity> tool = startTool(main, CompressVideoActivity.class);
        assertEquals(in, tool.get().getIntent().getStringExtra("imgPath"));
        // Returns the save button, which only becomes visible once ffmpeg has finished.
        View save = runTool(tool.get(), R.id.compress_btn, R.id.savevideo_btn);
        File out = onlyOutput("compress.mp4");
        // The 320x240 input comes out at 640x360 with its one-second length kept.
        assertEquals("640,360", videoSize(out));
        assertEquals(1.0, duration(out), 0.2);
        save.performClick();
        tool.pause().stop().destroy();
        // After save the output outlives the screen's destruction, unlike in the rotate test,
        // which never presses save.
        assertTrue(out.exists());
    }

    @Test
    public void rotateTurnsTheVideoAndDropsItUnsaved() throws Exception {
        String in = makeVideo("in.mp4", "testsrc=size=320x240:rate=10:duration=1", true);
        MainActivity main = pickFromHome("视频旋转", 1, in);
        ActivityController<RotationVideoAvtivity> tool = startTool(main, RotationVideoAvtivity.class);
        // xz_1 picks the angle, and the 320x240 input comes out as 240x320.
        tool.get().findViewById(R.id.xz_1).performClick();
        runTool(tool.get(), R.id.compress_btn, R.id.savevideo_btn);
        File out = onlyOutput("rotation.mp4");
        assertEquals("240,320", videoSize(out));
        assertEquals(1.0, duration(out), 0.2);
        tool.pause().stop().destroy();
        // Without save, destroying the screen removes the output.
        assertFalse(out.exists());
    }

    @Test
    public void mergeJoinsVideosInPickedOrder() throws Exception {
        String red = makeVideo("red.mp4", "color=red:size=160x120:rate=10:duration=1", true);
        String blue = makeVideo("blue.mp4", "color=blue:size=320x240:rate=15:duration=2", true);
        // 5 is the merge picker's item limit, and the paths are returned red first, then blue.
        MainActivity main = pickFromHome("视频合成", 5, red, blue);
        ActivityController<VideoCompoundActivity> tool = startTool(main, VideoCompoundActivity.class);
        runTool(tool.get(), R.id.hc_video_btn, R.id.save_video_btn);
        File out = onlyOutput("com.mp4");
        // Both inputs come out in one 720x1280 stream, and their lengths of 1 s and 2 s add up to
        // 3 s.
        assertEquals("720,1280", videoSize(out));
        assertEquals(3.0, duration(out), 0.3);
        // Red at 0.5 s and blue at 2.5 s prove the picked order is kept; scale=1:1 reduces each
        // frame to one pixel.
        assertTrue(isRed(pixel(out, 0.5, "scale=1:1")));
        assertTrue(isBlue(pixel(out, 2.5, "scale=1:1")));
    }

    @Test
    public void reverseTurnsPictureAndSoundBackwards() throws Exception {
        // Red then blue, with a tone that grows louder.
        String in = new File(storage, "in.mp4").getPath();
        // Two concatenated half-second colour clips make a 1 s input, and the tone's amplitude
        // grows with t.
        ffmpeg("-f", "lavfi", "-i", "color=red:size=160x120:rate=10:duration=0.5[a];"
                        + "color=blue:size=160x120:rate=10:duration=0.5[b];[a][b]concat[out0]",
                "-f", "lavfi", "-i", "aevalsrc=t*sin(2*PI*440*t):d=1", "-pix_fmt", "yuv420p", in);
        MainActivity main = pickFromHome("视频倒放", 1, in);
        ActivityController<VideoUpendAcitivty> tool = startTool(main, VideoUpendAcitivty.class);
        runTool(tool.get(), R.id.compress_btn, R.id.savevideo_btn);
        File out = onlyOutput("upend.mp4");
        // Reversed, blue comes first and red last.
        assertTrue(isBlue(pixel(out, 0.1, "scale=1:1")));
        assertTrue(isRed(pixel(out, 0.8, "scale=1:1")));
        // Decodes the output's audio to mono 16-bit PCM at 8000 Hz on stdout.
        byte[] pcm = ffmpeg("-i", out.getPath(), "-f", "s16le", "-ac", "1", "-ar", "8000", "-");
        // The first quarter must be over twice as loud as the last quarter, because the rising
        // tone now falls.
        assertTrue(loudness(pcm, 0, pcm.length / 4) > 2 * loudness(pcm, pcm.length * 3 / 4, pcm.length));
    }

    @Test
    public void cropWritesTheDraggedRectangle() throws Exception {
        String in = makeVideo("in.mp4", "testsrc=size=320x240:rate=10:duration=1", false);
        // Started directly with the path, skipping the home picker.
        ActivityController<VideoCropActivity> tool = startWithVideo(VideoCropActivity.class, in);
        // Dragging from (20,20) to (120,100) spans 100 x 80, the output size checked below.
        drag(tool.get(), 20, 20, 120, 100);
        runTool(tool.get(), R.id.cropv_btn, R.id.savevideo_btn);
        assertEquals("编辑完成", ShadowToast.getTextOfLatestToast());
        assertEquals("100,80", videoSize(onlyOutput("out.mp4")));
    }

    @Test
    public void watermarkRemovalPaintsOverTheDraggedRectangle() throws Exception {
        // A blue frame with a red 40x40 box at (40,40); the space in the file name must survive as
        // one path.
        String in = makeVideo("my clip.mp4",
                "color=blue:size=320x240:rate=10:duration=1,drawbox=x=40:y=40:w=40:h=40:color=red:t=fill", false);
        ActivityController<VideoWatermarkActivity> tool = startWithVideo(VideoWatermarkActivity.class, in);
        // Dragging from (30,30) to (90,90) covers the box's interior around (70,70).
        drag(tool.get(), 30, 30, 90, 90);
        runTool(tool.get(), R.id.watermark_btn, R.id.savevideo_btn);
        File out = onlyOutput("watermark.mp4");
        assertEquals("320,240", videoSize(out));
        // The 2x2 crop at (70,70) is red in the input and blue in the output, so the box area was
        // painted over.
        assertTrue(isRed(pixel(new File(in), 0.5, "crop=2:2:70:70")));
        assertTrue(isBlue(pixel(out, 0.5, "crop=2:2:70:70")));
    }

    @Test
    public void toolsRefuseMissingChoicesAndSurviveFfmpegFailure() throws Exception {
        String in = makeVideo("in.mp4", "testsrc=size=320x240:rate=10:duration=1", false);
        // Merge needs two videos.
        MainActivity main = pickFromHome("视频合成", 5, in);
        // With one video picked, merge shows a toast and starts no tool.
        assertEquals("亲,最少需要选择两段视频哦~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Rotation needs an angle; crop and watermark removal need a dragged rectangle.
        Activity rotate = startWithVideo(RotationVideoAvtivity.class, in).get();
        rotate.findViewById(R.id.compress_btn).performClick();
        assertEquals("请选择需要旋转的度数", ShadowToast.getTextOfLatestToast());
        Activity crop = startWithVideo(VideoCropActivity.class, in).get();
        crop.findViewById(R.id.cropv_btn).performClick();
        assertEquals("请触摸滑块选择需要裁减的位置", ShadowToast.getTextOfLatestToast());
        Activity watermark = startWithVideo(VideoWatermarkActivity.class, in).get();
        watermark.findViewById(R.id.watermark_btn).performClick();
        assertEquals("请触摸滑块选择需要去水印的位置", ShadowToast.getTextOfLatestToast());
        // None of the refused actions opened a progress dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // An unreadable input: the dialog closes and no save button appears.
        File broken = new File(storage, "broken.mp4");
        // Text bytes under a .mp4 name, so ffmpeg fails on this input.
        java.nio.file.Files.write(broken.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        Activity compress = startWithVideo(CompressVideoActivity.class, broken.getPath()).get();
        compress.findViewById(R.id.compress_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // When ffmpeg fails, the dialog is dismissed and the save button stays hidden.
        waitFor(() -> !dialog.isShowing());
        assertEquals(View.GONE, compress.findViewById(R.id.savevideo_btn).getVisibility());
    }

    /**
     * Launches the app, taps the home tile, checks the picker it opens and hands back paths as the
     * picker does.
     */
    private MainActivity pickFromHome(String tile, int maxCount, String... paths) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The tiles take one tap a second.
        Thread.sleep(1100);
        tapTile(main, tile);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(maxCount, picker.getIntExtra(ImagePickerActivity.EXTRA_MAX_COUNT, 0));
        // Answers with RESULT_OK and a selectItems list, the same shape of result the real picker
        // returns in the compress test.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(paths))));
        idle();
        return main;
    }

    private static void tapTile(Activity main, String text) {
        View view = findText(main.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the matching label to the nearest ancestor with a click listener, which is
        // the tile itself; one must exist above the label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static <T extends Activity> ActivityController<T> startTool(Activity main, Class<T> tool) {
        // Takes the next intent started from the given activity, checks that it targets the tool,
        // and builds the tool from it so its extras arrive unchanged.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(tool.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(tool, intent).setup();
        idle();
        return controller;
    }

    private static <T extends Activity> ActivityController<T> startWithVideo(Class<T> tool, String path) {
        // A plain Activity starts the tool, so the tool receives only the imgPath extra.
        return startTool(Robolectric.buildActivity(Activity.class).setup().get(), tool, path);
    }

    private static <T extends Activity> ActivityController<T> startTool(Activity from, Class<T> tool, String path) {
        // The start is only recorded, and the two-argument startTool then builds the tool from
        // that intent.
        from.startActivity(new Intent(from, tool).putExtra("imgPath", path));
        return startTool(from, tool);
    }

    /**
     * Clicks the tool's button and waits for ffmpeg until the result button shows.
     */
    private static View runTool(Activity tool, int runId, int resultId) throws Exception {
        View result = tool.findViewById(resultId);
        // The result button must start hidden, because its showing later marks that ffmpeg has
        // finished.
        assertEquals(View.GONE, result.getVisibility());
        tool.findViewById(runId).performClick();
        // The click opens a progress dialog, which must be closed once the result shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return result;
    }

    private static void drag(Activity tool, float x0, float y0, float x1, float y1) {
        CropView cropView = tool.findViewById(R.id.circle_view);
        // One gesture: down, move and up share one down time, 50 ms apart, and it ends at the
        // move's point.
        long t = SystemClock.uptimeMillis();
        cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 60 second limit; each round sleeps 50 ms and then runs the main looper, so results
        // posted from background threads land.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File onlyOutput(String suffix) {
        // Matches output names by suffix in CropVideo and requires exactly one match.
        File[] files = new File(storage, "CropVideo").listFiles((dir, name) -> name.endsWith(suffix));
        assertEquals(1, files.length);
        return files[0];
    }

    /**
     * Writes a one-source video (plus a tone) on storage, telling the screens its size as
     * Android's metadata reader would.
     */
    private String makeVideo(String name, String source, boolean sound) throws Exception {
        File file = new File(storage, name);
        file.getParentFile().mkdirs();
        // The video comes from the lavfi source; with sound, a sine of the same duration is added
        // as a second input.
        ArrayList<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", source));
        if (sound) {
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + duration(source)));
        }
        // Pixel format and output path come last, after all the inputs.
        args.addAll(Arrays.asList("-pix_fmt", "yuv420p", file.getPath()));
        ffmpeg(args.toArray(new String[0]));
        // The probed width and height are registered under the file's path, so
        // MediaMetadataRetriever in the screens reports the real size.
        String[] size = videoSize(file).split(",");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        return file.getPath();
    }

    private static String duration(String source) {
        // Pulls the number after duration= out of a filter string:
        // "testsrc=size=320x240:rate=10:duration=1" gives "1", and a string without duration=
        // comes back unchanged.
        return source.replaceAll(".*duration=([0-9.]+).*", "$1");
    }

    private static String videoSize(File file) throws Exception {
        // Prints the first video stream's size as "W,H", for example "320,240".
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", file.getPath())).trim();
    }

    private static double duration(File file) throws Exception {
        // The container's duration in seconds.
        return Double.parseDouble(new String(run("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "csv=p=0", file.getPath())).trim());
    }

    /**
     * One RGB pixel of the frame at the given second, picked out by a crop/scale filter.
     */
    private static int[] pixel(File file, double second, String filter) throws Exception {
        // -ss before -i seeks to the given second; one frame is filtered and written as raw rgb24
        // to stdout, and its first three bytes are the first pixel.
        byte[] rgb = ffmpeg("-ss", String.valueOf(second), "-i", file.getPath(), "-frames:v", "1",
                "-vf", filter, "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // & 0xff turns the signed bytes into values from 0 to 255.
        return new int[]{rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff};
    }

    private static boolean isRed(int[] rgb) {
        // The loose thresholds leave room for colour shifts after encoding.
        return rgb[0] > 180 && rgb[2] < 80;
    }

    private static boolean isBlue(int[] rgb) {
        return rgb[2] > 180 && rgb[0] < 80;
    }

    /**
     * Mean absolute sample of 16-bit little-endian PCM between two byte offsets.
     */
    private static double loudness(byte[] pcm, int from, int to) {
        long sum = 0;
        // from & ~1 rounds the start down to an even offset to keep samples aligned; each sample
        // is a low byte followed by a high byte that carries the sign.
        for (int i = from & ~1; i + 1 < to; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        }
        // Divides by the number of samples in the range: bytes 0 to 4000 hold 2000 samples.
        return sum / (double) ((to - from) / 2);
    }

    private static byte[] ffmpeg(String... args) throws Exception {
        // -v error keeps ffmpeg quiet, and -y overwrites existing outputs without asking.
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        return run(cmd.toArray(new String[0]));
    }

    private static byte[] run(String... cmd) throws Exception {
        // stderr goes to the test's own stderr, and stdout is read to the end before waiting, so a
        // large output cannot stall the process.
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        // A non-zero exit fails the test, with the command in the message.
        assertEquals(Arrays.toString(cmd), 0, process.waitFor());
        return out.toByteArray();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; returns null
     * if none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
