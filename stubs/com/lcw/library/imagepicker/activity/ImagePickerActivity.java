// Stand-in for the image picker library's com.lcw.library.imagepicker.activity.ImagePickerActivity
// (the library is not served by any registry). Its screen is built in code.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the images and/or videos on external storage, newest first, each with its thumbnail, path
 * and a check box. Confirm returns the checked paths, in the order checked, as "selectItems".
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_IMAGE = "showImage";
    public static final String EXTRA_SHOW_VIDEO = "showVideo";
    public static final String EXTRA_SINGLE_TYPE = "singleType";
    public static final String EXTRA_MAX_COUNT = "maxCount";

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv", ".rmvb", ".flv"};

    private boolean showImage, showVideo, singleType;
    private int maxCount;
    private List<File> mediaFiles = new ArrayList<>();
    private ArrayList<String> selectItems = new ArrayList<>();
    private Button confirmBtn;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showImage = intent.getBooleanExtra(EXTRA_SHOW_IMAGE, true);
        showVideo = intent.getBooleanExtra(EXTRA_SHOW_VIDEO, true);
        singleType = intent.getBooleanExtra(EXTRA_SINGLE_TYPE, false);
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1);

        findMedia(Environment.getExternalStorageDirectory());
        Collections.sort(mediaFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleTv = new TextView(this);
        titleTv.setText(intent.getStringExtra(EXTRA_TITLE));
        titleTv.setTextSize(18);
        root.addView(titleTv);
        confirmBtn = new Button(this);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", selectItems));
                finish();
            }
        });
        root.addView(confirmBtn);
        ListView listView = new ListView(this);
        adapter = new MediaAdapter(ImagePicker.getInstance().getImageLoader());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mediaFiles.get(position).getPath());
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
    }

    /**
     * Walks dir and its sub-folders for files of the shown kinds.
     */
    private void findMedia(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findMedia(file);
            } else if ((showImage && hasSuffix(file.getName(), IMAGE_SUFFIXES))
                    || (showVideo && hasSuffix(file.getName(), VIDEO_SUFFIXES))) {
                mediaFiles.add(file);
            }
        }
    }

    private static boolean hasSuffix(String name, String[] suffixes) {
        for (String suffix : suffixes) {
            if (name.toLowerCase().endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unchecks a checked path; checks another one unless maxCount are checked already or, with
     * singleType, it is of the other kind than those checked.
     */
    private void toggle(String path) {
        if (selectItems.contains(path)) {
            selectItems.remove(path);
        } else if (selectItems.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
        } else if (singleType && !selectItems.isEmpty()
                && hasSuffix(selectItems.get(0), VIDEO_SUFFIXES) != hasSuffix(path, VIDEO_SUFFIXES)) {
            Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
        } else {
            selectItems.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirmBtn.setText("确定(" + selectItems.size() + "/" + maxCount + ")");
    }

    /**
     * Rows of thumbnail, path and check box.
     */
    private class MediaAdapter extends BaseAdapter {
        private ImageLoader imageLoader;

        MediaAdapter(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        @Override
        public int getCount() {
            return mediaFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return mediaFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(ImagePickerActivity.this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            ImageView thumb = new ImageView(ImagePickerActivity.this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(thumb, new LinearLayout.LayoutParams(size, size));
            TextView pathTv = new TextView(ImagePickerActivity.this);
            row.addView(pathTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            CheckBox checkBox = new CheckBox(ImagePickerActivity.this);
            // The row takes the click, so the box only shows the state.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            row.addView(checkBox);

            String path = mediaFiles.get(position).getPath();
            pathTv.setText(path);
            checkBox.setChecked(selectItems.contains(path));
            if (imageLoader != null) {
                imageLoader.loadImage(thumb, path);
            }
            return row;
        }
    }
}
