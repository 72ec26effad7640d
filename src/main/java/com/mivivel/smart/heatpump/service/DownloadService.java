/*
 * Downloads an APK from a URL passed in the start intent and then offers it for installation. A
 * start command begins a download only when none is running, which isInUpdating tracks, and the
 * file goes to a folder chosen in onCreate. Progress, completion and failure are reported to
 * listeners registered through the static add and remove methods, always posted to the main thread
 * through a shared Handler. On success the service stops itself and, if the app is in the
 * foreground, vibrates and opens the system installer.
 */
package com.mivivel.smart.heatpump.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.heatpump.utils.RNPluginUtils;
import com.mivivel.smart.retrofit.download.DownloadCallback;
import com.mivivel.smart.retrofit.download.DownloadEntity;
import com.mivivel.smart.retrofit.download.DownloadState;
import com.mivivel.smart.retrofit.download.RxDownload;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadService extends Service {

    /**
     * Static, so listener notifications are posted to the main looper whichever thread the
     * download callbacks run on. Queued posts can be dropped with removeCallbacksAndMessages.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Static and copy-on-write, so components can register before the service starts. Listeners
     * can also be added or removed while a notification loop is iterating.
     */
    private static CopyOnWriteArrayList<OnDownloadListener> onDownloadListeners = new CopyOnWriteArrayList<>();
    private String mLocalApkDir = "";
    /**
     * True from an accepted start command until success, error or destroy; further start commands
     * are ignored meanwhile.
     */
    private boolean isInUpdating = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAPKDir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand()");
        // A null intent or a download already in progress makes the command do nothing beyond
        // logging.
        if (intent != null  && ! isInUpdating) {
            isInUpdating = true;
            String apkUrl = intent.getStringExtra("apk_url");
            LogUtils.d("apkUrl=" + apkUrl);
            String apkDownloadPath = mLocalApkDir + getApkName(apkUrl);
            if (mHandler != null) {
                // Drops any notifications still queued from an earlier run so they cannot arrive
                // after the new start event.
                mHandler.removeCallbacksAndMessages(null);
            }
            downFile(apkUrl, apkDownloadPath);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取apk名称
     *
     * @param downLoadUrl 下载地址
     * @return apk文件名
     */
    private String getApkName(String downLoadUrl) {

        // Example: "files/heatpump-2.apk" yields "heatpump-2.apk". A URL with no slash, or with no
        // "apk" anywhere in it, falls back to update.apk. The check matches the substring
        // anywhere, not only the extension.
        String apkName = "update.apk";
        int index = downLoadUrl.lastIndexOf("/");

        if (index != -1 && downLoadUrl.contains("apk")) {
            apkName = downLoadUrl.substring(index + 1);
        }
        return apkName;
    }

    private void initAPKDir() {
        // With mounted external storage the folder sits under the plugin directory; otherwise it
        // sits in internal files storage. Both paths end with a separator, so a file name can be
        // appended directly.
        if (isHasSdcard()) {
            mLocalApkDir = RNPluginUtils.PLUGIN_DIR_PATH + File.separator + "download/";
        } else {
            mLocalApkDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/download/";
        }
        File fSaveFile = new File(mLocalApkDir);
        if (!fSaveFile.exists()) {
            fSaveFile.mkdirs();
        }
    }

    /**
     * 判断是否有sdcard
     *
     * @return 是否有sdcard
     */
    private boolean isHasSdcard() {
        // Only the MEDIA_MOUNTED state counts; read-only or removed media lead to internal
        // storage.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 下载文件
     *
     * @param fileUrl    输入远程地址
     * @param targetName 输出文件地址
     */
    private void downFile(final String fileUrl, String targetName) {
        mHandler.post(() -> {
            for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                onDownloadListener.onDownloadStart();
            }
        });
        DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setLocalUrl(targetName);
        downloadEntity.setServerUrl(fileUrl);
        downloadEntity.setCallback(new DownloadCallback() {
            // The last whole percent reported, so listeners hear about each percent at most once
            // instead of on every chunk.
            private int currentProgress = 0;

            @Override
            public void onProgress(DownloadState state, long currentSize, long totalSize, float progress) {
                // progress is treated as a 0 to 1 fraction and truncated. For example, 0.456
                // becomes 45, and a later 0.459 also gives 45 and is skipped.
                final int progressInt = ((int) (progress * 100));
                if (progressInt != currentProgress) {
                    currentProgress = progressInt;
                    LogUtils.d("下载进度更新中 " + (int) (progress * 100) + "%");
                    mHandler.post(() -> {
                        for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                            onDownloadListener.onDownloadProgress(progressInt);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.d("下载失败，请检查网络！");
                // Clearing the flag first means onDestroy does not post its own generic failure on
                // top of this one.
                isInUpdating = false;
                mHandler.post(() -> {
                    for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                        onDownloadListener.onDownloadFailed(throwable);
                    }
                });
                ToastUtils.showShort(throwable.getMessage());
                stopSelf();

            }

            @Override
            public void onSuccess(DownloadEntity object) {
                LogUtils.d("下载完成");
                isInUpdating = false;
                mHandler.post(() -> {
                    for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                        onDownloadListener.onDownloadComplete();
                    }
                });

                // When the app is in the background the installer is not launched and the
                // downloaded file stays in place.
                if (HeatPumpApplication.getInstance().isAppInBackground()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File apkFile = new File(targetName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(DownloadService.this.getApplicationContext(), "com.mivivel.smart.heatpump.fileProvider", apkFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                if (vibrator == null) {
                    throw new AssertionError();
                }
                vibrator.vibrate(250);
                //先停止服务
                stopSelf();
                startActivity(intent);

            }
        });
        RxDownload.getInstance().startDownload(downloadEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending notifications are removed first, and the failure report below is posted
        // afterwards so it still gets delivered.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Still updating here means the service was destroyed mid-download, so listeners are told
        // it failed.
        if (isInUpdating) {
            mHandler.post(() -> {
                for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                    onDownloadListener.onDownloadFailed(new RuntimeException("下载服务异常"));
                }
            });

        }
        isInUpdating = false;
        stopSelf();
    }

    /**
     * Listeners live in a static list that the service never clears, so a caller must remove its
     * listener to stop receiving events.
     */
    public static void addOnDownloadListener(OnDownloadListener onDownloadListener) {
        onDownloadListeners.add(onDownloadListener);
    }

    public static void removeOnDownloadListener(OnDownloadListener onDownloadListener) {
        onDownloadListeners.remove(onDownloadListener);
    }

    /**
     * Every callback is invoked on the main thread through the service's Handler.
     */
    public interface OnDownloadListener {
        public void onDownloadStart();

        public void onDownloadComplete();

        public void onDownloadProgress(int progress);

        public void onDownloadFailed(Throwable throwable);
    }

}
