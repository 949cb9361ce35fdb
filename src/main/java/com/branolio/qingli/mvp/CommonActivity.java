package com.branolio.qingli.mvp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.branolio.qingli.R;
import com.branolio.qingli.bean.FileInfo;
import com.branolio.qingli.utils.FileUtil;
import com.branolio.qingli.utils.MyFenxiangUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen: sets the layout, binds the generated *_ViewBinding if the subclass has one, then
 * calls initView and initData. Also holds the title-bar setters, a progress dialog and the
 * bottom-bar helpers that act on the checked entries of a file list.
 */
public abstract class CommonActivity extends AppCompatActivity {

    /**
     * True between onResume and onPause. It is set before a subclass's own onResume code runs
     * after super.onResume().
     */
    protected boolean bActive = false;

    /**
     * The checked entries found by the last getSelectList call.
     */
    protected List<FileInfo> mSelectList = new ArrayList<>();

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getlayoutResID());
        ButterKnife.bind(this);
        // Layouts that include the title bar get a back button that closes the screen.
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bActive = true;
    }

    @Override
    protected void onPause() {
        bActive = false;
        super.onPause();
    }

    protected abstract int getlayoutResID();

    public abstract void initView();

    public abstract void initData();

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    public void setRightText(String text) {
        ((TextView) findViewById(R.id.common_right_tv)).setText(text);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Refills mSelectList with the checked entries of the list.
     */
    public void getSelectList(List<FileInfo> fileInfos) {
        mSelectList = MyFenxiangUtils.getSelectList(fileInfos);
    }

    /**
     * Drops the checked entries from the list itself.
     */
    public void deletSelect(List<FileInfo> fileInfos) {
        MyFenxiangUtils.deletSelect(fileInfos);
    }

    public void shareFile(FileInfo fileInfo) {
        MyFenxiangUtils.shareAllFile(fileInfo);
    }

    /**
     * Shows name, path, size and modification time of one file.
     */
    public void showFileInfoDilog(FileInfo fileInfo) {
        new AlertDialog.Builder(this)
                .setTitle("文件详情")
                .setMessage("名称：" + fileInfo.getFileName()
                        + "\n路径：" + fileInfo.getFilePath()
                        + "\n大小：" + FileUtil.FormetFileSize(fileInfo.getFileSize())
                        + "\n时间：" + fileInfo.getTime())
                .setPositiveButton("确定", null)
                .show();
    }
}
