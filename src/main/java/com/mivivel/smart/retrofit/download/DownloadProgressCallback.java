/*
 * Receives the bytes transferred so far and the total; DownloadObserver implements it.
 */
package com.mivivel.smart.retrofit.download;

public interface DownloadProgressCallback {
    public void progress(long current, long total);
}
