/*
 * Decides whether a plugin can be opened from disk or must be fetched first, then drives the
 * fetch. checkPluginUpdate compares the local and remote versions held by PluginCacheBean. When a
 * download is needed, downloadPlugin hands a DownloadEntity to RxDownload, and its success
 * callback chains into unzipPlugin, which replaces the plugin directory on an io thread and
 * reports on the main thread. Callers see onStart, onProgress, onSuccess, onUnzipStart and
 * onUnzipping, then onUnzipSuccess with onPluginReady, or else onError or onUnzipFailed.
 */
package com.mivivel.smart.heatpump.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.mivivel.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.mivivel.smart.retrofit.download.DownloadCallback;
import com.mivivel.smart.retrofit.download.DownloadEntity;
import com.mivivel.smart.retrofit.download.DownloadState;
import com.mivivel.smart.retrofit.download.RxDownload;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * RN插件更新：本地未安装或版本低于云端（PluginCacheBean）时下载插件压缩包并解压到
 * RNPluginUtils.PLUGIN_DIR_PATH/&lt;psId&gt;/，保存新版本号后通知插件就绪
 */
public class PluginUpdateUtils {

    /**
     * 检查插件更新，插件就绪后回调 onPluginReady
     *
     * @param psId     插件ID
     * @param deviceId 打开插件的设备ID，原样交给 onPluginReady
     * @param callback 下载、解压与就绪回调
     */
    public static void checkPluginUpdate(int psId, String deviceId, PluginDownloadAndZipCallback callback) {
        PluginCacheBean pluginCacheBean = PluginCacheBean.getInstance();
        // Installed means a local version above zero and the bundle file present; a recorded
        // version whose bundle is gone counts as not installed and forces a download.
        boolean installed = pluginCacheBean.getLocalPluginVersion(psId) > 0 && RNPluginUtils.getPluginBundle(psId).isFile();
        int remoteVersion = pluginCacheBean.getRemotePluginVersion(psId);
        // A remote version that is not newer opens the local copy, e.g. local 3 with remote 3 or
        // 2.
        if (installed && remoteVersion <= pluginCacheBean.getLocalPluginVersion(psId)) {
            callback.onPluginReady(deviceId, psId);
            return;
        }
        String downloadUrl = pluginCacheBean.getRemotePluginDownloadUrl(psId);
        // With no download address, an installed copy is opened even if older than the remote one;
        // without one there is nothing to open, so the caller gets an error.
        if (TextUtils.isEmpty(downloadUrl)) {
            if (installed) {
                callback.onPluginReady(deviceId, psId);
            } else {
                callback.onError(new Exception("未找到该设备的插件"));
            }
            return;
        }
        downloadPlugin(psId, deviceId, remoteVersion, downloadUrl, callback);
    }

    private static void downloadPlugin(int psId, String deviceId, int version, String downloadUrl, PluginDownloadAndZipCallback callback) {
        DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setServerUrl(downloadUrl);
        // The zip name carries psId and target version, e.g. plugin_12_4.zip for psId 12 and
        // version 4, in a download folder beside the per-plugin folders.
        downloadEntity.setLocalUrl(RNPluginUtils.PLUGIN_DIR_PATH + File.separator + "download" + File.separator
                + "plugin_" + psId + "_" + version + ".zip");
        downloadEntity.setCallback(new DownloadCallback<DownloadEntity>() {
            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }

            @Override
            public void onProgress(DownloadState downloadState, long current, long total, float progress) {
                callback.onProgress(downloadState, current, total, progress);
            }

            @Override
            public void onSuccess(DownloadEntity entity) {
                // onSuccess is reported before unzipPlugin starts, so it comes before every unzip
                // callback.
                callback.onSuccess(entity, entity.getLocalUrl());
                unzipPlugin(psId, deviceId, new File(entity.getLocalUrl()), callback);
            }
        });
        // onStart is called before startDownload, so the caller sees it ahead of any download
        // callback.
        callback.onStart(downloadEntity);
        RxDownload.getInstance().startDownload(downloadEntity);
    }

    private static void unzipPlugin(int psId, String deviceId, File zipFile, PluginDownloadAndZipCallback callback) {
        File pluginDir = RNPluginUtils.getPluginDir(psId);
        callback.onUnzipStart();
        // Delete, unzip, delete the zip and check run in this order in one callable on an io
        // thread, and any exception ends in onUnzipFailed; removing the old directory first keeps
        // old files from mixing with the new ones.
        Observable.fromCallable(() -> {
                    // 旧版本的文件先清除
                    FileUtils.delete(pluginDir);
                    ZipUtils.unzipFile(zipFile, pluginDir);
                    FileUtils.delete(zipFile);
                    // A zip without the bundle at the top of the plugin directory fails here, so
                    // no version is saved and the next check downloads again.
                    if (!RNPluginUtils.getPluginBundle(psId).isFile()) {
                        throw new FileNotFoundException("插件包中没有index.android.bundle");
                    }
                    return pluginDir;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> callback.onUnzipping())
                .subscribe(dir -> {
                    // The version is saved only after a successful unzip, so checkPluginUpdate
                    // sees the new version together with the new files.
                    PluginCacheBean.getInstance().savePluginVersionToSPAfterUpdate(psId);
                    callback.onUnzipSuccess();
                    callback.onPluginReady(deviceId, psId);
                }, callback::onUnzipFailed);
    }

    /**
     * 插件下载、解压及就绪回调（均在主线程）
     */
    public interface PluginDownloadAndZipCallback {
        void onPluginReady(String deviceId, int psId);

        void onStart(DownloadEntity downloadEntity);

        void onProgress(DownloadState state, long currentSize, long totalSize, float progress);

        void onSuccess(DownloadEntity downloadEntity, String localUrl);

        void onError(Throwable throwable);

        void onUnzipStart();

        /**
         * Fired from doOnSubscribe, right after onUnzipStart, when the unzip work is subscribed.
         */
        void onUnzipping();

        void onUnzipSuccess();

        void onUnzipFailed(Throwable throwable);
    }
}
