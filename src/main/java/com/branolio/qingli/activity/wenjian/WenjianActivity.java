/*
 * Scans the tencent MicroMsg and MobileQQ folders for document files and lists them newest first,
 * each with a checkbox. initData shows progress and starts ReadDOCFile. ReadDOCFile walks the
 * folders recursively through listFiles on an I/O thread and adds matching files to fileInfos on
 * the main thread. When the scan completes, the list is sorted by time and the adapter redrawn.
 * The bottom buttons act on mSelectList, which getSelectList refreshes before each action. The
 * right toolbar text opens MainActivity on the exported-files page.
 */
package com.branolio.qingli.activity.wenjian;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.MainActivity;
import com.branolio.qingli.adapter.ShipingAdapter;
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

public class WenjianActivity extends CommonActivity {

    /**
     * Private and never reassigned, so ReadDOCFile always takes the branch that adds the two
     * tencent folders rather than calling UtilsHelp.getFiles.
     */
    private String fileName = "weixin";
    /**
     * The same list object backs the adapter. The scan fills it, and the checkbox toggles and
     * deletion change it in place.
     */
    private List<FileInfo> fileInfos = new ArrayList<>();
    private ShipingAdapter mWenjianAdapter;
    private RecyclerView recyclerView;
    /**
     * Kept so that onDestroy can stop the scan.
     */
    private Subscription scanSubscription;


    @Override
    public void initData() {
        showProgress();
        ReadDOCFile();
    }


    @Override
    public void initView() {
        setTitleText("文件");
        setRightText("导出的文件");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWenjianAdapter = new ShipingAdapter(fileInfos);
        //设置item点击事件
        mWenjianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index fileInfos directly, because the adapter was built on the same
                // list.
                MyFenxiangUtils.openFile(fileInfos.get(position).getFilePath(), WenjianActivity.this);
            }
        });
        //设置条目中控件点击事件
        mWenjianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the checkbox child toggles selection. notifyDataSetChanged then redraws
                // every row to show the new state.
                if (view.getId() == R.id.cb_file) {
                    if (fileInfos.get(position).getIsCheck()) {
                        fileInfos.get(position).setIsCheck(false);
                    } else {
                        fileInfos.get(position).setIsCheck(true);
                    }
                    mWenjianAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(mWenjianAdapter);
    }

    @OnClick({R.id.rb_shanchu, R.id.rb_fasong, R.id.rb_daochu, R.id.rb_xiangqing, R.id.rb_chongxuan, R.id.common_right_tv})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.rb_shanchu:
                // Each action first refreshes mSelectList from the current check marks, so it sees
                // the latest taps.
                getSelectList(fileInfos);
                if (mSelectList.size() > 0) {
                    // The selection goes to BottomDealUtils.cleanPhoto, then deletSelect removes
                    // the checked entries from fileInfos before the list is redrawn.
                    BottomDealUtils.cleanPhoto(mSelectList);
                    deletSelect(fileInfos);
                    mWenjianAdapter.notifyDataSetChanged();
                    ToastUtil.show("删除成功");
                } else {
                    ToastUtil.show("请至少选择一个文件");
                }
                break;
            case R.id.rb_fasong:
                //发送（必须选择一个文件）
                getSelectList(fileInfos);
                if (mSelectList.size() <= 0) {
                    ToastUtil.show("请至少选择一个文件");
                    return;
                }
                // Sending needs exactly one file: with none the method returns above, and with
                // more than one it only shows a toast.
                if (mSelectList.size() == 1) {
                    shareFile(mSelectList.get(0));
                } else if (mSelectList.size() > 1) {
                    ToastUtil.show("只能选择一个文件");
                }
                break;
            case R.id.rb_daochu:
                getSelectList(fileInfos);
                if (mSelectList.size() > 0) {
                    // Exporting hands the whole selection to DBFlowUtils and confirms with a
                    // toast; the list here is left unchanged.
                    DBFlowUtils.inserFileListModle(mSelectList);
                    ToastUtil.show("导出成功");
                } else {
                    ToastUtil.show("请至少选择一个文件");
                }
                break;
            case R.id.rb_xiangqing:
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
                getSelectList(fileInfos);
                // Clears every check mark in the list, so the next action starts from an empty
                // selection.
                for (FileInfo fileInfo : fileInfos) {
                    fileInfo.setIsCheck(false);
                }
                mWenjianAdapter.notifyDataSetChanged();
                break;
            case R.id.common_right_tv:
                //跳转到我的导出文件所在界面
                Intent intent = new Intent(WenjianActivity.this, MainActivity.class);
                // The index extra and setMainIndex tell MainActivity which page to open. This
                // screen then finishes, so Back does not return to it.
                intent.putExtra("WORKFRAGMET_INDEX", 2);
                MyApplication.setMainIndex(1);
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * 获取所有文档文件
     */
    private void ReadDOCFile() {
        List<File> dirList = new ArrayList<>(); //要搜索的目录
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.equals("weixin")) {
                dirList.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg"));   //微信目录
                dirList.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MobileQQ"));   //qq目录
            } else {
                UtilsHelp.getFiles(dirList);
            }
        } else {
            UtilsHelp.getFiles(dirList);
        }
        // flatMap merges the recursive walk of each root into one stream. The walk runs on the I/O
        // scheduler while onNext and onCompleted run on the main thread, so fileInfos and the
        // adapter are only touched there.
        scanSubscription = Observable.from(dirList)
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return listFiles(file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        // Sorted once at the end, newest first: comparing o2 with o1 reverses the
                        // natural order of getTime.
                        Collections.sort(fileInfos, new Comparator<FileInfo>() {
                            @Override
                            public int compare(FileInfo o1, FileInfo o2) {
                                return o2.getTime().compareTo(o1.getTime());
                            }
                        });
                        mWenjianAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(File file) {
                        FileInfo fileInfo = FileUtil.getFileInfoFromFile(file);
                        Log.e("文件路径","文件路径：：："+fileInfo.getFilePath());
                        // This repeats the suffix check in listFiles, so only the eight listed
                        // document types reach the list.
                        if (FileUtil.checkSuffix(fileInfo.getFilePath(),
                                new String[]{"doc", "docx", "dot", "xls", "pdf", "ppt", "pptx", "txt"})) {
                            fileInfos.add(fileInfo);
                        }
                    }
                });
    }


    /**
     * Recursively turns a file tree into a stream of readable documents. A directory sends each
     * child back through this method, and a plain file passes only if it exists, can be read and
     * ends in one of the listed suffixes. Example: Download/a.pdf is emitted and Download/a.jpg is
     * dropped.
     */
    public static Observable<File> listFiles(final File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            // 无法读取的目录直接跳过
            if (children == null) {
                return Observable.empty();
            }
            return Observable.from(children).flatMap(new Func1<File, Observable<File>>() {
                @Override
                public Observable<File> call(File file) {
                    return listFiles(file);
                }
            });
        }
        return Observable.just(f).filter(new Func1<File, Boolean>() {
            @Override
            public Boolean call(File file) {
                // The filter tests the outer f, which is the same file as the one emitted, because
                // just(f) emits only f.
                return f.exists() && f.canRead() && FileUtil.checkSuffix(f.getAbsolutePath(),
                        new String[]{"doc", "docx", "dot", "xls", "pdf", "ppt", "pptx", "txt"});
            }
        });
    }

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_wenjian;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan ends with the screen, so it no longer touches its dialog and list.
        scanSubscription.unsubscribe();
    }
}
