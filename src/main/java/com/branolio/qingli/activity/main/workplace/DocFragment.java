/*
 * Lists document files (doc, docx, dot, xls, pdf, ppt, pptx, txt) taken from every FileInfo record
 * that DBFlowUtils returns, and lets the user open, select, share, rename or delete them. initView
 * builds the RecyclerView, its ShipingAdapter and the click handlers, and initData refills
 * wenjianFileInfos. Both methods work on that one list and on its isCheck flags. A row tap opens
 * the file, and a checkbox tap flips isCheck. The three buttons act on the selection that
 * MyFenxiangUtils.getSelectList derives from the list: share and rename need exactly one entry,
 * and delete accepts any non-zero count.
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

public class DocFragment extends CommonFragment implements View.OnClickListener {

    /**
     * initData clears and refills this list in place rather than reassigning it, so the object
     * passed to the adapter constructor in initView is the one that later loads update.
     */
    private List<FileInfo> wenjianFileInfos = new ArrayList<>();
    private ShipingAdapter wenjianAdapter;
    private RecyclerView recyclerView;

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rlv_doc);
        view.findViewById(R.id.rb_fenxiang).setOnClickListener(this);
        view.findViewById(R.id.rb_chongminming).setOnClickListener(this);
        view.findViewById(R.id.rb_shanchu).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenjianAdapter = new ShipingAdapter(wenjianFileInfos);
        wenjianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores main index 1 in MyApplication before the path goes to openFileByPath; the
                // photo tab's row tap skips this step.
                MyApplication.setMainIndex(1);
                // position is used directly as an index into wenjianFileInfos, the list the
                // adapter was built on.
                MyFenxiangUtils.openFileByPath(wenjianFileInfos.get(position).getFilePath(),getActivity());
            }
        });
        wenjianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cb_file child id is handled, and any other id passes through the switch
                // without effect.
                switch (view.getId()) {
                    case R.id.cb_file:
                        // Flips the entry's flag: a first tap turns false into true, and a second
                        // tap turns it back to false. The rename loop reads this flag, and
                        // getSelectList is given the list that holds it.
                        if (wenjianFileInfos.get(position).getIsCheck()){
                            wenjianFileInfos.get(position).setIsCheck(false);
                        }else {
                            wenjianFileInfos.get(position).setIsCheck(true);
                        }
                        // Redraws every row, not just position, so each checkbox on screen follows
                        // its flag.
                        wenjianAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        recyclerView.setAdapter(wenjianAdapter);

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_doc;
    }

    @Override
    public void initData() {
        // Cleared first so that calling initData again does not append a second copy of the same
        // records.
        wenjianFileInfos.clear();
        List<FileInfo> allFileInfos = DBFlowUtils.getAllFileInfoModelFromDBF();
        for (FileInfo fileInfo : allFileInfos) {
            // Keeps a record only when checkSuffix accepts its path against these eight
            // extensions; every other record is left out of this tab.
            if (FileUtil.checkSuffix(fileInfo.getFilePath(), new String[]{"doc", "docx", "dot", "xls", "pdf", "ppt", "pptx", "txt"})) {
                wenjianFileInfos.add(fileInfo);
            }
        }
        // The adapter stays null until initView runs, so this guard lets initData run before the
        // view exists without dereferencing null.
        if (wenjianAdapter != null) {
            wenjianAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_shanchu:
                // The selection is computed once and reused, so the check, the database delete and
                // the toast all refer to the same entries.
                List<FileInfo> wenjianSelectFileInfos = MyFenxiangUtils.getSelectList(wenjianFileInfos);
                if (wenjianSelectFileInfos.size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    // Database rows go first. The adapter is refreshed only after deletSelect has
                    // changed wenjianFileInfos, so the screen shows the reduced list.
                    DBFlowUtils.delteListFileInfoModel(wenjianSelectFileInfos);
                    MyFenxiangUtils.deletSelect(wenjianFileInfos);
                    wenjianAdapter.notifyDataSetChanged();
                    ToastUtil.show("删除成功");
                }
                break;
            case R.id.rb_fenxiang:
                // getSelectList is evaluated again for each test. Zero selected shows the
                // at-least-one prompt, exactly one shares that entry, and more than one shows the
                // one-only toast.
                if (MyFenxiangUtils.getSelectList(wenjianFileInfos).size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    if (MyFenxiangUtils.getSelectList(wenjianFileInfos).size() == 1){
                        MyFenxiangUtils.shareAllFile(MyFenxiangUtils.getSelectList(wenjianFileInfos).get(0));
                    }else if (MyFenxiangUtils.getSelectList(wenjianFileInfos).size() > 1){
                        ToastUtil.show("只能选择一个文件");
                    }
                }
                break;
            case R.id.rb_chongminming:
                if (MyFenxiangUtils.getSelectList(wenjianFileInfos).size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    // The dialog opens only when exactly one entry is selected, because
                    // showWriteReasonDialog reads get(0) without checking the size.
                    if (MyFenxiangUtils.getSelectList(wenjianFileInfos).size() == 1){
                        showWriteReasonDialog("重命名");
                    }else if (MyFenxiangUtils.getSelectList(wenjianFileInfos).size() > 1){
                        ToastUtil.show("只能选择一个文件");
                    }
                }
                break;
        }
    }

    /**
     * Opens a dialog titled with s and filled with the selected entry's current name. The
     * selection is captured when the dialog opens, and the OK handler uses that snapshot.
     */
    private void showWriteReasonDialog(String s) {
        List<FileInfo> wenjianSelectedFileInfo = MyFenxiangUtils.getSelectList(wenjianFileInfos);
        IOSDialog dialog = new IOSDialog(getActivity(), R.style.customDialog, R.layout.ios_dilog_with_reason);
        dialog.show();
        TextView btn_ok = dialog.findViewById(R.id.ok);
        TextView tv_tishi = dialog.findViewById(R.id.tv_tishi);
        TextView btn_cancel = dialog.findViewById(R.id.cancel);
        EditText editText = dialog.findViewById(R.id.et_input_reason);
        tv_tishi.setText(""+s);

        editText.setText(wenjianSelectedFileInfo.get(0).getFileName());
        btn_cancel.setTextColor(Color.parseColor("#ff0b0b0b"));
        btn_ok.setTextColor(Color.parseColor("#ff007aff"));
        btn_ok.setOnClickListener(view -> {
            // Empty text keeps the dialog open and shows a toast, so only a non-empty name reaches
            // the database.
            if (TextUtils.isEmpty(editText.getText())) {
                ToastUtil.show("文件名不能为空");
            } else {
                dialog.dismiss();
                // The update is keyed by the name before the edit. For example, renaming
                // report.doc to notes.doc passes report.doc, then notes.doc.
                DBFlowUtils.updateOneFileName(wenjianSelectedFileInfo.get(0).getFileName(),
                        editText.getText().toString());
                // Only the first entry whose isCheck is true receives the new name, and then the
                // loop stops.
                for (FileInfo wenjianFileInfo : wenjianFileInfos) {
                    if (wenjianFileInfo.isCheck()){
                        wenjianFileInfo.setFileName(editText.getText().toString());
                        break;
                    }
                }
                ToastUtil.show("文件重命名成功");
                // The full refresh shows the new name in the row.
                wenjianAdapter.notifyDataSetChanged();
            }
        });
        btn_cancel.setOnClickListener(view -> dialog.dismiss());
    }

}
