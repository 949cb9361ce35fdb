/*
 * Reverses a video with EpEditor.reverse and lets the user preview and keep the reversed copy. The
 * source path arrives as the "imgPath" extra and is loaded into the player, whose prepared
 * callback reveals the play image that toggles playback. The compress button starts VideoUpend,
 * whose editor callbacks post messages to the handler. The handler updates the progress dialog
 * and, on success, loads the output into the same player and swaps that button for the save
 * button. outVideoPath and isSaved are shared with onDestroy, which deletes the output unless save
 * was pressed.
 */
package com.branolio.qingli.activity.videodeal;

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

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.branolio.qingli.R;
import com.branolio.qingli.mvp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class VideoUpendAcitivty extends BaseActivity implements View.OnClickListener {

    private Button compress_btn,savevideo_btn;
    private ImageView iv_back,video_play_img;
    private TextView toolbar_title;
    private VideoView video_view;
    private String imgPath;
    /**
     * Set by each VideoUpend call and read by the success message, the save button and onDestroy.
     */
    private String outVideoPath;
    private boolean isSaved;
    private ProgressDialog mProgressDialog;
    /**
     * Becomes true once the handler has shown a progress update; before that, onProgress sends
     * values above 1 as 0.
     */
    private boolean isFirstLoad;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        compress_btn = findViewById(R.id.compress_btn);
        savevideo_btn = findViewById(R.id.savevideo_btn);
        video_play_img = findViewById(R.id.video_play_img);
        video_view = findViewById(R.id.video_view);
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
        toolbar_title.setText("视频倒放");
        iv_back.setVisibility(View.VISIBLE);
        imgPath = getIntent().getStringExtra("imgPath");
        if (!TextUtils.isEmpty(imgPath)){
            video_view.setVideoURI(Uri.parse(imgPath));
            video_view.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    //准备完成后显示播放按钮
                    video_play_img.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        savevideo_btn.setOnClickListener(this);
        compress_btn.setOnClickListener(this);
        // Each touch event this listener receives flips between pause and play and swaps the icon
        // to show the next action; returning false leaves the event to the view's own handling.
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.compress_btn:
                VideoUpend();
                break;
            case R.id.savevideo_btn:
                ToastUtils.show("保存成功");
                // Asks the media scanner to index the reversed file; isSaved then keeps onDestroy
                // from deleting it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + outVideoPath)));
                isSaved = true;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("mrs","============onDestroy===========");
        // Stops a reversal still in progress before the unsaved output is deleted.
        EpEditor.cancel();
        if (!TextUtils.isEmpty(outVideoPath)&&!isSaved){//未保存时删除输出文件
            try{
                File outUpendVideo= new File(outVideoPath);
                if(outUpendVideo.exists()){
                    outUpendVideo.delete();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void VideoUpend() {
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
        // This folder is the same one VideoCropActivity writes to; the timestamp plus the
        // "upend.mp4" suffix keeps names distinct, e.g. a run at 12345 ms writes 12345upend.mp4.
        String outFolder = Environment.getExternalStorageDirectory().getPath() + "/CropVideo/";//输出文件夹
        File outVideo= new File(outFolder);
        if (!outVideo.exists()){
            outVideo.mkdirs();
        }
        outVideoPath =outFolder+System.currentTimeMillis()+ "upend.mp4";//倒放输出路径
        // 开始倒放
        EpEditor.reverse(imgPath, outVideoPath,true,true, new OnEditorListener() {
            @Override
            public void onSuccess() {
                Log.d("mrs","=======onSuccess========");
                MobclickAgent.onEvent(VideoUpendAcitivty.this, "videupend_success");
                Message message = new Message();
                message.what =1;
                message.obj = outVideoPath;
                handler.sendMessage(message);
            }
            @Override
            public void onFailure() {
                Log.d("mrs","=======onFailure========");
                MobclickAgent.onEvent(VideoUpendAcitivty.this, "videupend_error");
                // Failure posts no message: the dialog is closed here, the compress button stays
                // available and outVideoPath still names the attempted output.
                mProgressDialog.dismiss();
            }
            @Override
            public void onProgress(float v) {
                Log.d("mrs","=======onProgress========"+v);
                // For example, an early 3.0 is sent as 0, while 0.6 passes through and shows as
                // 60%.
                if (!isFirstLoad&&v>1){
                    v=0;
                }
                Message message = new Message();
                message.what =2;
                message.obj = v;
                handler.sendMessage(message);

            }
        });
    };
    /**
     * Created during activity construction, so it is bound to the main looper and editor callbacks
     * reach the views through it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // The reversed file replaces the source in the player but is not started;
                    // playback waits for the play image.
                    mProgressDialog.setProgress(0);
                    video_view.setVisibility(View.VISIBLE);
                    mProgressDialog.dismiss();
                    video_view.setVideoURI(Uri.parse((String) msg.obj));
                    compress_btn.setVisibility(View.GONE);
                    savevideo_btn.setVisibility(View.VISIBLE);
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
        return R.layout.activity_videoupend;
    }
}
