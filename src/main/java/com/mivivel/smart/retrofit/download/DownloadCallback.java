/*
 * Receives a download's outcome: an error, progress with state and byte counts, or the finished
 * entity.
 */
package com.mivivel.smart.retrofit.download;

public interface DownloadCallback<T extends DownloadEntity> {
    public void onError(Throwable throwable);

    public void onProgress(DownloadState downloadState, long current, long total, float progress);

    public void onSuccess(T downloadEntity);
}
