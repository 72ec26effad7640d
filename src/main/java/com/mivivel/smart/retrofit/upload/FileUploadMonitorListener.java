/*
 * Fans upload lifecycle events out to a list of status callbacks. The constructor registers the
 * first callback, and callers can add more or replace them all. Each dispatch method calls the
 * matching method on every registered callback, in insertion order.
 */
package com.mivivel.smart.retrofit.upload;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 资源文件上传状态监听类
 */
public class FileUploadMonitorListener {

    /**
     * Duplicates and nulls are not filtered out, and a null entry throws NullPointerException when
     * a dispatch reaches it.
     */
    private List<FileUploadStatusCallback> mCallbackList = new ArrayList<>();

    public FileUploadMonitorListener(FileUploadStatusCallback callback) {
        mCallbackList.add(callback);
    }

    /**
     * Replaces every earlier registration, including the one from the constructor, with just this
     * callback.
     */
    public void updateUploadStatusCallback(FileUploadStatusCallback callback) {
        mCallbackList.clear();
        mCallbackList.add(callback);
    }

    public void addUploadStatusCallback(FileUploadStatusCallback callback) {
        mCallbackList.add(callback);
    }

    public void dispatchUploadStart(Disposable d) {
        for (FileUploadStatusCallback callback : mCallbackList) {
            callback.onFileUploadStart(d);
        }
    }

    public void dispatchUploadProgressChange(float progress) {
        for (FileUploadStatusCallback callback : mCallbackList) {
            callback.onFileUploadProgressChange(progress);
        }
    }

    public void dispatchUploadSuccess(String responseData) {
        for (FileUploadStatusCallback callback : mCallbackList) {
            callback.onFileUploadSuccess(responseData);
        }
    }

    public void dispatchUploadFailed(Throwable e) {
        for (FileUploadStatusCallback callback : mCallbackList) {
            callback.onFileUploadFailed(e);
        }
    }

    public interface FileUploadStatusCallback {
        void onFileUploadStart(Disposable d);

        void onFileUploadProgressChange(float progress);

        void onFileUploadSuccess(String responseData);

        void onFileUploadFailed(Throwable e);
    }
}
