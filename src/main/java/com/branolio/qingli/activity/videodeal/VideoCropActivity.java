/*
 * Lets the user draw a rectangle over a video, crops the video to that rectangle with EpEditor,
 * and then lets them preview and keep the result. The source path comes in as the "imgPath" extra,
 * and initData sizes the frame, player and CropView to the video's pixel dimensions. The CropView
 * listener keeps the latest border in the four videoCrop fields, and the crop button runs
 * cropVideo. Its editor callbacks post messages to the handler, which drives the progress dialog
 * and, on success, swaps the crop controls for the save button and plays the output. outCropPath
 * and isSaved are shared with onDestroy, which deletes the output unless save was pressed.
 */
package com.branolio.qingli.activity.videodeal;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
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
import android.widget.Toast;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.qlh.crop.cropviewlibrary.view.CropView;
import com.branolio.qingli.R;
import com.branolio.qingli.mvp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public class VideoCropActivity extends BaseActivity  implements View.OnClickListener, OnPreparedListener, OnCompletionListener{

    private Button playv_btn,cropv_btn,save_btn;
    private ImageView iv_back;
    private TextView toolbar_title;
    private CropView cropView;
    private VideoView video_view;
    /**
     * Latest border reported by the CropView; all four stay 0 until it reports one, which onClick
     * treats as "nothing selected".
     */
    private int videoCropX,videoCropY,videoCropW,videoCropH;
    /**
     * imgPath is the source video from the intent; outCropPath is set by each cropVideo call and
     * read by the success message, the save button and onDestroy.
     */
    private String imgPath,outCropPath;
    private RelativeLayout videoview_fmenu;
    private ProgressDialog mProgressDialog;
    private boolean isSaved;
    /**
     * Becomes true once the handler processes its first progress message and is never reset; until
     * then onProgress rewrites values above 1 to 0.
     */
    private boolean isFirstLoad;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Log.d("mrs","======initViews=========");
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        video_view = findViewById(R.id.video_view);
        cropView = findViewById(R.id.circle_view);
        playv_btn = findViewById(R.id.playv_btn);
        cropv_btn = findViewById(R.id.cropv_btn);
        save_btn = findViewById(R.id.savevideo_btn);
        videoview_fmenu = findViewById(R.id.videoview_fmenu);
        // One dialog is reused across crops: cropVideo resets and shows it, and the handler or
        // onFailure dismisses it. The max of 100 matches the handler's progress*100 scaling.
        mProgressDialog = new ProgressDialog(this);
        // 设置水平进度条
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置进度条的最大值
        mProgressDialog.setMax(100);
        // 设置ProgressDialog 是否可以按退回键取消
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // 设置ProgressDialog 的标题
        mProgressDialog.setTitle("正在处理");
    }

    @Override
    protected void initData() {
        toolbar_title.setText("视频裁剪");
        iv_back.setVisibility(View.VISIBLE);
        imgPath = getIntent().getStringExtra("imgPath");
        if (!TextUtils.isEmpty(imgPath)){
            video_view.setVideoURI(Uri.parse(imgPath));
            video_view.setOnPreparedListener(this);
            video_view.setOnCompletionListener(this);
            // The retriever reads the source's pixel width and height so the frame, player and
            // crop view can all be given those sizes, e.g. a 720x1280 video gets 720x1280 views.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(imgPath);
                String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoview_fmenu.getLayoutParams();
                // A missing or non-numeric dimension makes Integer.valueOf throw
                // NumberFormatException, a subclass of IllegalArgumentException, so sizing stops
                // there and control lands in the catch below.
                layoutParams.width = Integer.valueOf(width);
                layoutParams.height = Integer.valueOf(height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoview_fmenu.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                videoLayoutParams.width = Integer.valueOf(width);
                videoLayoutParams.height =  Integer.valueOf(height);
                video_view.setLayoutParams(videoLayoutParams);

                RelativeLayout.LayoutParams cropLayoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
                cropLayoutParams.width = Integer.valueOf(width);
                cropLayoutParams.height =  Integer.valueOf(height);
                cropView.setLayoutParams(cropLayoutParams);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // release runs in finally so the retriever is freed whether or not sizing
                // succeeded; its IOException is only logged.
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
        cropv_btn.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        // Each border change overwrites all four fields, so cropVideo uses the most recent
        // rectangle.
        cropView.setOnImageDetailsSizeChanggedl(new CropView.OnImageDetailsSizeChanggedl() {
            @Override
            public void onBorderSizeChangged(int x, int y, int width, int height) {
                videoCropX = x;
                videoCropY =y;
                videoCropW =width;
                videoCropH =height;
                Log.d("mrs","===========X====="+x);
                Log.d("mrs","===========Y====="+y);
                Log.d("mrs","===========宽====="+width);
                Log.d("mrs","===========高====="+height);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.cropv_btn:
                // All four zero means the listener has never fired, so the user is asked to drag
                // the border instead of cropping with an empty rectangle.
                if (videoCropW==0&&videoCropH==0&&videoCropX==0&&videoCropY==0){
                    ToastUtils.show("请触摸滑块选择需要裁减的位置");
                    return;}
                cropVideo();
                break;
            case R.id.playv_btn:
                if (video_view.isPlaying()){
                    playv_btn.setText("播放");
                    video_view.pause();
                }else{
                    playv_btn.setText("暂停");
                    video_view.start();
                }
                break;
            case R.id.savevideo_btn:
                ToastUtils.show("保存成功");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + outCropPath)));
                isSaved = true;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("mrs","============onDestroy===========");
        // Cancelling first stops a crop still running when the activity is torn down, before its
        // unsaved output is deleted.
        EpEditor.cancel();
        if (!TextUtils.isEmpty(outCropPath)&&!isSaved){//未保存时删除输出文件
            try{
                File outCropVideo= new File(outCropPath);
                if(outCropVideo.exists()){
                    outCropVideo.delete();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void cropVideo() {
        // The crop size is the border's width and height. For example, x=100 and width=300 give
        // 300 pixels starting at column 100.
        EpVideo epVideo = new EpVideo(imgPath);
        // Crop 开始
        epVideo.crop(videoCropW, videoCropH, videoCropX, videoCropY);
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
        // The folder is created on demand, and the millisecond timestamp keeps each run's file
        // distinct, e.g. a run at 12345 ms writes 12345out.mp4.
        String outFolder = Environment.getExternalStorageDirectory().getPath() + "/CropVideo/";//裁剪输出文件夹
        File outVideo= new File(outFolder);
        if (!outVideo.exists()){
            outVideo.mkdirs();
        }
        outCropPath =outFolder+System.currentTimeMillis()+ "out.mp4";//裁剪输出路径
        // Success and progress are forwarded to the handler as messages (what 1 carries the output
        // path, what 2 the fraction), so those view updates happen in handleMessage.
        EpEditor.exec(epVideo, new EpEditor.OutputOption(outCropPath), new OnEditorListener() {

            @Override
            public void onSuccess() {
                Message message = new Message();
                message.what =1;
                message.obj = outCropPath;
                handler.sendMessage(message);
                MobclickAgent.onEvent(VideoCropActivity.this, "videocrop_success");
            }

            @Override
            public void onFailure() {
                // Failure posts no message: the dialog is dismissed here, the crop controls stay
                // visible and outCropPath still names the attempted output.
                MobclickAgent.onEvent(VideoCropActivity.this, "videocrop_error");
                mProgressDialog.dismiss();
            }

            @Override
            public void onProgress(float v) {
                Log.d("mrs","=============v========"+v);
                //首次收到进度之前，大于1的进度按0处理
                if (!isFirstLoad&&v>1){
                    v=0;
                }
                Message message = new Message();
                message.what =2;
                message.obj = v;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * Created during activity construction, so it is bound to the main looper and editor callbacks
     * reach the views through it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The crop finished: the border and crop button are hidden, save is shown, and the
                // output path in msg.obj is loaded and played in the same player.
                case 1:
                    mProgressDialog.setProgress(0);
                    Toast.makeText(VideoCropActivity.this, "编辑完成", Toast.LENGTH_SHORT).show();
                    save_btn.setVisibility(View.VISIBLE);
                    cropView.setVisibility(View.GONE);
                    cropv_btn.setVisibility(View.GONE);
                    mProgressDialog.dismiss();
                    video_view.setVideoURI(Uri.parse((String) msg.obj));
                    video_view.start();
                    break;
                case 2:
                    // Lifts the early >1 coercion in onProgress and scales the fraction to the
                    // dialog's 0..100, e.g. 0.25 becomes 25.
                    isFirstLoad = true;
                    float progress = (float) msg.obj;
                    mProgressDialog.setProgress((int)(progress*100));
                    break;

            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_videocrop;
    }

    @Override
    public void onPrepared() {
        Log.d("mrs","============我准备号了===========");
        RelativeLayout.LayoutParams layoutParams  =(RelativeLayout.LayoutParams) video_view.getLayoutParams(); //取视频控件当前的布局参数
        layoutParams.width = video_view.getMeasuredWidth();// 宽设为测量宽度
        layoutParams.height =video_view.getMeasuredHeight();// 高设为测量高度
        video_view.setLayoutParams(layoutParams);
        // Starting and then pausing leaves the prepared video loaded but paused, so playback waits
        // for the play button.
        video_view.start();
        video_view.pause();
    }

    @Override
    public void onCompletion() {
        // Resets the label so the next press starts playback again.
        playv_btn.setText("播放");
    }
}
