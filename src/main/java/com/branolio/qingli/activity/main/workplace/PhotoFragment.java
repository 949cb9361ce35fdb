/*
 * Shows image files (jpg, png, jpeg, gif) from the FileInfo records that DBFlowUtils returns, in a
 * three-column grid. Each file can be opened, selected, shared, renamed or deleted. initView wires
 * the grid, the PhotoSmallTestAdapter and the click handlers; initData refills photoFileInfos,
 * which is the list the adapter and every handler share. Tapping the radio button child flips an
 * entry's isCheck flag. The buttons then act on the selection from MyFenxiangUtils.getSelectList:
 * share and rename require exactly one entry, and delete takes any non-zero count.
 */
package com.branolio.qingli.activity.main.workplace;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branolio.qingli.R;
import com.branolio.qingli.adapter.PhotoSmallTestAdapter;
import com.branolio.qingli.bean.FileInfo;
import com.branolio.qingli.mvp.CommonFragment;
import com.branolio.qingli.utils.DBFlowUtils;
import com.branolio.qingli.utils.FileUtil;
import com.branolio.qingli.utils.MyFenxiangUtils;
import com.branolio.qingli.utils.ToastUtil;
import com.branolio.qingli.widget.IOSDialog;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends CommonFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * initData clears and refills this list in place rather than reassigning it, so the object
     * given to the adapter constructor is the one that gets updated.
     */
    private List<FileInfo> photoFileInfos = new ArrayList<>();
    private PhotoSmallTestAdapter photoAdapter;

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rlv_photo);
        view.findViewById(R.id.rb_fenxiang).setOnClickListener(this);
        view.findViewById(R.id.rb_chongminming).setOnClickListener(this);
        view.findViewById(R.id.rb_shanchu).setOnClickListener(this);
        /**
         * GridLayoutManager：第一个参数是上下文，第二个参数是列数
         */
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        photoAdapter = new PhotoSmallTestAdapter(photoFileInfos);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes photoFileInfos directly. Unlike the document and video tabs, no
                // main index is stored before the file opens.
                MyFenxiangUtils.openFileByPath(photoFileInfos.get(position).getFilePath(),getActivity());
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rb_sonRadioButton is handled; other child ids fall through the switch
                // unchanged.
                switch (view.getId()) {
                    case R.id.rb_sonRadioButton:
                        // Toggles the flag: false becomes true on the first tap, and true becomes
                        // false on the next. The rename loop later looks for this flag.
                        if (photoFileInfos.get(position).getIsCheck()){
                            photoFileInfos.get(position).setIsCheck(false);
                        }else {
                            photoFileInfos.get(position).setIsCheck(true);
                        }
                        // Refreshes the whole grid rather than one cell, so every radio button
                        // matches its entry's flag.
                        photoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_photo;
    }

    @Override
    public void initData() {
        // Cleared first so that repeated loads do not duplicate records.
        photoFileInfos.clear();
        List<FileInfo> allFileInfos = DBFlowUtils.getAllFileInfoModelFromDBF();
        for (FileInfo fileInfo : allFileInfos) {
            // A record is kept only if checkSuffix accepts its path for one of these four image
            // extensions.
            if (FileUtil.checkSuffix(fileInfo.getFilePath(), new String[]{"jpg", "png", "jpeg", "gif"})) {
                photoFileInfos.add(fileInfo);
            }
        }
        // The adapter does not exist until initView has run, and this check keeps an early
        // initData from dereferencing null.
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_shanchu:
                if (MyFenxiangUtils.getSelectList(photoFileInfos).size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    // getSelectList is called once for the database delete, and deletSelect then
                    // works on photoFileInfos itself. The adapter is notified only after the list
                    // has changed.
                    DBFlowUtils.delteListFileInfoModel(MyFenxiangUtils.getSelectList(photoFileInfos));
                    MyFenxiangUtils.deletSelect(photoFileInfos);
                    photoAdapter.notifyDataSetChanged();
                    ToastUtil.show("删除成功");
                }
                break;
            case R.id.rb_fenxiang:
                // Each size test calls getSelectList again. Zero selected gives the at-least-one
                // prompt, one selected shares that entry, and two or more give the one-only toast.
                if (MyFenxiangUtils.getSelectList(photoFileInfos).size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    if (MyFenxiangUtils.getSelectList(photoFileInfos).size() == 1){
                        MyFenxiangUtils.shareAllFile(MyFenxiangUtils.getSelectList(photoFileInfos).get(0));
                    }else if (MyFenxiangUtils.getSelectList(photoFileInfos).size() > 1){
                        ToastUtil.show("只能选择一个文件");
                    }
                }
                break;
            case R.id.rb_chongminming:
                if (MyFenxiangUtils.getSelectList(photoFileInfos).size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    // Requiring exactly one selection matters because showWriteReasonDialog reads
                    // get(0) without a size check.
                    if (MyFenxiangUtils.getSelectList(photoFileInfos).size() == 1){
                        showWriteReasonDialog("重命名");
                    }else if (MyFenxiangUtils.getSelectList(photoFileInfos).size() > 1){
                        ToastUtil.show("只能选择一个文件");
                    }
                }
                break;
        }
    }

    /**
     * Captures the selection when the dialog opens, shows s as the title and fills the input with
     * the selected photo's name; the OK lambda works on that captured list.
     */
    private void showWriteReasonDialog(String s) {
        List<FileInfo> photoSelectFileInfos = MyFenxiangUtils.getSelectList(photoFileInfos);
        IOSDialog dialog = new IOSDialog(getActivity(), R.style.customDialog, R.layout.ios_dilog_with_reason);
        dialog.show();
        TextView btn_ok = dialog.findViewById(R.id.ok);
        TextView tv_tishi = dialog.findViewById(R.id.tv_tishi);
        TextView btn_cancel = dialog.findViewById(R.id.cancel);
        EditText editText = dialog.findViewById(R.id.et_input_reason);
        tv_tishi.setText(""+s);
        editText.setText(photoSelectFileInfos.get(0).getFileName());
        btn_cancel.setTextColor(Color.parseColor("#ff0b0b0b"));
        btn_ok.setTextColor(Color.parseColor("#ff007aff"));
        btn_ok.setOnClickListener(view -> {
            // Empty input leaves the dialog open and shows a toast instead of renaming.
            if (TextUtils.isEmpty(editText.getText())) {
                ToastUtil.show("文件名不能为空");
            } else {
                dialog.dismiss();
                // The database row is found by the name before the edit. For example, renaming
                // a.jpg to b.jpg passes a.jpg, then b.jpg.
                DBFlowUtils.updateOneFileName(photoSelectFileInfos.get(0).getFileName(),
                        editText.getText().toString());
                // Renames only the first checked entry in memory and then breaks, so at most one
                // entry changes.
                for (FileInfo photoFileInfo : photoFileInfos) {
                    if (photoFileInfo.isCheck()){
                        photoFileInfo.setFileName(editText.getText().toString());
                        break;
                    }
                }
                ToastUtil.show("文件重命名成功");
                // Refreshes the grid so the new name is shown.
                photoAdapter.notifyDataSetChanged();
            }
        });
        btn_cancel.setOnClickListener(view -> dialog.dismiss());
    }

}
