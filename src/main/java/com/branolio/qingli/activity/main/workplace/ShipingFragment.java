/*
 * Lists video files (wmv, avi, mp4, rmvb) taken from all FileInfo records that DBFlowUtils
 * returns, using a ShipingAdapter on a vertical RecyclerView. initView sets up the list and the
 * handlers; initData refills shipingFileInfos, the list the adapter was built on. Tapping a row
 * opens the video, and tapping its cb_file child toggles isCheck. Share, rename and delete then
 * use the selection from MyFenxiangUtils.getSelectList. Share and rename need exactly one entry;
 * delete works on any non-zero count.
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

public class ShipingFragment extends CommonFragment implements View.OnClickListener {

    /**
     * initData refills this list in place rather than reassigning it, so the reference passed to
     * the adapter constructor stays the one being updated.
     */
    private List<FileInfo> shipingFileInfos = new ArrayList<>();
    private ShipingAdapter shipingAdapter;
    private RecyclerView recyclerView;

    @Override
    public void initView(View view) {
        // The view ids rb_fenxiang, rb_chongminming and rb_shanchu are the same in the other two
        // tabs. Each tab has its own layout: this one inflates fragment_other.
        recyclerView = view.findViewById(R.id.rlv_shiping);
        view.findViewById(R.id.rb_fenxiang).setOnClickListener(this);
        view.findViewById(R.id.rb_chongminming).setOnClickListener(this);
        view.findViewById(R.id.rb_shanchu).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shipingAdapter = new ShipingAdapter(shipingFileInfos);
        shipingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets main index 1 in MyApplication before openFileByPath, the same as the
                // document tab.
                MyApplication.setMainIndex(1);
                // position is used directly as an index into shipingFileInfos.
                MyFenxiangUtils.openFileByPath(shipingFileInfos.get(position).getFilePath(),getActivity());
            }
        });
        shipingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only cb_file is acted on; any other child id does nothing.
                switch (view.getId()) {
                    case R.id.cb_file:

                        // Inverts isCheck, for example false to true on one tap and back to false
                        // on the next. The rename loop relies on this flag.
                        if (shipingFileInfos.get(position).getIsCheck()){
                            shipingFileInfos.get(position).setIsCheck(false);
                        }else {
                            shipingFileInfos.get(position).setIsCheck(true);
                        }
                        // Redraws all rows, so every checkbox reflects its flag.
                        shipingAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        recyclerView.setAdapter(shipingAdapter);

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_other;
    }

    @Override
    public void initData() {
        // Cleared before loading so that each call yields a single copy of the matching records.
        shipingFileInfos.clear();
        List<FileInfo> allFileInfos = DBFlowUtils.getAllFileInfoModelFromDBF();
        for (FileInfo fileInfo : allFileInfos) {
            // Only records whose path checkSuffix accepts for one of these four video extensions
            // are kept.
            if (FileUtil.checkSuffix(fileInfo.getFilePath(), new String[]{"wmv", "avi", "mp4", "rmvb"})) {
                shipingFileInfos.add(fileInfo);
            }
        }
        // The adapter is created in initView, so this guard avoids a null dereference if data
        // loads first.
        if (shipingAdapter != null) {
            shipingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_shanchu:
                if (MyFenxiangUtils.getSelectList(shipingFileInfos).size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    // The selected records are removed from the database first, then from
                    // shipingFileInfos through deletSelect, and the adapter is refreshed last.
                    DBFlowUtils.delteListFileInfoModel(MyFenxiangUtils.getSelectList(shipingFileInfos));
                    MyFenxiangUtils.deletSelect(shipingFileInfos);
                    shipingAdapter.notifyDataSetChanged();
                    ToastUtil.show("删除成功");
                }
                break;
            case R.id.rb_fenxiang:
                // getSelectList is evaluated again for each test. Zero selected gives the
                // at-least-one prompt, exactly one shares that entry, and more than one gives the
                // one-only toast.
                if (MyFenxiangUtils.getSelectList(shipingFileInfos).size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    if (MyFenxiangUtils.getSelectList(shipingFileInfos).size() == 1){
                        MyFenxiangUtils.shareAllFile(MyFenxiangUtils.getSelectList(shipingFileInfos).get(0));
                    }else if (MyFenxiangUtils.getSelectList(shipingFileInfos).size() > 1){
                        ToastUtil.show("只能选择一个文件");
                    }
                }
                break;
            case R.id.rb_chongminming:
                if (MyFenxiangUtils.getSelectList(shipingFileInfos).size()<=0){
                    ToastUtil.show("请至少选择一个文件");
                }else {
                    // The rename dialog opens only for a single selection, because
                    // showWriteReasonDialog reads get(0) without a size check.
                    if (MyFenxiangUtils.getSelectList(shipingFileInfos).size() == 1){
                        showWriteReasonDialog("重命名");
                    }else if (MyFenxiangUtils.getSelectList(shipingFileInfos).size() > 1){
                        ToastUtil.show("只能选择一个文件");
                    }
                }
                break;
        }
    }

    /**
     * Captures the selection once, shows s as the dialog title and fills the input with the
     * selected video's name for editing.
     */
    private void showWriteReasonDialog(String s) {
        List<FileInfo> shipingSelectedFileInfo = MyFenxiangUtils.getSelectList(shipingFileInfos);
        IOSDialog dialog = new IOSDialog(getActivity(), R.style.customDialog, R.layout.ios_dilog_with_reason);
        dialog.show();
        TextView btn_ok = dialog.findViewById(R.id.ok);
        TextView tv_tishi = dialog.findViewById(R.id.tv_tishi);
        TextView btn_cancel = dialog.findViewById(R.id.cancel);
        EditText editText = dialog.findViewById(R.id.et_input_reason);
        tv_tishi.setText(""+s);

        editText.setText(shipingSelectedFileInfo.get(0).getFileName());
        btn_cancel.setTextColor(Color.parseColor("#ff0b0b0b"));
        btn_ok.setTextColor(Color.parseColor("#ff007aff"));
        btn_ok.setOnClickListener(view -> {
            // An empty name keeps the dialog open and shows a toast; the database is not touched.
            if (TextUtils.isEmpty(editText.getText())) {
                ToastUtil.show("文件名不能为空");
            } else {
                dialog.dismiss();
                // The update is keyed by the old name. For example, changing clip.mp4 to trip.mp4
                // passes clip.mp4, then trip.mp4.
                DBFlowUtils.updateOneFileName(shipingSelectedFileInfo.get(0).getFileName(),
                        editText.getText().toString());
                // Only the first entry with isCheck set takes the new name, after which the loop
                // stops.
                for (FileInfo shipingFileInfo : shipingFileInfos) {
                    if (shipingFileInfo.isCheck()){
                        shipingFileInfo.setFileName(editText.getText().toString());
                        break;
                    }
                }
                ToastUtil.show("文件重命名成功");
                // Refreshes the list so the renamed row shows its new name.
                shipingAdapter.notifyDataSetChanged();
            }
        });
        btn_cancel.setOnClickListener(view -> dialog.dismiss());
    }

}
