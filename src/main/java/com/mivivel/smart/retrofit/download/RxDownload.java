/*
 * Singleton that starts, stops and removes file downloads, each keyed by its server URL.
 * startDownload picks the finished file or a partial file with the download suffix, asks for the
 * bytes from the current size on, writes the body into the partial file on an io thread, renames
 * it when the length matches, and hands the entity to a DownloadObserver on the main thread. A
 * second start for a URL that is already running joins the existing observer instead of sending a
 * new request. stopDownload disposes and forgets the URL's observer; removeDownload also drops the
 * entity and can delete its file.
 */
package com.mivivel.smart.retrofit.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mivivel.smart.retrofit.retrofit.ApiService;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;
import com.mivivel.smart.retrofit.utils.NetworkUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

/**
 * 描述：文件下载类
 */
public class RxDownload {
    private static final String TAG = RxDownload.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile RxDownload instance;
    /**
     * Main-looper handler given to each observer, so progress callbacks reach the main thread.
     */
    private Handler handler;

    public static RxDownload getInstance() {
        if (instance == null) {
            synchronized (RxDownload.class) {
                if (instance == null) {
                    instance = new RxDownload();
                }
            }
        }
        return instance;
    }

    //文件下载后缀
    private final String suffix = ".$downloading";

    private RxDownload() {
        downloadSet = new HashSet<>();
        callbackMap = new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
    }

    private long counter = 0;

    /**
     * 开启下载任务
     * @param downloadEntity
     */
    public void startDownload(final DownloadEntity downloadEntity) {
        if (downloadEntity == null) {
            return;
        }
        final File file = getLocalFile(downloadEntity.getLocalUrl());
        // The bytes of a part file become the resume offset. For example, 1024 bytes gives the
        // header "bytes=1024-", asking for the rest from offset 1024. A finished file asks from 0,
        // a range the server can serve, and its answer goes unread.
        downloadEntity.setCurrentSize(file.getAbsolutePath().endsWith(suffix) ? file.length() : 0);

        // An observer for this URL already exists, so the entity joins it and makes no request;
        // its sizes are later overwritten from the group's first entity.
        if (callbackMap.get(downloadEntity.getServerUrl()) != null) {
            downloadEntity.setDownloadState(DownloadState.LOADING);
            callbackMap.get(downloadEntity.getServerUrl()).addDownload(downloadEntity);
            downloadSet.add(downloadEntity);
            return;
        }

        // Registered under the URL before subscribing, so a start for the same URL during this
        // request finds it and joins.
        final DownloadObserver downloadObserver = new DownloadObserver<DownloadEntity>(downloadEntity, handler);
        callbackMap.put(downloadEntity.getServerUrl(), downloadObserver);
        ApiService apiService = RetrofitSDK.getInstance().getApiService();

        downloadSet.add(downloadEntity);
        Map<String, Object> params = new HashMap<>();
        // The observer is handed to the request call and also subscribed to the result, so one
        // object sees both progress and the outcome.
        apiService.download("bytes=" + downloadEntity.getCurrentSize() + "-", downloadEntity.getServerUrl(), params,
                downloadObserver).subscribeOn(Schedulers.io()).map(new Function<ResponseBody, Object>() {
            @Override
            public Object apply(ResponseBody responseBody) throws Exception {
                // A failed connectivity check throws inside map, which reaches the observer's
                // onError on the main thread and marks every entity ERROR.
                if (NetworkUtils.isConnected(RetrofitSDK.getInstance().getSDKContext())) {
                    // 如果文件扩展名是.$downloading，下载到文件
                    if (file.getAbsolutePath().endsWith(suffix)) {
                        downloadEntity.setDownloadState(DownloadState.LOADING);
                        // Total is the remaining body plus the bytes already on disk, e.g. 1024 on
                        // disk plus a 3072-byte body gives 4096.
                        downloadEntity.setTotalSize(responseBody.contentLength() + file.length());
                        ResponseUtils.get().download2LocalFile(responseBody, file, downloadEntity);
                        // The rename happens only when the file on disk reaches the expected
                        // positive total; otherwise it keeps the suffix, so a later start resumes
                        // from its length.
                        if (file.length() == downloadEntity.getTotalSize() && downloadEntity.getTotalSize() > 0) {
                            String fileAbsolutePath = file.getAbsolutePath();
                            int lastIndexOf = fileAbsolutePath.lastIndexOf(suffix);
                            if (lastIndexOf != -1) {
                                fileAbsolutePath = fileAbsolutePath.substring(0, lastIndexOf);
                                File newFile = new File(fileAbsolutePath);
                                // On a failed rename the file keeps its suffix and the entity is
                                // still marked FINISH.
                                if (!file.renameTo(newFile)) {
                                    Log.d("RxDownload", "文件下载完毕：文件更名失败");
                                } else {
                                    downloadEntity.setTotalSize(newFile.length());
                                }
                            }
                            downloadEntity.setDownloadState(DownloadState.FINISH);
                        }
                    } else {
                        // 否则，文件已下载完成
                        responseBody.close();
                        // The size comes from the finished file on disk, since the body was closed
                        // unread.
                        downloadEntity.setDownloadState(DownloadState.FINISH);
                        downloadEntity.setTotalSize(file.length());
                    }
                } else {
                    throw new Exception("网络链接失败，请检查网络");
                }

                return downloadEntity;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(downloadObserver);
    }

    /**
     * Returns the finished file if it exists, otherwise the partial file, creating it empty when
     * absent; a creation failure is only printed, so the caller then sees a length of 0.
     */
    private File getLocalFile(String localUrl) {
        File file = new File(localUrl);
        // 创建父级目录
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // 如果文件不存在
        if (!file.exists()) {
            // 再判断文件加上后缀后带后缀的文件是否存在
            file = new File(localUrl + suffix);
            // 如果不存在，则创建文件
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 停止下载
     * @param downloadEntity
     */
    public void stopDownload(DownloadEntity downloadEntity) {
        if (downloadEntity == null) {
            return;
        }
        Log.d(TAG, "RHttp stopDownload:" + downloadEntity.getServerUrl());
        if (callbackMap.containsKey(downloadEntity.getServerUrl())) {
            DownloadObserver downloadObserver = callbackMap.get(downloadEntity.getServerUrl());
            downloadObserver.dispose();
            callbackMap.remove(downloadEntity.getServerUrl());
        }
        downloadEntity.setDownloadState(DownloadState.PAUSE);
    }

    /**
     * 移除任务
     * @param downloadEntity
     * @param removeFile 是否删除文件
     */
    public void removeDownload(DownloadEntity downloadEntity, boolean removeFile) {
        if (downloadEntity == null) {
            return;
        }
        Log.d(TAG, "RHttp removeDownload:" + downloadEntity.getServerUrl());
        // Finished entities skip stopDownload, so their FINISH state is not changed to PAUSE.
        if (downloadEntity.getDownloadState() != DownloadState.FINISH) {
            stopDownload(downloadEntity);
        }
        if (removeFile) {
            FileUtils.deleteFile(downloadEntity.getLocalUrl());
        }
        // Needed as well as the removal in stopDownload, because finished entities skip that call.
        callbackMap.remove(downloadEntity.getServerUrl());
        downloadSet.remove(downloadEntity);
    }

    /**
     * 停止全部任务
     */
    public void stopAllDownload() {
        // stopDownload only changes callbackMap, so iterating downloadSet here does not modify the
        // set being walked.
        for (DownloadEntity downloadEntity : downloadSet) {
            stopDownload(downloadEntity);
        }
        callbackMap.clear();
        downloadSet.clear();
        Log.d(TAG, "RHttp stopAllDownload");
    }

    private Set<DownloadEntity> downloadSet;
    private HashMap<String, DownloadObserver> callbackMap;

    /**
     * Float ratio of the two sizes, e.g. 512 of 2048 gives 0.25.
     */
    private float getProgress(long currentSize, long totalSize) {
        return (float) currentSize / totalSize;
    }

    /**
     * File helpers for this class; removeDownload uses deleteFile to remove a download's local
     * file.
     */
    private static class FileUtils {
        /**
         * 判断文件是否存在
         *
         * @param strFile
         * @return
         */
        public static boolean isFileExists(String strFile) {
            boolean isFile = false;
            File file = new File(strFile);
            if (file.exists()) {
                if (file.isFile()) {
                    isFile = true;
                }
            }
            return isFile;
        }

        /**
         * 删除单个文件
         *
         * @param filePath
         *         被删除文件的文件名
         * @return 文件删除成功返回true，否则返回false
         */
        public static boolean deleteFile(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            // Only an existing regular file is deleted; a missing path or a directory returns
            // false with a log line.
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    Log.d(TAG, "删除单个文件" + filePath + "成功！");
                    return true;
                } else {
                    Log.d(TAG, "删除单个文件" + filePath + "失败！");
                    return false;
                }
            } else {
                Log.d(TAG, "删除单个文件失败：" + filePath + "不存在！");
                return false;
            }
        }
    }
}
