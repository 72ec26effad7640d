/*
 * Starts picture capture and picking. takePhoto makes a file for the camera to write to, records
 * its path in the static photoPath, and launches the system camera with a FileProvider uri. The
 * caller's result handling reads photoPath, so only the most recently started capture can be
 * found. Gallery picking is handed to PictureSelectActivity.
 */
package com.mivivel.smart.heatpump.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.model.constant.IntentConstant;
import com.mivivel.smart.heatpump.view.activity.common.PictureSelectActivity;

import java.io.File;

/**
 * 拍照（系统相机，结果请求码1008，照片路径为 photoPath）与相册选图（请求码1001，结果在 "picPathList"）
 */
public class TakePictureUtils {

    /**
     * 最近一次拍照的照片保存路径
     */
    public static String photoPath;

    public static void takePhoto(Activity activity) {
        // App-specific pictures folder, or a pictures folder in internal storage when external
        // storage is unavailable.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The time-stamped name, IMG_ followed by the milliseconds, keeps successive photos apart.
        File photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = photoFile.getAbsolutePath();
        // The authority must match the app's declared FileProvider, or getUriForFile throws
        // IllegalArgumentException.
        Uri photoUri = FileProvider.getUriForFile(activity, "com.mivivel.smart.heatpump.fileProvider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Lets the camera app write the photo to the uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, IntentConstant.REQUEST_PICK_BY_CAMERA);
        } catch (ActivityNotFoundException e) {
            // Clears the path when no camera app can take the intent, so it cannot be read as the
            // result of this attempt.
            photoPath = null;
            ToastUtils.showShort("没有可用的相机");
        }
    }

    public static void selectPhotoFromGallery(Activity activity) {
        PictureSelectActivity.start(activity);
    }
}
