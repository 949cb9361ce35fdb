/*
 * Robolectric tests of the cleanup screens: each test writes small files under external storage
 * with chosen sizes and modification minutes, taps a Home tile of a freshly launched MainActivity,
 * and opens the started screen with openAndScan so its scan has finished. Assertions compare the
 * screen's list with the expected paths in order, then drive the bottom bar and check toasts,
 * files on disk, the database, dialogs and started intents. MyApplication's main index is shared
 * state, so it is set before each launch.
 */
package com.branolio.qingli.activity;

import static com.branolio.qingli.Screens.check;
import static com.branolio.qingli.Screens.file;
import static com.branolio.qingli.Screens.launchMain;
import static com.branolio.qingli.Screens.list;
import static com.branolio.qingli.Screens.openAndScan;
import static com.branolio.qingli.Screens.paths;
import static com.branolio.qingli.Screens.tap;
import static com.branolio.qingli.Screens.tapHomeTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.MainActivity;
import com.branolio.qingli.activity.photo.PhotoActivity;
import com.branolio.qingli.activity.shiping.ShipingActivity;
import com.branolio.qingli.activity.wenjian.WenjianActivity;
import com.branolio.qingli.activity.yuyin.YuyinActivity;
import com.branolio.qingli.bean.FileInfo;
import com.branolio.qingli.utils.DBFlowUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Jobs 4 to 7: the cleanup screens started from the Home tiles, scanning files put on external
 * storage, and the rules of their bottom bar and title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Index 0 puts the Home tab on screen, where tapHomeTile searches the decor view for
        // tiles; the right-text taps in another test set it to 1.
        MyApplication.setMainIndex(0);
        main = launchMain(null);
    }

    @Test
    public void photoTileListsPicturesNewestFirstAndDeleteRemovesCheckedFromDiskAndList() throws Exception {
        // Minutes 0, 120 and 60 set the modification times, so newest first the order is b.PNG,
        // c.gif, a.jpg; b.PNG is listed even though it sits in a subfolder and has an upper-case
        // extension.
        File old = file("tencent/MicroMsg/a.jpg", 10, 0);
        File newest = file("tencent/MobileQQ/sub/b.PNG", 10, 120);
        File middle = file("tencent/MicroMsg/2020/c.gif", 10, 60);
        // None of these three is listed, though all are the newest: a .txt, a name whose last
        // extension is .bak, and a picture outside the tencent folders.
        file("tencent/MicroMsg/d.txt", 10, 200);
        file("tencent/MicroMsg/e.jpg.bak", 10, 200);
        file("Download/f.jpg", 10, 200);

        PhotoActivity screen = openAndScan(PhotoActivity.class, tapHomeTile(main, "图片"));
        assertEquals(paths(newest, middle, old), paths(screen));

        // Position 0 is b.PNG, the newest file, since the list is sorted newest first.
        check(screen, R.id.bigrecyclerView, 0, R.id.rb_sonRadioButton);
        tap(screen, R.id.rb_shanchu);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(newest.exists());
        assertTrue(old.exists() && middle.exists());
        // The deleted row also leaves the screen's list, which keeps c.gif before a.jpg.
        assertEquals(paths(middle, old), paths(screen));
    }

    @Test
    public void voiceTilesScanTheirOwnFolderAndExportReachesTheDatabase() throws Exception {
        // The WeChat tile lists only audio under MicroMsg, a.amr in voice/ and b.MP3, newest
        // first; the .mp4 and QQ's .wav are left out.
        File amr = file("tencent/MicroMsg/voice/a.amr", 10, 0);
        File mp3 = file("tencent/MicroMsg/b.MP3", 10, 60);
        file("tencent/MicroMsg/c.mp4", 10, 90);
        File wav = file("tencent/MobileQQ/q.wav", 10, 30);

        YuyinActivity weixin = openAndScan(YuyinActivity.class, tapHomeTile(main, "微信语音"));
        assertEquals("微信语音", ((TextView) weixin.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(paths(mp3, amr), paths(weixin));

        // Exporting with nothing checked is refused with a toast.
        tap(weixin, R.id.rb_daochu);
        assertEquals("请至少选择一个文件", ShadowToast.getTextOfLatestToast());
        // Position 1 is a.amr, the older of the two.
        check(weixin, R.id.recyclerView, 1, R.id.cb_file);
        tap(weixin, R.id.rb_daochu);
        assertEquals("导出成功", ShadowToast.getTextOfLatestToast());
        // Only the checked file reaches the database.
        assertEquals(paths(amr), pathsOf(DBFlowUtils.getAllFileInfoModelFromDBF()));

        YuyinActivity qq = openAndScan(YuyinActivity.class, tapHomeTile(main, "QQ语音"));
        // The QQ screen's title differs in case from its tile label, and the screen lists only the
        // wav under MobileQQ.
        assertEquals("qq语音", ((TextView) qq.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(paths(wav), paths(qq));
    }

    @Test
    public void videoTileScansTencentAndCropVideoAndDetailsNeedExactlyOne() throws Exception {
        // 1536 bytes is 1.5 × 1024, which the details show as 1.50KB; minutes 90, 60 and 30 order
        // the list as crop, rmvb, avi.
        File crop = file("CropVideo/x.mp4", 1536, 90);
        File avi = file("tencent/MicroMsg/y.AVI", 10, 30);
        File rmvb = file("tencent/MobileQQ/z.rmvb", 10, 60);
        // Audio in a tencent folder stays out of the video list.
        file("tencent/MicroMsg/w.mp3", 10, 120);

        ShipingActivity screen = openAndScan(ShipingActivity.class, tapHomeTile(main, "视频"));
        assertEquals(paths(crop, rmvb, avi), paths(screen));

        // Details needs exactly one check: none gives one toast, two give another.
        tap(screen, R.id.rb_xiangqing);
        assertEquals("至少选择一个文件", ShadowToast.getTextOfLatestToast());
        check(screen, R.id.recyclerView, 0, R.id.cb_file);
        check(screen, R.id.recyclerView, 1, R.id.cb_file);
        tap(screen, R.id.rb_xiangqing);
        assertEquals("最多选择一个文件", ShadowToast.getTextOfLatestToast());
        // The latest dialog is not showing, so no details dialog was opened for two checks.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reselect clears every check, so one new check is the only one.
        tap(screen, R.id.rb_chongxuan);
        for (FileInfo fileInfo : list(screen)) {
            assertFalse(fileInfo.getIsCheck());
        }
        // Position 0 is x.mp4, the newest.
        check(screen, R.id.recyclerView, 0, R.id.cb_file);
        tap(screen, R.id.rb_xiangqing);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The expected time is built from the file's own modification time with the same pattern
        // and the default locale.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(crop.lastModified()));
        assertTrue(message, dialog.isShowing() && message.contains("x.mp4") && message.contains(crop.getAbsolutePath())
                && message.contains("1.50KB") && message.contains(time));
    }

    @Test
    public void documentTileListsDocumentsAndSendSharesExactlyOne() throws Exception {
        // r.PDF at minute 30 and s.docx at minute 60 give the order docx, pdf; the .jpg and the
        // name ending in .tmp stay out.
        File pdf = file("tencent/MicroMsg/r.PDF", 10, 30);
        File docx = file("tencent/MobileQQ/s.docx", 10, 60);
        file("tencent/MicroMsg/u.jpg", 10, 90);
        file("tencent/MicroMsg/v.doc.tmp", 10, 90);

        WenjianActivity screen = openAndScan(WenjianActivity.class, tapHomeTile(main, "文件"));
        assertEquals(paths(docx, pdf), paths(screen));

        tap(screen, R.id.rb_fasong);
        assertEquals("请至少选择一个文件", ShadowToast.getTextOfLatestToast());
        check(screen, R.id.recyclerView, 0, R.id.cb_file);
        check(screen, R.id.recyclerView, 1, R.id.cb_file);
        // Two checks refuse sending, and no activity is started.
        tap(screen, R.id.rb_fasong);
        assertEquals("只能选择一个文件", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Tapping row 0 again unchecks s.docx, leaving only r.PDF at row 1 checked.
        check(screen, R.id.recyclerView, 0, R.id.cb_file);
        tap(screen, R.id.rb_fasong);
        // The send is wrapped in a chooser whose inner intent carries the file URI of r.PDF as its
        // stream.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rightTextOpensWorkplaceOnTheScreensSubTab() {
        // The array position equals the Workplace sub-tab each screen must request: voice 0,
        // picture 1, document 2, video 3.
        Class<?>[] screens = {YuyinActivity.class, PhotoActivity.class, WenjianActivity.class, ShipingActivity.class};
        Intent intent = null;
        for (int subTab = 0; subTab < screens.length; subTab++) {
            // Reset each round, so the later check that the index is 1 proves this screen's tap
            // set it.
            MyApplication.setMainIndex(0);
            // Built without an intent and without waiting for a scan, since only the title bar's
            // right text is tapped.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[subTab]).setup().get();
            tap(screen, R.id.common_right_tv);
            intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // The extra key is spelled exactly as the app spells it.
            assertEquals(subTab, intent.getIntExtra("WORKFRAGMET_INDEX", -1));
            assertEquals(1, MyApplication.getMainIndex());
            assertTrue(screen.isFinishing());
        }

        // Relaunching with the last intent, the video screen's, must open the Workplace tab with
        // pager item 3 visible.
        MainActivity workplace = launchMain(intent);
        assertTrue(((RadioButton) workplace.findViewById(R.id.rb_workplace)).isChecked());
        ViewPager pager = workplace.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(pager.isShown());
    }

    /**
     * Paths of database rows in the database's order; Screens.paths takes only screens or files.
     */
    private static java.util.List<String> pathsOf(java.util.List<FileInfo> fileInfos) {
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (FileInfo fileInfo : fileInfos) {
            paths.add(fileInfo.getFilePath());
        }
        return paths;
    }
}
