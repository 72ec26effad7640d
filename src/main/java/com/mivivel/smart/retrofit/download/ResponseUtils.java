package com.mivivel.smart.retrofit.download;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;

import okhttp3.ResponseBody;

/**
 * Writes downloaded bodies to disk.
 */
public class ResponseUtils {
    private static final ResponseUtils INSTANCE = new ResponseUtils();

    public static ResponseUtils get() {
        return INSTANCE;
    }

    /**
     * Appends the body to the file (a resumed download continues where the file ends) and keeps the
     * entity's current size equal to the file's length as it goes. Stops early when the download
     * is paused.
     */
    public void download2LocalFile(ResponseBody responseBody, File file, DownloadEntity downloadEntity) throws IOException {
        byte[] buffer = new byte[8192];
        try (InputStream in = responseBody.byteStream(); FileOutputStream out = new FileOutputStream(file, true)) {
            long written = file.length();
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (downloadEntity.getDownloadState() == DownloadState.PAUSE) {
                    break;
                }
                out.write(buffer, 0, read);
                written += read;
                downloadEntity.setCurrentSize(written);
            }
            out.flush();
        }
    }
}
