/*
 * Drives the Workplace tab end to end. Records are written to the database as an export would
 * write them, MainActivity is opened on the photo sub-tab, and that list is checked for opening,
 * selecting, sharing, renaming and deleting its one record. The list helper finds each sub-tab's
 * RecyclerView by walking the activity's fragments and their child fragments. stored reads a
 * record back by absolute path to confirm that each action reached the database. The records
 * persist from step to step, so the order of the actions inside the test matters.
 */
package com.branolio.qingli.activity.main.workplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.MainActivity;
import com.branolio.qingli.bean.FileInfo;
import com.branolio.qingli.utils.DBFlowUtils;
import com.branolio.qingli.utils.FileUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 8: the Workplace tab's sub-tabs list the exported records of their kind; a tap opens the
 * file, the check icon selects it, and share, rename and delete act on the selection and reach
 * the database.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkPlaceFragmentTest {

    @After
    public void resetIndex() {
        // Restores the shared main-tab index that the test sets to 1, so later tests open on Home.
        MyApplication.setMainIndex(0);
    }

    private static void idle() {
        // Runs every queued main-looper task, so posted list and fragment updates land before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts a file on external storage and stores it as a file screen's export does.
     */
    private static File export(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Three bytes give the file real content before its FileInfo is built from it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        FileInfo fileInfo = FileUtil.getFileInfoFromFile(file);
        // Stored with its check flag set, yet the share attempt below still finds nothing selected
        // on the freshly opened list.
        fileInfo.setIsCheck(true);
        List<FileInfo> list = new ArrayList<>();
        list.add(fileInfo);
        // Inserts through the list-based database helper, one record per call.
        DBFlowUtils.inserFileListModle(list);
        return file;
    }

    /**
     * Searches two levels, the top-level tab fragments and then the fragments each tab hosts, and
     * returns the first instance of page; if none matches, it throws AssertionError.
     */
    private static RecyclerView list(MainActivity activity, Class<?> page, int listId) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                if (page.isInstance(fragment)) {
                    return fragment.getView().findViewById(listId);
                }
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out, so the
        // position must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Matches the record id against the file's absolute path and returns null once the record is
     * gone, which the delete step checks.
     */
    private static FileInfo stored(File file) {
        for (FileInfo fileInfo : DBFlowUtils.getAllFileInfoModelFromDBF()) {
            if (fileInfo.getId().equals(file.getAbsolutePath())) {
                return fileInfo;
            }
        }
        return null;
    }

    @Test
    public void subTabsListExportedFilesAndActOnTheCheckedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // One file of each kind, under the folder its sub-tab lists, makes four records; the count
        // after deletion relies on this.
        File voice = export("tencent/MicroMsg/voice/a.amr");
        File photo = export("tencent/MicroMsg/image/b.jpg");
        File doc = export("Download/c.pdf");
        File video = export("tencent/MicroMsg/video/d.mp4");

        // As the file screens' title-bar right text does: the Workplace tab, sub-tab 图片.
        MyApplication.setMainIndex(1);
        // MainActivity reads the sub-tab from this extra, and after idling the photo page must be
        // attached for list() to find it.
        Intent intent = new Intent(app, MainActivity.class).putExtra("WORKFRAGMET_INDEX", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        RecyclerView photos = list(activity, PhotoFragment.class, R.id.rlv_photo);
        // Only the .jpg record shows, so the photo page picks its kind out of the four stored
        // records.
        assertEquals(1, photos.getAdapter().getItemCount());

        // A tap on the row body opens the file with ACTION_VIEW on a file URI and does not select
        // it.
        row(photos, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(photo), view.getData());

        // Sharing before any row is checked only shows a toast and starts nothing.
        activity.findViewById(R.id.rb_fenxiang).performClick();
        assertEquals("请至少选择一个文件", ShadowToast.getTextOfLatestToast());
        row(photos, 0).findViewById(R.id.rb_sonRadioButton).performClick();
        idle();
        ImageView check = row(photos, 0).findViewById(R.id.rb_sonRadioButton);
        // The checked state is read from the resource id of the row icon's drawable after the
        // looper runs.
        assertEquals(R.drawable.icon_dagou_checked, shadowOf(check.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.rb_fenxiang).performClick();
        // The chooser is read from the application shadow rather than the activity's.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped SEND intent carries the checked file as EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Rename: an empty name is refused and the dialog stays; a name reaches the stored record.
        activity.findViewById(R.id.rb_chongminming).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_input_reason);
        // The rename dialog opens filled with the current file name.
        assertEquals("b.jpg", name.getText().toString());
        name.setText("");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("holiday.jpg");
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("文件重命名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("holiday.jpg", stored(photo).getFileName());
        // The other records keep their names, so the rename touches only the checked record.
        assertEquals("c.pdf", stored(doc).getFileName());

        // Delete acts on the photo, which is still checked: its row and record go, leaving 3 of
        // the 4 records.
        activity.findViewById(R.id.rb_shanchu).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, photos.getAdapter().getItemCount());
        assertNull(stored(photo));
        assertEquals(3, DBFlowUtils.getAllFileInfoModelFromDBF().size());

        // The other sub-tabs each list their own kind.
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Each row holds the sub-tab position, page class, list id and the file expected as its
        // only row; positions 0, 2 and 3 surround the photo tab at 1.
        Object[][] pages = {{0, YuyinFragment.class, R.id.rlv_yuying, voice},
                {2, DocFragment.class, R.id.rlv_doc, doc}, {3, ShipingFragment.class, R.id.rlv_shiping, video}};
        for (Object[] page : pages) {
            // Selecting a tab and then idling lets the pager attach that page before list() looks
            // for it.
            tabs.getTabAt((Integer) page[0]).select();
            idle();
            RecyclerView files = list(activity, (Class<?>) page[1], (Integer) page[2]);
            assertEquals(1, files.getAdapter().getItemCount());
            TextView title = row(files, 0).findViewById(R.id.tv_content);
            // The row title is the bare file name, without its folder.
            assertEquals(((File) page[3]).getName(), title.getText().toString());
        }
    }
}
