/*
 * Lists the WeChat or QQ voice files found on external storage and lets the user tick, inspect,
 * export, delete or share them. initView reads the YUYIN_TYPE extra and builds a RecyclerView over
 * fileInfos. initData starts ReadVoiceFile, which walks the chosen folders on an I/O thread. It
 * adds matching files to fileInfos on the main thread and sorts them when the walk completes. The
 * bottom buttons act on the selection that getSelectList derives from the ticked entries, and
 * onDestroy ends any walk still running.
 */
package com.branolio.qingli.activity.yuyin;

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

public class YuyinActivity extends CommonActivity {

    /**
     * Folder key taken from the YUYIN_TYPE extra in initView; ReadVoiceFile reads it, and an empty
     * value makes the scan fall back to UtilsHelp.getFiles.
     */
    private String fileName = "";
    private RecyclerView recyclerView;
    /**
     * Handle for the running folder walk, kept so onDestroy can end it.
     */
    private Subscription scanSubscription;

    /**
     * Handed to the adapter at construction; the scan and the buttons change it in place and then
     * call notifyDataSetChanged so the list redraws.
     */
    private List<FileInfo> fileInfos = new ArrayList<>();
    private ShipingAdapter mYuyinItemAdapter;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_yuyin;
    }

    @Override
    public void initData() {
        // The dialog shown here is hidden again in both onCompleted and onError of the scan.
        showProgress();
        ReadVoiceFile();
    }

    @Override
    public void initView() {
        fileName = getIntent().getStringExtra("YUYIN_TYPE");
        // Any value other than "weixin", including null, gets the QQ title. ReadVoiceFile,
        // however, only treats the exact value "qq" as the QQ folder.
        if("weixin".equals(fileName)) {
            setTitleText("微信语音");
        }else{
            setTitleText("qq语音");
        }
        setRightText("导出的语音");
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mYuyinItemAdapter = new ShipingAdapter(fileInfos);

        // Tapping a row opens that file itself; ticking happens only through the checkbox child
        // below.
        mYuyinItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyFenxiangUtils.openFile(fileInfos.get(position).getFilePath(), YuyinActivity.this);
            }
        });
        mYuyinItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cb_file child toggles selection, flipping the flag on the entry at that
                // position before the whole list is redrawn.
                if(view.getId() == R.id.cb_file){
                    if(fileInfos.get(position).getIsCheck()){
                        fileInfos.get(position).setIsCheck(false);
                    }else{
                        fileInfos.get(position).setIsCheck(true);
                    }
                    mYuyinItemAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(mYuyinItemAdapter);

    }
    /**
     * All six buttons land here; YuyinActivity_ViewBinding routes each click to this method.
     */
    @OnClick({R.id.common_right_tv,R.id.rb_xiangqing, R.id.rb_chongxuan, R.id.rb_daochu, R.id.rb_shanchu, R.id.rb_fasong})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.common_right_tv:
                // The right-hand title text leaves for MainActivity with the given index extras
                // and closes this screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("WORKFRAGMET_INDEX",0);
                MyApplication.setMainIndex(1);
                startActivity(intent);
                finish();
                break;
            case R.id.rb_xiangqing:
                // Each branch calls getSelectList(fileInfos) first and only then reads
                // mSelectList, so the counts below reflect the current ticks.
                getSelectList(fileInfos);
                if (mSelectList.size() <= 0) {
                    ToastUtil.show("至少选择一个文件");
                    return;
                }
                // Details need exactly one ticked file; for example, two ticks give the "at most
                // one" toast and no dialog.
                if (mSelectList.size() == 1) {
                    showFileInfoDilog(mSelectList.get(0));
                } else if (mSelectList.size() > 1) {
                    ToastUtil.show("最多选择一个文件");
                }
                break;
                case R.id.rb_chongxuan:
                // Every entry is unticked, whatever was selected before, and the list is redrawn.
                getSelectList(fileInfos);
                for(FileInfo fileInfo : fileInfos){
                    fileInfo.setIsCheck(false);
                }
                mYuyinItemAdapter.notifyDataSetChanged();
                break;
                case R.id.rb_daochu:
                    getSelectList(fileInfos);
                    if (mSelectList.size() <= 0) {
                        ToastUtil.show("请至少选择一个文件");
                        return;
                    }
                    // The ticked files are handed to DBFlowUtils, and the success toast follows
                    // once that call returns.
                    DBFlowUtils.inserFileListModle(mSelectList);
                    ToastUtil.show("导出成功");

                break;
                case R.id.rb_shanchu:
                    getSelectList(fileInfos);
                    if (mSelectList.size() <= 0) {
                        ToastUtil.show("请至少选择一个文件");
                        return;
                    }
                    // The selection is processed first, then deletSelect updates fileInfos, and
                    // only then is the list redrawn.
                    BottomDealUtils.cleanPhoto(mSelectList);
                    deletSelect(fileInfos);
                    mYuyinItemAdapter.notifyDataSetChanged();
                    ToastUtil.show("删除成功");
                break;
                case R.id.rb_fasong:
                    getSelectList(fileInfos);
                    if (mSelectList.size() <= 0) {
                        ToastUtil.show("请至少选择一个文件");
                        return;
                    }
                    // Sharing, like details, works on a single ticked file only.
                    if (mSelectList.size() == 1) {
                        shareFile(mSelectList.get(0));
                    } else if (mSelectList.size() > 1) {
                        ToastUtil.show("只能选择一个文件");
                    }
                    break;

        }

    }
    /**
     * Picks the root folders and then streams every matching file under them into fileInfos.
     */
    private void ReadVoiceFile() {
        List<File> fileList = new ArrayList<>();
        // For example, "qq" yields only <external storage>/tencent/MobileQQ. A null, empty or
        // unknown key lets UtilsHelp.getFiles fill the root list instead.
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.equals("weixin")) {
                fileList.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg"));
            } else if (fileName.equals("qq")) {
                fileList.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MobileQQ"));
            } else {
                UtilsHelp.getFiles(fileList);
            }
        } else {
            UtilsHelp.getFiles(fileList);
        }
        // Each root is expanded through listFiles on an I/O thread. Callbacks run on the main
        // thread, so fileInfos and the adapter are only touched there.
        scanSubscription = Observable.from(fileList)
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
                        // Sorts newest first: with o1 at time 100 and o2 at 200, compare returns a
                        // positive value, so o2 comes before o1.
                        hideProgress();
                        Collections.sort(fileInfos, new Comparator<FileInfo>() {
                            @Override
                            public int compare(FileInfo o1, FileInfo o2) {
                                return o2.getTime().compareTo(o1.getTime());
                            }
                        });
                        mYuyinItemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed walk keeps the entries already added, but skips the sort and
                        // the redraw.
                        hideProgress();
                    }

                    @Override
                    public void onNext(File file) {
                        Log.e("onNext", "onNext()");
                        FileInfo fileInfo = FileUtil.getFileInfoFromFile(file);
                        Log.e("文件路径", "文件路径：：：" + fileInfo.getFilePath());
                        // This filter is narrower than the one in listFiles. An .mp4 file passes
                        // that walk but is dropped here, so only the four audio suffixes reach the
                        // list.
                        if (FileUtil.checkSuffix(fileInfo.getFilePath(), new String[]{"wav", "aac", "amr", "mp3"})) {
                            fileInfos.add(fileInfo);
                        }
                    }
                });

    }


    /**
     * 递归列出目录下的音视频文件
     *
     * @param f
     * @return
     */
    public static Observable<File> listFiles(final File f) {
        // Directories recurse into their children. A null listing, such as an unreadable folder,
        // gives an empty stream, so the rest of the walk goes on.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null) {
                return Observable.empty();
            }
            return Observable.from(files).flatMap(new Func1<File, Observable<File>>() {

                @Override
                public Observable<File> call(File file) {
                    return listFiles(file);
                }

            });
        }
        // A plain file is emitted only if it exists, is readable and ends in one of the eight
        // listed suffixes.
        return Observable.just(f).filter(new Func1<File, Boolean>() {
            @Override
            public Boolean call(File file) {
                return f.exists() && f.canRead() && FileUtil.checkSuffix(f.getAbsolutePath(),
                        new String[]{"mp3", "aac", "amr", "wav", "wmv", "avi", "mp4", "rmvb"});//只保留存在、可读且后缀匹配的文件
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan ends with the screen, so it no longer touches its dialog and list.
        scanSubscription.unsubscribe();
    }
}
