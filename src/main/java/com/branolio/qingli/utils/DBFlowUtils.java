package com.branolio.qingli.utils;

import com.branolio.qingli.bean.FileInfo;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

/**
 * Keeps the exported files as FileInfo records in the database, through the FileInfo_Table
 * adapter.
 */
public class DBFlowUtils {

    /**
     * Stores each file. The record's id is the file's path, so a file exported again overwrites
     * its record instead of adding one. The check mark is the screen's selection, so records are
     * stored unchecked.
     */
    public static void inserFileListModle(List<FileInfo> fileInfos) {
        ModelAdapter<FileInfo> adapter = FlowManager.getModelAdapter(FileInfo.class);
        for (FileInfo fileInfo : fileInfos) {
            boolean check = fileInfo.isCheck();
            fileInfo.setCheck(false);
            adapter.save(fileInfo);
            fileInfo.setCheck(check);
        }
    }

    public static List<FileInfo> getAllFileInfoModelFromDBF() {
        return FlowManager.getModelAdapter(FileInfo.class).loadAll();
    }

    /**
     * Deletes the records of these files, matched by id.
     */
    public static void delteListFileInfoModel(List<FileInfo> fileInfos) {
        ModelAdapter<FileInfo> adapter = FlowManager.getModelAdapter(FileInfo.class);
        for (FileInfo fileInfo : fileInfos) {
            adapter.delete(fileInfo);
        }
    }

    /**
     * Gives every record named oldName the name newName. Only the stored name changes, not the
     * file.
     */
    public static void updateOneFileName(String oldName, String newName) {
        ModelAdapter<FileInfo> adapter = FlowManager.getModelAdapter(FileInfo.class);
        for (FileInfo fileInfo : adapter.loadAll()) {
            if (oldName.equals(fileInfo.getFileName())) {
                fileInfo.setFileName(newName);
                adapter.update(fileInfo);
            }
        }
    }
}
