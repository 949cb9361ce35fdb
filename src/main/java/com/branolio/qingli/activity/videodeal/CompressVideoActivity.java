/*
 * Lets the user preview a video, re-encode it smaller with FFmpeg through EpEditor, watch the
 * result and keep it. The source path comes from the imgPath extra. CompressVideo writes a new
 * file under CropVideo on external storage, and its listener posts progress and success messages
 * to a handler, which updates the dialog and switches the player to the output. Saving asks the
 * media scanner to index the file and sets isSaved. Without that, onDestroy cancels any running
 * job and deletes the output. The save button only appears after a successful run, so outVideoPath
 * is set before it can be pressed.
 */
package com.branolio.qingli.activity.videodeal;

import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.branolio.qingli.R;
import com.branolio.qingli.mvp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class CompressVideoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    private VideoView video_view;
    private ImageView video_play_img;
    private Button compress_btn, savevideo_btn;
    private String imgPath;
    private String outVideoPath;
    private ProgressDialog mProgressDialog;
/**
 * isSaved keeps the output from being deleted in onDestroy. isFirstLoad becomes true once the
 * first progress message reaches the handler.
 */
private boolean isSaved, isFirstLoad;
    @Override
    public int getLayoutId() {
        return R.layout.activity_compress;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        video_view = findViewById(R.id.video_view);
        video_play_img = findViewById(R.id.video_play_img);
        compress_btn = findViewById(R.id.compress_btn);
        savevideo_btn = findViewById(R.id.savevideo_btn);
        // A horizontal 0 to 100 bar that the user can neither cancel nor dismiss by touching
        // outside. It stays up until the success or failure path closes it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("正在处理");
    }

    @Override
    protected void initData() {
        toolbar_title.setText("视频压缩");
        iv_back.setVisibility(View.VISIBLE);
        imgPath = getIntent().getStringExtra("imgPath");
        // Only a non-empty path is handed to the player. The play button is made visible only once
        // the player has prepared that source.
        if (!TextUtils.isEmpty(imgPath)) {
            video_view.setVideoURI(Uri.parse(imgPath));
            video_view.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    video_play_img.setVisibility(View.VISIBLE);
                }
            });
            video_view.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion() {

                }
            });
        }
        // Each touch toggles playback. While playing, it shows the play icon and pauses; otherwise
        // it shows the pause icon and starts. Returning false leaves the event unconsumed.
        video_play_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                video_view.setVisibility(View.VISIBLE);
                if (video_view.isPlaying()) {
                    video_play_img.setImageDrawable(getResources().getDrawable(R.drawable.video_play));
                    video_view.pause();
                } else {
                    video_play_img.setImageDrawable(getResources().getDrawable(R.drawable.video_pause));
                    video_view.start();
                }
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        compress_btn.setOnClickListener(this);
        savevideo_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.compress_btn:
                CompressVideo();
                break;
            case R.id.savevideo_btn:
                ToastUtils.show("保存成功");
                // The file already exists at outVideoPath. Saving only asks the media scanner to
                // index it and marks it to be kept.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outVideoPath)));
                isSaved=true;
                break;
        }
    }
    /**
     * Created with no Looper, so it runs on the thread that constructs the activity, and the
     * editor callbacks post their view changes through it. What 1 carries the output path in obj:
     * it closes the dialog, loads the result into the player and swaps the compress button for the
     * save button. What 2 carries a float fraction scaled to the dialog's range, so 0.42 becomes
     * 42.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mProgressDialog.setProgress(0);
                    video_view.setVisibility(View.VISIBLE);
                    mProgressDialog.dismiss();
                    video_view.setVideoURI(Uri.parse((String) msg.obj));
                    compress_btn.setVisibility(View.GONE);
                    savevideo_btn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                // Once set, it turns off the reset to zero in onProgress for the rest of the
                // activity's life.
                isFirstLoad=true;
                    float progress = (float) msg.obj;
                    mProgressDialog.setProgress((int) (progress * 100));
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("mrs", "============onDestroy===========");
        // Cancels any job still running, then removes the output unless the user saved it.
        // outVideoPath is still empty if no job was ever started, so nothing is touched then.
        EpEditor.cancel();
        if (!TextUtils.isEmpty(outVideoPath) && !isSaved) {
            try {
                File file = new File(outVideoPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void CompressVideo() {

        // The bar is reset before showing so a new run does not start from the last value.
        mProgressDialog.setProgress(0);
        mProgressDialog.show();

        // Output goes to a CropVideo folder at the root of external storage, created if it is
        // absent. The name is the current millisecond time plus a suffix, so a time of 123 gives
        // .../CropVideo/123compress.mp4.
        String temPath = Environment.getExternalStorageDirectory().getPath();
        String sdcardPath = temPath + File.separator + "CropVideo" + File.separator;
        File dirFile = new File(sdcardPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        outVideoPath = sdcardPath + System.currentTimeMillis() + "compress.mp4";
        // FFmpeg arguments: read imgPath, scale to 640x360, encode video with libx264 at 800000
        // bits per second, and write to outVideoPath.
        String[] cmd = {"-i", imgPath, "-s", "640x360", "-vcodec", "libx264", "-b", "800000", outVideoPath};
        Log.d("mrs", "===================cmd===========" + TextUtils.join(" ", cmd));
        EpEditor.execCmd(cmd, VideoUitls.getDuration(imgPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                Log.d("mrs", "=======onSuccess========");
                MobclickAgent.onEvent(CompressVideoActivity.this,"videcompress_success");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = outVideoPath;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                // A failure only closes the dialog. The compress button stays visible for another
                // try, and any partial file is still deleted by onDestroy unless saved.
                Log.d("mrs", "=======onFailure========");

                MobclickAgent.onEvent(CompressVideoActivity.this,"videcompress_error");
                mProgressDialog.dismiss();
            }

            @Override
            public void onProgress(float v) {
                // Until the handler has processed a progress message, any value above 1 is sent as
                // 0, so a first value of 3.5 shows as 0. Later values are passed on unchanged.
                Log.d("mrs", "=======onProgress========" + v);
                //解决fmpeg 进度问题
                if(!isFirstLoad && v > 1.0f){
                    v=0.0f;
                }
                Message msg = new Message();
                msg.what = 2;
                msg.obj = v;
                handler.sendMessage(msg);
            }
        });
    }


}
