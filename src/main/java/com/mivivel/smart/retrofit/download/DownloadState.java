/*
 * States that RxDownload and DownloadObserver set on download entities during a transfer.
 */
package com.mivivel.smart.retrofit.download;

public enum DownloadState {
    NONE,
    WAITING,
    LOADING,
    PAUSE,
    ERROR,
    FINISH
}
