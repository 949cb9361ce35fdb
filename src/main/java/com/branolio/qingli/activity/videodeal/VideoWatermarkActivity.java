/*
 * Lets the user draw a rectangle over a video and removes what lies under it by running a delogo
 * filter through EpEditor, then previews and optionally keeps the result. initData sizes the
 * container, the player and the crop view to the video's pixel size. The crop view's callback
 * stores the rectangle in four fields, and the watermark button builds the filter command from
 * them. EpEditor callbacks post messages to a Handler that drives the progress dialog and, on
 * success, switches the player to the output file. The output survives onDestroy only if the save
 * button was pressed first.
 */
package com.branolio.qingli.activity.videodeal;

import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.qlh.crop.cropviewlibrary.view.CropView;
import com.branolio.qingli.R;
import com.branolio.qingli.mvp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public class VideoWatermarkActivity extends BaseActivity implements View.OnClickListener, OnPreparedListener, OnCompletionListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    private Button playv_btn, watermark_btn, savevideo_btn;
    private VideoView video_view;
    private RelativeLayout videoview_fmenu;
    private CropView cropView;
    private String imgPath;//传过来的视频地址
    /**
     * Becomes true once the handler has applied the first progress message; until then onProgress
     * replaces any value above 1 with 0.
     */
    private boolean isFirstLoad;
    /**
     * Crop rectangle as last reported by the crop view's border callback; all four still at zero
     * means nothing has been reported yet.
     */
    private int videoCropX, videoCropW, videoCropY, videoCropH;
    /**
     * Set by the save button; onDestroy deletes outVideoPath unless this is true.
     */
    private boolean isSaved;
    /**
     * Output file of the latest run, set in VideoWaterNow; null before the first run.
     */
    private String outVideoPath;
    private ProgressDialog mProgressDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        video_view = findViewById(R.id.video_view);
        cropView = findViewById(R.id.circle_view);
        playv_btn = findViewById(R.id.playv_btn);
        videoview_fmenu = findViewById(R.id.videoview_fmenu);
        watermark_btn = findViewById(R.id.watermark_btn);
        savevideo_btn = findViewById(R.id.savevideo_btn);
        //实例化ProgressDialog
        mProgressDialog = new ProgressDialog(this);
        //设置ProgressDialog能显示的最大进度
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The handler scales a 0..1 progress fraction by 100, which matches this maximum.
        mProgressDialog.setMax(100);
        //设置ProgressDialog点击空白处不可取消
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("正在处理");
    }

    @Override
    protected void initData() {
        toolbar_title.setText("视频去水印");
        iv_back.setVisibility(View.VISIBLE);
        imgPath = getIntent().getStringExtra("imgPath");
        // Without a path nothing is loaded and the views keep the sizes from the layout file.
        if (!TextUtils.isEmpty(imgPath)) {
            video_view.setVideoURI(Uri.parse(imgPath));
            video_view.setOnPreparedListener(this);
            video_view.setOnCompletionListener(this);
            //获取视频的宽高
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(imgPath);
                String videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // The container, the player and the crop view all get the video's pixel width and
                // height, so the crop view spans the same size as the frame and its rectangle can
                // go straight into the delogo filter. Example: a 720x1280 video gives each view
                // 720x1280.
                RelativeLayout.LayoutParams videofl = (RelativeLayout.LayoutParams) videoview_fmenu.getLayoutParams();
                // A missing or non-numeric value makes Integer.valueOf throw
                // NumberFormatException, a subclass of IllegalArgumentException, so the catch
                // below also ends the sizing at that point.
                videofl.width = Integer.valueOf(videoWidth);
                videofl.height = Integer.valueOf(videoHeight);
                videofl.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoview_fmenu.setLayoutParams(videofl);
                RelativeLayout.LayoutParams videolp = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                videolp.width = Integer.valueOf(videoWidth);
                videolp.height = Integer.valueOf(videoHeight);
                video_view.setLayoutParams(videolp);
                RelativeLayout.LayoutParams croplp = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
                croplp.width = Integer.valueOf(videoWidth);
                croplp.height = Integer.valueOf(videoHeight);
                cropView.setLayoutParams(croplp);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        playv_btn.setOnClickListener(this);
        watermark_btn.setOnClickListener(this);
        savevideo_btn.setOnClickListener(this);
        cropView.setOnImageDetailsSizeChanggedl(new CropView.OnImageDetailsSizeChanggedl() {
            @Override
            public void onBorderSizeChangged(int cropViewX, int cropViewY, int cropViewWidth, int cropViewHeight) {
                // Every border change overwrites all four values, so VideoWaterNow always uses the
                // latest rectangle.
                videoCropX = cropViewX;
                videoCropY = cropViewY;
                videoCropW = cropViewWidth;
                videoCropH = cropViewHeight;
                Log.d("mrs", "===========X=====" + cropViewX);
                Log.d("mrs", "===========Y=====" + cropViewY);
                Log.d("mrs", "===========宽=====" + cropViewWidth);
                Log.d("mrs", "===========高=====" + cropViewHeight);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videwatermark;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.playv_btn:
                // Play and pause share one button, and its label shows the action the next tap
                // will take.
                if (video_view.isPlaying()) {
                    playv_btn.setText("播放");
                    video_view.pause();
                } else {
                    playv_btn.setText("暂停");
                    video_view.start();
                }
                break;
            case R.id.watermark_btn:
                // Only the all-zero state is rejected, because it means the crop view has never
                // reported. Any other rectangle, however small, starts a run.
                if (videoCropW == 0 && videoCropH == 0 && videoCropX == 0 && videoCropY == 0) {
                    ToastUtils.show("请触摸滑块选择需要去水印的位置");
                } else {
                    VideoWaterNow();
                }
                break;
            case R.id.savevideo_btn:
                ToastUtils.show("保存成功");
                //通知系统相册刷新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outVideoPath)));
                isSaved=true;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("mrs", "============onDestroy===========");
        // Stops any run still in progress before an unsaved output is deleted below.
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

    @Override
    public void onPrepared() {

    }

    /**
     * 视频播放完成监听
     */
    @Override
    public void onCompletion() {
        // Resets the label so the next tap on the toggle starts playback again.
        playv_btn.setText("播放");
    }

    /**
     * 开始去水印
     */
    public void VideoWaterNow() {
        // Each run starts the dialog at 0, because progress messages only ever set it forward from
        // there.
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
        String videoPath = Environment.getExternalStorageDirectory().getPath() + "/" + "CropVideo" + "/";
        File file = new File(videoPath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        //保存视频文件
        outVideoPath = videoPath + System.currentTimeMillis() + "watermark.mp4";
        // With x=10, y=20, w=100 and h=50 the filter reads delogo=x=10:y=20:w=100:h=50:show=0.
        // Setting show=0 keeps the filter from drawing the rectangle's outline on the output.
        String[] cmd = {"-i", imgPath, "-filter_complex", "delogo=x=" + videoCropX + ":y=" + videoCropY + ":w=" + videoCropW + ":h=" + videoCropH + ":show=0", outVideoPath};
        Log.d("mrs", "=================cmd========" + TextUtils.join(" ", cmd));
        // The source duration is passed along with the command, and onProgress reports a fraction
        // that the handler turns into a percentage.
        long duration = VideoUitls.getDuration(imgPath);
        try {
            EpEditor.execCmd(cmd, duration, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    Log.d("mrs", "=======onSuccess========");
                    MobclickAgent.onEvent(VideoWatermarkActivity.this, "videowatermark_success");
                    // Success goes to the handler as what=1 with the output path, and the view
                    // changes happen in the handler.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = outVideoPath;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure() {
                    Log.d("mrs", "=======onFailure========");
                    MobclickAgent.onEvent(VideoWatermarkActivity.this, "videowatermark_error");
                    mProgressDialog.dismiss();
                }

                @Override
                public void onProgress(float progress) {
                    Log.d("mrs", "=======onProgress========" + progress);
                    // Before the first progress message has been handled, values above 1 become 0
                    // so the dialog starts from zero. After that, values pass through unchanged.
                    if (!isFirstLoad && progress > 1) {
                        progress = 0;
                    }
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = progress;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so it handles messages on
     * the main looper. A message with what=1 carries the output path and what=2 carries a float
     * progress.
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
                    // The player switches to the output file for preview, and the watermark button
                    // gives way to the save button.
                    video_view.setVideoURI(Uri.parse((String) msg.obj));
                    watermark_btn.setVisibility(View.GONE);
                    savevideo_btn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    isFirstLoad = true;
                    float progress = (float) msg.obj;
                    // A progress of 0.42 becomes 42 on the 0 to 100 dialog.
                    mProgressDialog.setProgress((int) (progress * 100));
                    break;
            }
        }

    };


}
