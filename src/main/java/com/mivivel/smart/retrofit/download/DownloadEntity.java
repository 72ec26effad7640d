/*
 * Holds the state of a single download: source and target locations, a callback, byte counts and a
 * DownloadState that starts at NONE.
 */
package com.mivivel.smart.retrofit.download;

/**
 * One download: where from, where to, how far it has got and who hears of it.
 */
public class DownloadEntity {
    private String serverUrl;
    private String localUrl;
    private DownloadCallback callback;
    /**
     * volatile so that a size written by the copying thread is seen by reads on another thread
     * without locking.
     */
    private volatile long currentSize;
    private volatile long totalSize;
    /**
     * Setting PAUSE makes ResponseUtils.download2LocalFile stop before it writes its next buffer,
     * since the state is checked once per read.
     */
    private volatile DownloadState downloadState = DownloadState.NONE;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }
}
