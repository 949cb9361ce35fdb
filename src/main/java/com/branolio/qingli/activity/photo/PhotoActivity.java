/*
 * Shows image files found on external storage in a three-column grid and lets the user act on the
 * checked ones. initView builds the grid over the shared fileInfos list. initData starts
 * ReadImageFile, which walks the chosen folders through the recursive listFiles on an IO thread
 * and adds matching files to fileInfos on the main thread. When the walk completes, the list is
 * sorted newest first and the grid redrawn. myClick runs the bottom bar actions against the
 * current check marks, and onDestroy stops a scan that is still running.
 */
package com.branolio.qingli.activity.photo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.MainActivity;
import com.branolio.qingli.adapter.PhotoSmallTestAdapter;
import com.branolio.qingli.bean.FileInfo;
import com.branolio.qingli.mvp.CommonActivity;
import com.branolio.qingli.utils.BottomDealUtils;
import com.branolio.qingli.utils.DBFlowUtils;
import com.branolio.qingli.utils.FileUtil;
import com.branolio.qingli.utils.MyFenxiangUtils;
import com.branolio.qingli.utils.ToastUtil;
import com.branolio.qingli.utils.UtilsHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PhotoActivity extends CommonActivity {
    /**
     * Chooses which folders ReadImageFile walks: "weixin" gives two fixed folders under external
     * storage, while an empty or unmatched value leaves filling the folder list to
     * UtilsHelp.getFiles.
     */
    private String fileName = "weixin";
    /**
     * Shared by the adapter, the click handlers and the scan: items are added during the scan and
     * sorted at its end, and their isCheck flags drive every bottom bar action.
     */
    private List<FileInfo> fileInfos = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Set only in ReadImageFile, which initData starts; onDestroy relies on it to stop the walk.
     */
    private Subscription scanSubscription;
    private PhotoSmallTestAdapter photoAdapter;
    ProgressDialog progressDialog;

    @Override
    protected int getlayoutResID() {

        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        setTitleText("图片");
        setRightText("导出的图片");
        recyclerView = findViewById(R.id.bigrecyclerView);
        // Three columns filled row by row, so position 4 is the second cell of the second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoSmallTestAdapter(fileInfos);

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes fileInfos directly, so the adapter's items and this
                // list must stay in the same order.
                MyFenxiangUtils.openFile(fileInfos.get(position).getFilePath(), PhotoActivity.this);
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the check button flips the item's mark, and a second tap clears it again;
                // the whole grid is redrawn to show the new state.
                if (view.getId() == R.id.rb_sonRadioButton) {
                    if (fileInfos.get(position).getIsCheck()) {
                        fileInfos.get(position).setIsCheck(false);
                    } else {
                        fileInfos.get(position).setIsCheck(true);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void initData() {
        // The dialog stays up until the scan either completes or fails, and hideProgress is called
        // in both cases.
        showProgress();
        ReadImageFile();
    }

    @OnClick({R.id.rb_shanchu, R.id.rb_fasong, R.id.rb_daochu, R.id.rb_xiangqing, R.id.rb_chongxuan, R.id.common_right_tv})
    public void myClick(View view) {
        // Each branch except the last first calls getSelectList(fileInfos) and only then reads
        // mSelectList, so the size checks depend on that order.
        switch (view.getId()) {
            case R.id.rb_shanchu:
                //删除
                getSelectList(fileInfos);
                if (mSelectList.size() <= 0) {
                    ToastUtil.show("请至少选择一个文件");
                    return;
                }
                // The selected files go to cleanPhoto before deletSelect changes fileInfos, and
                // the grid is redrawn last so that it matches the changed list.
                BottomDealUtils.cleanPhoto(mSelectList);
                deletSelect(fileInfos);
                photoAdapter.notifyDataSetChanged();
                ToastUtil.show("删除成功");
                break;
            case R.id.rb_fasong:
                //发送
                getSelectList(fileInfos);
                if (mSelectList.size() <= 0) {
                    ToastUtil.show("请至少选择一个文件");
                    return;
                }
                // Sending takes exactly one file; with two or more checked, only a toast is shown
                // and nothing is shared.
                if (mSelectList.size() == 1) {
                    shareFile(mSelectList.get(0));
                } else if (mSelectList.size() > 1) {
                    ToastUtil.show("只能选择一个文件");
                }

                break;
            case R.id.rb_daochu:
                //导出
                getSelectList(fileInfos);
                if (mSelectList.size() <= 0) {
                    ToastUtil.show("请至少选择一个文件");
                    return;
                }
                // Unlike sending and details, export accepts any number of checked items and
                // passes all of them in one call.
                DBFlowUtils.inserFileListModle(mSelectList);
                ToastUtil.show("导出成功");

                break;
            case R.id.rb_xiangqing:
                //详情
                getSelectList(fileInfos);
                if (mSelectList.size() <= 0) {
                    ToastUtil.show("至少选择一个文件");
                    return;
                }
                if (mSelectList.size() == 1) {
                    showFileInfoDilog(mSelectList.get(0));
                } else if (mSelectList.size() > 1) {
                    ToastUtil.show("最多选择一个文件");
                }

                break;
            case R.id.rb_chongxuan:
                //重选
                getSelectList(fileInfos);
                // Clears every mark, so the next action sees an empty selection until items are
                // checked again.
                for (FileInfo fileInfo : fileInfos) {
                    fileInfo.setIsCheck(false);
                }
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.common_right_tv:
                // Opens the main screen with index 1 in both the intent extra and MyApplication,
                // then finishes so this screen is not left underneath it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("WORKFRAGMET_INDEX", 1);
                MyApplication.setMainIndex(1);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void ReadImageFile() {
        List<File> fileList = new ArrayList<>();
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.equals("weixin")) {
                // Folders are added without an existence check. A missing folder is not a
                // directory, so listFiles drops it through its exists filter.
                fileList.add(new File(Environment.getExternalStorageDirectory()
                        + "/tencent/MobileQQ"));
                fileList.add(new File(Environment.getExternalStorageDirectory()
                        + "/tencent/MicroMsg"));
            } else if (fileName.equals("qq")) {
                fileList.add(new File(Environment.getExternalStorageDirectory()
                        + "/tencent/MobileQQ"));
            } else {

                UtilsHelp.getFiles(fileList);
            }
        } else {
            UtilsHelp.getFiles(fileList);
        }
        // Each root is expanded into its files by listFiles. The walk runs on the IO scheduler and
        // the callbacks run on the main thread, so fileInfos and the adapter are only touched
        // there.
        scanSubscription = Observable.from(fileList).flatMap(new Func1<File, Observable<File>>() {
            @Override
            public Observable<File> call(File file) {
                return listFiles(file);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        // Sorted once after the whole scan, newest first: o2 is compared to
                        // o1, so a larger getTime comes before a smaller one.
                        Collections.sort(fileInfos, new Comparator<FileInfo>() {
                            public int compare(FileInfo o1, FileInfo o2) {
                                return o2.getTime().compareTo(o1.getTime());
                            }
                        });
                        photoAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the dialog is hidden; items already added stay in
                        // fileInfos but are not sorted or redrawn here.
                        hideProgress();

                    }

                    @Override
                    public void onNext(File file) {
                        // Each emitted file becomes a FileInfo. The suffix test repeats the one in
                        // listFiles, so only jpg, png, jpeg and gif paths are kept.
                        FileInfo fileInfo = FileUtil.getFileInfoFromFile(file);
                        Log.e("文件路径", "文件路径：：：" + fileInfo.getFilePath());
                        if (FileUtil.checkSuffix(fileInfo.getFilePath(), new String[]{"jpg", "png", "jpeg", "gif"})) {
                            fileInfos.add(fileInfo);
                        }

                    }
                });
    }

    /**
     * Recursively flattens a path into the readable image files beneath it. A directory becomes
     * the merged results of its children, and a plain file passes only if it exists, is readable
     * and has one of the four suffixes. For a folder holding a.jpg, b.txt and sub/c.png, it emits
     * a.jpg and c.png.
     */
    public static Observable<File> listFiles(File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            // unreadable directories yield null and are skipped
            if (children == null) {
                return Observable.empty();
            }
            return Observable.from(children).flatMap(file -> listFiles(file));
        } else {
            // The filter tests the captured f, which is the same file as the single emitted item.
            return Observable.just(f).filter(file -> f.exists() && f.canRead() && FileUtil.checkSuffix(f.getAbsolutePath(), new String[]{"jpg", "png", "jpeg", "gif"}));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan ends with the screen, so it no longer touches its dialog and list.
        scanSubscription.unsubscribe();
    }
}
