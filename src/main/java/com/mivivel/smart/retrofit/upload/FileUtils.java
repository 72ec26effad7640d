package com.mivivel.smart.retrofit.upload;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for uploads.
 */
public class FileUtils {

    /**
     * Deletes a single file; false for an empty path, a missing file or a directory.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }

    /**
     * Writes the stream to the path, replacing what was there, and closes the stream. False when
     * writing fails.
     */
    public static boolean saveFile(InputStream inputStream, String filePath) {
        byte[] buffer = new byte[8192];
        try (InputStream in = inputStream; FileOutputStream out = new FileOutputStream(filePath)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
