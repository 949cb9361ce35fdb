package com.branolio.qingli.bean;

import java.util.List;

/**
 * 照片清理界面的大项: the photos of one day under that day's date text.
 */
public class PhotoBigBean {
    private String time;
    private List<FileInfo> list;

    public PhotoBigBean(String time, List<FileInfo> list) {
        this.time = time;
        this.list = list;
    }

    public String getTime() {
        return time;
    }

    public List<FileInfo> getList() {
        return list;
    }
}
