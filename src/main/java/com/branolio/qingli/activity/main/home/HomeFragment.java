/*
 * Shows two arc gauges, one for used RAM and one for used storage, each counting up from zero to
 * its percentage, above a RecyclerView of file tools and video tools. initView binds the views and
 * keeps the host activity in a static weak reference. initData fills the gauges and then builds
 * the adapter. Tapping a video tool sets the static indexNumber and imgSelectNumber, then opens
 * the video picker with REQ_CODE. The static getVideoResult takes the picker's result Intent and
 * reads indexNumber to choose which activity to start, so the last tap decides where the result
 * goes.
 */
package com.branolio.qingli.activity.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.ImagePicker;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.clean.SDCardInfo;
import com.branolio.qingli.activity.clean.StorageUtil;
import com.branolio.qingli.activity.clean.storage.StorageActivity;
import com.branolio.qingli.activity.videodeal.AppUtils;
import com.branolio.qingli.activity.videodeal.CompressVideoActivity;
import com.branolio.qingli.activity.videodeal.GlideLoader;
import com.branolio.qingli.activity.videodeal.RotationVideoAvtivity;
import com.branolio.qingli.activity.videodeal.VideoCompoundActivity;
import com.branolio.qingli.activity.videodeal.VideoUpendAcitivty;
import com.branolio.qingli.adapter.HomeTypeAdapter;
import com.branolio.qingli.bean.HomeIcons;
import com.branolio.qingli.bean.HomeItemType;
import com.branolio.qingli.bean.Title;
import com.branolio.qingli.mvp.CommonFragment;
import com.branolio.qingli.utils.AppUtil;
import com.branolio.qingli.utils.ToastUtil;
import com.branolio.qingli.widget.ArcProgress;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends CommonFragment implements View.OnClickListener{


    /**
     * arcProcess shows the memory-usage percentage and arcStore shows the storage-usage
     * percentage; fillData animates both.
     */
    private ArcProgress arcProcess,arcStore;
    /*SD卡存储容量等*/
    private TextView capacity,btnClean;

    private RecyclerView mRecyclerview;
    private HomeTypeAdapter mAdapter;
    /**
     * The two timers drive the two gauge animations separately; fillData creates them and
     * onDestroy cancels them.
     */
    private Timer timer;
    private Timer timer2;
    private Context mContext;
    /**
     * Both icon lists are static and filled once in the static block, so every instance shares
     * them; getPlaceHolderData wraps them in adapter rows.
     */
    private static ArrayList<HomeIcons.Icon> wenjianList=new ArrayList<>();
    private static ArrayList<HomeIcons.Icon> shipingList=new ArrayList<>();

    /**
     * Request code passed to ImagePicker.start so the picker's result can be matched to this
     * request.
     */
    public static  final int REQ_CODE=889;

    /**
     * Static and weak so the static getVideoResult can start activities without keeping the
     * activity alive; set again on each initView.
     */
    private static WeakReference<Activity> activity;
   /**
    * Maximum number of videos the picker allows: 5 for merging, 1 for every other video tool.
    */
   private   static int imgSelectNumber=1;

    public HomeFragment() {
    }

    static {
        wenjianList.add(new HomeIcons.Icon(R.string.str_tupian,R.drawable.icon_tupian));
        wenjianList.add(new HomeIcons.Icon(R.string.str_weixin_yuyin,R.drawable.icon_weixin_yuyin));
        wenjianList.add(new HomeIcons.Icon(R.string.str_shiping,R.drawable.icon_shiping));
        wenjianList.add(new HomeIcons.Icon(R.string.str_wenjian,R.drawable.icon_wenjian));
        wenjianList.add(new HomeIcons.Icon(R.string.str_qq_yuyin,R.drawable.icon_qq_yuyin));
        shipingList.add(new HomeIcons.Icon(R.string.str_shiping_yusuo,R.drawable.icon_compress));
        shipingList.add(new HomeIcons.Icon(R.string.str_shiping_xuanzhuan,R.drawable.icon_trans));
        shipingList.add(new HomeIcons.Icon(R.string.str_shiping_hecheng,R.drawable.icon_pinjie));
        shipingList.add(new HomeIcons.Icon(R.string.str_shiping_daofang,R.drawable.icon_mirror));
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void initView(View inflate) {
        activity=new WeakReference<Activity>(getActivity());
        mContext =getActivity();
        arcStore = inflate.findViewById(R.id.arc_store);
        arcProcess = inflate.findViewById(R.id.arc_process);
        capacity= inflate.findViewById(R.id.capacity);
        btnClean= inflate.findViewById(R.id.tv_clean);
        btnClean.setOnClickListener(this);

        //适配器和recyclerview
        mRecyclerview = inflate.findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {
        fillData();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter=new HomeTypeAdapter(getContext(),getPlaceHolderData(),4);
        mAdapter.setmOnShipingClickListener(new HomeTypeAdapter.OnShipingClickListener() {
            @Override
            public void onShipingClick(int position) {
                // The value switched on is compared with the string resource ids of the
                // shipingList icons, so it identifies which tool was tapped rather than a row
                // index.
                switch (position){
                    case R.string.str_shiping_hecheng:
                        // Both statics are set after the fast-click check, so a rejected tap
                        // leaves them alone; the next result is routed by indexNumber alone.
                        if (!AppUtils.isFastClick()){
                            return;
                        }
                        // indexNumber 3 sends the result to VideoCompoundActivity, which is the
                        // only route that uses more than one path.
                        indexNumber=3;
                        imgSelectNumber=5;
                        callUpSelecter();

                        break;
                    case R.string.str_shiping_yusuo:
                        if (!AppUtils.isFastClick()){
                            return;
                        }
                        // 5 routes the first picked path to CompressVideoActivity.
                        indexNumber=5;
                        imgSelectNumber=1;
                        callUpSelecter();
                        break;
                    case R.string.str_shiping_xuanzhuan:
                        if (!AppUtils.isFastClick()){
                            return;
                        }
                        // 7 routes the first picked path to RotationVideoAvtivity.
                        indexNumber=7;
                        imgSelectNumber=1;
                        callUpSelecter();

                        break;
                    case R.string.str_shiping_daofang:
                        if (!AppUtils.isFastClick()){
                            return;
                        }
                        // 8 routes the first picked path to VideoUpendAcitivty.
                        indexNumber=8;
                        imgSelectNumber=1;
                        callUpSelecter();

                        break;
                }
            }
        });
        mRecyclerview.setAdapter(mAdapter);


    }
    @Override
    public void onClick(View v) {
        // Only tv_clean is given this listener in initView, so it is the only id handled.
        switch (v.getId()) {
            case R.id.tv_clean:
                Intent intent = new Intent(getActivity(), StorageActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Works out two percentages and animates each gauge with its own timer. Each timer waits 50
     * ms, then ticks every 20 ms on the UI thread, adding 1 until progress reaches the
     * whole-number percentage, then cancels itself. For example, 63.7% truncates to 63: progress
     * reaches 63 after 63 ticks and the 64th tick, at 50 + 63×20 = 1310 ms, cancels the timer. A
     * failed read returns early and leaves that gauge at its current value.
     */
    private void fillData() {

        long available;
        long total;
        try {
            // The timers are created before the memory reads, so they already exist for onDestroy
            // even if a read throws and the method returns.
            timer = null;
            timer2 = null;
            timer = new Timer();
            timer2 = new Timer();
            //内存
            available = AppUtil.getAvailMemory(mContext);
            total = AppUtil.getTotalMemory(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Used share of RAM. For example, total 4000 and available 1000 give (3000 / 4000) × 100 =
        // 75.0.
        double memoryRate = ((double) (total-available) / total) * 100;

        //sd设置内存
        long size;
        long sdSize;
        long allStorage;
        try {
            // Reset to 0 so the animation always counts up from empty.
            arcProcess.setProgress(0);
            timer.schedule(new TimerTask() {
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (arcProcess.getProgress() >= (int) memoryRate) {
                                timer.cancel();
                            } else {
                                arcProcess.setProgress(arcProcess.getProgress() + 1);
                            }
                        }
                    });
                }
            }, 50, 20);
            SDCardInfo sdCardInfo = StorageUtil.getSDCardInfo();
            SDCardInfo systemSpaceInfo = StorageUtil.getSystemSpaceInfo(mContext);

            // With an SD card, free space and total capacity add the SD card and system space
            // together; without one, only system space counts. For example, SD 64 total / 20 free
            // plus system 32 / 10 gives allStorage 96 and free 30, so 66 used is 68.75% and the
            // gauge stops at 68.
            if (sdCardInfo != null) {
                sdSize = sdCardInfo.total;
                size = sdCardInfo.free + systemSpaceInfo.free;
                allStorage = sdSize + systemSpaceInfo.total;
            } else {
                size = systemSpaceInfo.free;
                allStorage = systemSpaceInfo.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        long usedStorage=allStorage-size;
        double percentStore = ((double) usedStorage / allStorage) * 100;

        try {
            // The label shows used and total storage as "used/total", with each value passed
            // through StorageUtil.convertStorage.
            capacity.setText(StorageUtil.convertStorage(usedStorage) + "/" + StorageUtil.convertStorage(allStorage));
            arcStore.setProgress(0);
            timer2.schedule(new TimerTask() {
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (arcStore.getProgress() >= (int) percentStore) {
                                timer2.cancel();
                            } else {
                                arcStore.setProgress(arcStore.getProgress() + 1);
                            }
                        }
                    });
                }
            }, 50, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both animations so no more ticks reach the views; calling Timer.cancel again after a
     * timer has cancelled itself has no effect.
     */
    @Override

    public void onDestroy() {
        timer.cancel();
        timer2.cancel();
        super.onDestroy();
    }

    /**
     * Builds four rows in order: a "file" title, the file icons, a "video" title, and the video
     * icons.
     */
    public List<HomeItemType> getPlaceHolderData() {
        List<HomeItemType> datas = new ArrayList<>();
        datas.add(new Title("文件", HomeItemType.TITLE));
        datas.add(new HomeIcons(wenjianList));
        datas.add(new Title("视频", HomeItemType.TITLE));
        datas.add(new HomeIcons(shipingList));
        return datas;
    }

    /**
     * Sets up the shared ImagePicker singleton for videos only, with no camera and a single media
     * type. The limit comes from imgSelectNumber, so callers must set it before calling this.
     * Picking starts from the host activity with REQ_CODE.
     */
    private void callUpSelecter(){
        ImagePicker imagePicker = ImagePicker.getInstance();

                imagePicker.setTitle("选择图片")
                //设置是否显示拍照按钮
                .showCamera(false)
                //设置是否显示图片列表
                .showImage(false)
                //设置是否显示视频列表
                .showVideo(true)
                //设置只能选择单一类型
                .setSingleType(true)
                //设置最大选择数量
                .setMaxCount(imgSelectNumber)
                //设置图片加载器
                .setImageLoader(new GlideLoader())
                .start(getActivity(), REQ_CODE);
    }
    //视频选择完成回调
   private static int indexNumber;
    /**
     * Reads the picked paths from the "selectItems" extra; a null Intent or an empty list does
     * nothing. If no tool was tapped, indexNumber is still 0, which matches no case, so nothing
     * starts. Cases 1, 2, 4 and 6 also start nothing.
     */
    public static void getVideoResult(Intent data) {
        if (data == null) {
            return;
        }
        List<String> imgPaths = data.getStringArrayListExtra("selectItems");

        if (imgPaths != null && imgPaths.size() > 0) {
            Intent intent;
            switch (indexNumber){
                case  6:
                    return;
                case 7: //转向
                     intent = new Intent(activity.get(), RotationVideoAvtivity.class);
                    // 把视频路径传给处理界面
                    intent.putExtra("imgPath", imgPaths.get(0));
                    activity.get().startActivity(intent);
                    break;
                case 5: //压缩
                     intent = new Intent(activity.get(), CompressVideoActivity.class);
                    // 把视频路径传给处理界面
                    intent.putExtra("imgPath", imgPaths.get(0));
                    activity.get().startActivity(intent);
                    break;


                case 1:


                    break;
                case 2:

                    break;
                case 3: //合成
                     intent=new Intent(activity.get(), VideoCompoundActivity.class);
                    //传递路径---->合成页面
                    if(imgPaths!=null&&imgPaths.size()==1){
                        ToastUtil.show("亲,最少需要选择两段视频哦~");
                        return;
                    }
                    // getStringArrayListExtra returns an ArrayList, so the cast matches the real
                    // type of the list.
                    intent.putStringArrayListExtra("imgPaths", (ArrayList<String>) imgPaths);
                    activity.get().startActivity(intent);

                    break;
                case 4:

                    break;
                case 8: //倒放
                    intent=new Intent(activity.get(), VideoUpendAcitivty.class);
                    intent.putExtra("imgPath", imgPaths.get(0));
                    activity.get().startActivity(intent);
                    break;
            }

        }
    }


}
