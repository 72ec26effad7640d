/*
 * Computes where plugins live on disk: a root fixed once at class load from the app context, one
 * folder per psId, and inside it the bundle file that marks a plugin as installed.
 */
package com.mivivel.smart.heatpump.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * RN插件的存放位置：每个插件解压在 PLUGIN_DIR_PATH/&lt;psId&gt;/ 下（module.json 与 index.android.bundle），
 * 下载的压缩包放在 PLUGIN_DIR_PATH/download/ 下
 */
public class RNPluginUtils {

    /**
     * 插件根目录，位于应用的外部存储目录（不可用时为应用内部目录）
     */
    public static final String PLUGIN_DIR_PATH = getRootDir(Utils.getApp()) + File.separator + "rn_plugins";

    /**
     * Falls back to internal storage when getExternalFilesDir returns null, as it does when shared
     * storage is unavailable.
     */
    private static String getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 指定插件的解压目录
     */
    public static File getPluginDir(int psId) {
        // Gives the same path for a psId on every call; nothing is created on disk here.
        return new File(PLUGIN_DIR_PATH + File.separator + psId);
    }

    /**
     * 指定插件的JS包，插件已安装时存在
     */
    public static File getPluginBundle(int psId) {
        return new File(getPluginDir(psId), "index.android.bundle");
    }
}
