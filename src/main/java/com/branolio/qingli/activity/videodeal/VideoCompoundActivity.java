/*
 * Merges several videos into one file and plays the result; the paths come as a list in the
 * imgPaths extra. hcVideo wraps each path in an EpVideo, in list order, and hands them to
 * EpEditor.merge. Its listener posts progress and success to the handler, which drives the dialog
 * and, on success, loads the output into the player. The activity is its own OnPreparedListener,
 * so the merged video starts playing as soon as it is ready. Saving asks the media scanner to
 * index the file and sets isSaved; otherwise onDestroy cancels the job and deletes the output.
 */
package com.branolio.qingli.activity.videodeal;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.branolio.qingli.R;
import com.branolio.qingli.mvp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class VideoCompoundActivity extends BaseActivity implements View.OnClickListener, OnPreparedListener {
	private ImageView iv_back;
	private TextView toolbar_title;
	private VideoView video_view;
	private Button hc_video_btn, save_video_btn;
	private LinearLayout text_menu;
	/**
	 * Starts empty, but initData replaces it with the intent extra, which may be null. hcVideo
	 * checks for that.
	 */
	private ArrayList<String> infoList = new ArrayList<>();
	private ProgressDialog mProgressDialog;
	/**
	 * isSaved keeps the output from being deleted in onDestroy. isFirstLoad becomes true once
	 * the first progress message reaches the handler.
	 */
	private boolean isSaved, isFirstLoad;
	private String outVideoPath;

	@Override
	public int getLayoutId() {
		return R.layout.activity_compound;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		iv_back = findViewById(R.id.iv_back);
		toolbar_title = findViewById(R.id.toolbar_title);
		hc_video_btn = findViewById(R.id.hc_video_btn);
		video_view = findViewById(R.id.video_view);
		text_menu = findViewById(R.id.text_menu);
		save_video_btn = findViewById(R.id.save_video_btn);
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMax(100);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setTitle("正在处理");
	}

	@Override
	protected void initData() {
		toolbar_title.setText("视频合成");
		iv_back.setVisibility(View.VISIBLE);
		infoList = getIntent().getStringArrayListExtra("imgPaths");
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(this);
		hc_video_btn.setOnClickListener(this);
		save_video_btn.setOnClickListener(this);
		// The player gets a source only after a successful merge, so this starts playback of the
		// output automatically.
		video_view.setOnPreparedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.hc_video_btn:
				hcVideo();
				break;
			case R.id.save_video_btn:
				ToastUtils.show("保存成功");
				// The file already exists at outVideoPath. Saving only asks the media scanner to
				// index it and marks it to be kept.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outVideoPath)));
				isSaved = true;
				break;
		}
	}

	@Override
	public void onPrepared() {
		video_view.start();
	}

	public void hcVideo() {
		mProgressDialog.setProgress(0);
		mProgressDialog.show();
		ArrayList<EpVideo> list = new ArrayList<>();
		// A null or empty path list leaves the EpVideo list empty, and merge is still called with
		// it.
		if (infoList != null && infoList.size() > 0) {
			for (int i = 0; i < infoList.size(); i++) {
				EpVideo epVideo = new EpVideo(infoList.get(i));
				list.add(epVideo);
			}
		}
		// Output goes to CropVideo at the root of external storage, created if it is absent. A
		// millisecond time of 123 gives .../CropVideo/123com.mp4.
		String temPath = Environment.getExternalStorageDirectory().getPath();
		String sdcardPath = temPath + File.separator + "CropVideo" + File.separator;
		File dirFile = new File(sdcardPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		outVideoPath = sdcardPath + System.currentTimeMillis() + "com.mp4";
		// Size and frame rate are fixed here, whatever the sizes of the source videos.
		EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outVideoPath);
		outputOption.setWidth(720);//视频输出的宽
		outputOption.setHeight(1280);//视频输出高
		outputOption.frameRate = 30;//以每秒30帧的帧率输出
		outputOption.bitRate = 10;
		EpEditor.merge(list, outputOption, new OnEditorListener() {
			@Override
			public void onSuccess() {
				MobclickAgent.onEvent(VideoCompoundActivity.this, "videocompound_success");
				//处理成功
				Message msg = new Message();
				msg.what = 1;
				msg.obj = outVideoPath;
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure() {
				//处理失败
				MobclickAgent.onEvent(VideoCompoundActivity.this, "videocompound_error");
				mProgressDialog.dismiss();
			}

			@Override
			public void onProgress(float v) {
				// Until the handler has processed a progress message, values above 1 are sent as
				// 0. Later values pass through unchanged.
				Log.d("mrs", "=============v========" + v);
				//这里获取处理进度
				//解决fmpeg 进度问题
				if (!isFirstLoad && v > 1.0f) {
					v = 0.0f;
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = v;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Created with no Looper, so it runs on the thread that constructs the activity. What 1 hides
	 * the merge button and text_menu, shows the save button and loads the output path from obj
	 * into the player. What 2 scales a float fraction to the bar, so 0.5 gives 50.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					mProgressDialog.setProgress(0);
					save_video_btn.setVisibility(View.VISIBLE);
					hc_video_btn.setVisibility(View.GONE);
					text_menu.setVisibility(View.GONE);
					video_view.setVisibility(View.VISIBLE);
					mProgressDialog.dismiss();
					video_view.setVideoURI(Uri.parse((String) msg.obj));
					break;
				case 2:
					isFirstLoad = true;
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
		// Cancels any running merge, then deletes the output unless it was saved. An empty
		// outVideoPath means no merge was started.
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
}
