/*
 * Deletes, on a background worker, the image files named in the intent's "editPicPathList" extra.
 * Missing paths and directories are passed over silently; only a regular file that could not be
 * removed is logged.
 */
package me.alnerix.imaging.utils;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * 在后台删除预览页编辑产生的图片文件（extra "editPicPathList"）
 */
public class EditFileDeleteService extends IntentService {

    public EditFileDeleteService() {
        super("EditFileDeleteService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent or a missing list is ignored.
        if (intent == null) {
            return;
        }
        ArrayList<String> editPicPathList = intent.getStringArrayListExtra("editPicPathList");
        if (editPicPathList == null) {
            return;
        }
        for (String path : editPicPathList) {
            File file = new File(path);
            // isFile skips missing files and folders, so only a real failed delete is logged.
            if (file.isFile() && !file.delete()) {
                Timber.d("edit file delete failed, path=" + path);
            }
        }
    }
}
