package com.mivivel.smart.retrofit.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image helpers for uploads.
 */
public class ImageUtils {

    /**
     * Decodes the file scaled down by a power of two until it fits in maxWidth x maxHeight (either
     * orientation). Null when the file is not an image.
     */
    public static Bitmap getBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = Math.max(options.outWidth, options.outHeight);
        int height = Math.min(options.outWidth, options.outHeight);
        int longSide = Math.max(maxWidth, maxHeight);
        int shortSide = Math.min(maxWidth, maxHeight);
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= longSide && height / (sampleSize * 2) >= shortSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
