/*
 * Strips the last extension from a file name.
 */
package me.alnerix.imaging.utils;

/**
 * 文件名工具
 */
public class FileNameUtils {

    /**
     * 去掉文件名的扩展名，如 IMG1.jpg 得 IMG1；没有扩展名时原样返回
     */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) {
            return null;
        }
        // The last dot counts, so a.b.jpg gives a.b; dot > 0 keeps a name like .nomedia whole.
        int dot = fileName.lastIndexOf('.');
        if (dot > 0) {
            return fileName.substring(0, dot);
        }
        return fileName;
    }
}
