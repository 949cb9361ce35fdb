/*
 * Lists stored files whose paths carry audio extensions and lets the user tick rows, then share,
 * rename or delete the ticked entries. All of this works on one list, yuyingFileInfos, which is
 * also the adapter's data. initData refills it in place from DBFlowUtils. Each row's checkbox
 * toggles the check flag on its FileInfo, and the buttons read the current selection back with
 * MyFenxiangUtils.getSelectList. Share and rename need exactly one ticked entry, while delete
 * takes any non-zero number.
 */
package com.branolio.qingli.activity.main.workplace;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.adapter.ShipingAdapter;
import com.branolio.qingli.bean.FileInfo;
import com.branolio.qingli.mvp.CommonFragment;
import com.branolio.qingli.utils.DBFlowUtils;
import com.branolio.qingli.utils.FileUtil;
import com.branolio.qingli.utils.MyFenxiangUtils;
import com.branolio.qingli.utils.ToastUtil;
import com.branolio.qingli.widget.IOSDialog;

import java.util.ArrayList;
import java.util.List;

public class YuyinFragment extends CommonFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * This same instance is handed to the adapter, so its contents must be changed in place and
     * the field never reassigned, or the adapter would keep drawing the old list.
     */
    private List<FileInfo> yuyingFileInfos = new ArrayList<>();
    private ShipingAdapter yuyinAdapter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_av;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rlv_yuying);
        view.findViewById(R.id.rb_fenxiang).setOnClickListener(this);
        view.findViewById(R.id.rb_chongminming).setOnClickListener(this);
        view.findViewById(R.id.rb_shanchu).setOnClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        yuyinAdapter = new ShipingAdapter(yuyingFileInfos);
        yuyinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyApplication.setMainIndex(1);
                // The tapped row's position indexes straight into the shared list, so the list and
                // adapter must stay in step; every change here is followed by
                // notifyDataSetChanged.
                MyFenxiangUtils.openFileByPath(yuyingFileInfos.get(position).getFilePath(), getActivity());
            }
        });

        yuyinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_file:
                        // Flips the flag stored on the FileInfo itself, so the tick survives
                        // rebinding and is what getSelectList later reads.
                        if (yuyingFileInfos.get(position).getIsCheck() == true) {
                            yuyingFileInfos.get(position).setIsCheck(false);
                        } else {
                            yuyingFileInfos.get(position).setIsCheck(true);
                        }
                        // Redraws every row so the checkbox reflects the new flag.
                        yuyinAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        recyclerView.setAdapter(yuyinAdapter);
    }

    @Override
    public void initData() {
        // Clearing first makes repeated calls rebuild the list instead of appending duplicates.
        yuyingFileInfos.clear();
        List<FileInfo> allFileInfoModelFromDBF = DBFlowUtils.getAllFileInfoModelFromDBF();
        for (FileInfo fileInfo : allFileInfoModelFromDBF) {

            // Only entries whose stored path passes FileUtil.checkSuffix against these four audio
            // extensions are kept; all other records are skipped.
            if (FileUtil.checkSuffix(fileInfo.getFilePath(), new String[]{"wav", "aac", "amr", "mp3"})) {
                yuyingFileInfos.add(fileInfo);
            }

        }

        // The null check lets this run before initView has built the adapter; the list is still
        // filled and shows once the adapter is attached.
        if (yuyinAdapter != null) {
            yuyinAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_fenxiang:
                // Share proceeds only with exactly one ticked entry: none or several each produce
                // a toast and nothing else. getSelectList is called afresh on each test.
                if (MyFenxiangUtils.getSelectList(yuyingFileInfos).size() <= 0) {
                    ToastUtil.show("请至少选择一个文件");
                } else {
                    if (MyFenxiangUtils.getSelectList(yuyingFileInfos).size() == 1) {
                        MyFenxiangUtils.shareAllFile(MyFenxiangUtils.getSelectList(yuyingFileInfos).get(0));
                    } else if (MyFenxiangUtils.getSelectList(yuyingFileInfos).size() > 1) {
                        ToastUtil.show("只能选择一个文件");
                    }

                }
                break;

            case R.id.rb_chongminming:
                // Rename uses the same one-entry gate, so the dialog can rely on exactly one
                // selected file.
                if (MyFenxiangUtils.getSelectList(yuyingFileInfos).size() <= 0) {
                    ToastUtil.show("请至少选择一个文件");
                } else {
                    if (MyFenxiangUtils.getSelectList(yuyingFileInfos).size() == 1) {
                        showWriteReasonDialog("重命名");
                    } else if (MyFenxiangUtils.getSelectList(yuyingFileInfos).size() > 1) {
                        ToastUtil.show("只能选择一个文件");
                    }

                }
                break;
            case R.id.rb_shanchu:
                if (MyFenxiangUtils.getSelectList(yuyingFileInfos).size() <= 0) {
                    ToastUtil.show("请至少选择一个文件");
                } else {
                    // The database delete uses a selection computed before deletSelect changes the
                    // in-memory list, and the adapter is refreshed only after both steps.
                    DBFlowUtils.delteListFileInfoModel(MyFenxiangUtils.getSelectList(yuyingFileInfos));
                    MyFenxiangUtils.deletSelect(yuyingFileInfos);
                    yuyinAdapter.notifyDataSetChanged();
                    ToastUtil.show("删除成功");
                }
                break;
        }
    }


    /**
     * The selection is read once when the dialog opens, and only its first entry is used, which
     * the rename gate ensures is the only one. The argument is shown as the dialog's prompt text.
     */
    private void showWriteReasonDialog(String string) {
        final List<FileInfo> yuyinSelectFileInfos = MyFenxiangUtils.getSelectList(yuyingFileInfos);
        final IOSDialog dialog = new IOSDialog(getActivity(), R.style.customDialog, R.layout.ios_dilog_with_reason);
        dialog.show();
        TextView ok = dialog.findViewById(R.id.ok);
        TextView tvTishi = dialog.findViewById(R.id.tv_tishi);
        TextView cancel = dialog.findViewById(R.id.cancel);
        final EditText et = dialog.findViewById(R.id.et_input_reason);
        tvTishi.setText("" + string);
        // Prefills the input with the current name so the user edits rather than retypes it.
        et.setText(yuyinSelectFileInfos.get(0).getFileName());
        cancel.setTextColor(Color.parseColor("#ff0b0b0b"));
        ok.setTextColor(Color.parseColor("#ff007aff"));

        ok.setOnClickListener((View view) -> {
            // Empty input shows a toast and leaves the dialog open for another try.
            if (TextUtils.isEmpty(et.getText())) {
                ToastUtil.show("文件名不能为空");
            } else {
                dialog.dismiss();
                // The stored record is found by its old file name, captured before the in-memory
                // entry is renamed below.
                DBFlowUtils.updateOneFileName(yuyinSelectFileInfos.get(0).getFileName(), et.getText().toString());
                // Renames the first ticked entry and stops, matching the single entry that was
                // updated in storage.
                for (FileInfo yuyinFileInfo : yuyingFileInfos) {
                    if (yuyinFileInfo.isCheck()) {
                        yuyinFileInfo.setFileName(et.getText().toString());
                        break;
                    }
                }
                ToastUtil.show("文件重命名成功");
                yuyinAdapter.notifyDataSetChanged();
            }

        });
        // Cancel only closes the dialog; neither storage nor the list is changed.
        cancel.setOnClickListener((View view) -> {
            dialog.dismiss();
        });

    }
}
