/*
 * Fans one network download out to every entity that asks for the same server URL. RxDownload
 * creates one observer per URL, and later requests for that URL join through addDownload.
 * onSubscribe marks each entity WAITING. progress copies the first entity's sizes to the others
 * and reports to every callback. onNext and onError mark each entity FINISH or ERROR, notify its
 * callback and remove it from RxDownload. Callbacks are held through soft references, so a
 * collected callback is skipped rather than called.
 */
package com.mivivel.smart.retrofit.download;

import android.os.Handler;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：下载监听器
 */
public class DownloadObserver<T extends DownloadEntity> implements DownloadProgressCallback, Observer<T> {
    private Disposable disposable;
    private List<DownloadEntity> downloads = new ArrayList<>();
    /**
     * Parallel to downloads: the callback at index i belongs to the entity at index i, so both
     * lists must be added to and removed from together.
     */
    private List<SoftReference<DownloadCallback>> downloadCallbacks = new ArrayList<>();
    private Handler handler;

    /**
     * 添加下载任务
     * @param downloadEntity
     */
    public void addDownload(DownloadEntity downloadEntity) {
        if (downloads == null) {
            downloads = new ArrayList<>();
        }
        if (downloadCallbacks == null) {
            downloadCallbacks = new ArrayList<>();
        }
        downloads.add(downloadEntity);
        downloadCallbacks.add(new SoftReference<DownloadCallback>(downloadEntity.getCallback()));
        // Caps the list at six entities by dropping index 1, so index 0, whose sizes drive
        // progress for all, is kept; the seventh add removes the second entity.
        if (downloads.size() > 6 && downloadCallbacks.size() > 6) {
            downloads.remove(1);
            downloadCallbacks.remove(1);
        }
    }

    public DownloadObserver(DownloadEntity downloadEntity, Handler handler) {
        downloads.add(downloadEntity);
        this.handler = handler;
        downloadCallbacks.add(new SoftReference<DownloadCallback>(downloadEntity.getCallback()));
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
        for (int i = 0, size = downloads.size(); i < size; i++) {
            downloads.get(i).setDownloadState(DownloadState.WAITING);
        }
    }

    @Override
    public void onError(Throwable e) {
        for (int i = 0, size = downloads.size(); i < size; i++) {
            // Passing false keeps the file. removeDownload runs stopDownload, which sets PAUSE, so
            // ERROR is set after it.
            RxDownload.getInstance().removeDownload(downloads.get(i), false);
            downloads.get(i).setDownloadState(DownloadState.ERROR);
            // The soft reference may already be cleared, in which case this entity gets no error
            // call.
            if (downloadCallbacks.get(i).get() != null) {
                downloadCallbacks.get(i).get().onError(e);
            }
        }
    }

    @Override
    public void onNext(T t) {
        for (int i = 0, size = downloads.size(); i < size; i++) {
            downloads.get(i).setDownloadState(DownloadState.FINISH);
            if (downloadCallbacks.get(i).get() != null) {
                downloadCallbacks.get(i).get().onSuccess(t);
            }
            // The state is already FINISH, so removeDownload skips stopDownload and the state is
            // not turned into PAUSE.
            RxDownload.getInstance().removeDownload(downloads.get(i), false);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Snapshot of the first entity's sizes, taken at index 0 and reused for every later index in
     * the same pass.
     */
    private long tSize, cSize;
    @Override
    public void progress(final long cSize, final long tSize) {
        // Runs on the handler's looper, the main one when RxDownload builds it; the sizes used are
        // read from the first entity when the task runs, not from the arguments.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0, size = downloads.size(); i < size; i++) {
                    if (i == 0) {
                        DownloadObserver.this.tSize = downloads.get(0).getTotalSize();
                        DownloadObserver.this.cSize = downloads.get(0).getCurrentSize();
                    }
                    // Equal, nonzero sizes mean the transfer is complete, e.g. 2048 of 2048 marks
                    // this entity FINISH.
                    if (DownloadObserver.this.cSize == DownloadObserver.this.tSize && DownloadObserver.this.tSize != 0) {
                        downloads.get(i).setDownloadState(DownloadState.FINISH);
                    }
                    // A paused first entity silences progress for every entity in the group.
                    if (downloads.get(0).getDownloadState() == DownloadState.PAUSE) {
                        continue;
                    }
                    if (i > 0) {
                        downloads.get(i).setTotalSize(DownloadObserver.this.tSize);
                        downloads.get(i).setCurrentSize(DownloadObserver.this.cSize);
                    }
                    // Float division, so a total of 0 gives NaN or Infinity instead of throwing.
                    float progress = (float) DownloadObserver.this.cSize / DownloadObserver.this.tSize;
                    if (downloadCallbacks.get(i).get() != null) {
                        downloadCallbacks.get(i).get().onProgress(downloads.get(0).getDownloadState(), DownloadObserver.this.cSize, DownloadObserver.this.tSize, progress);
                    }
                }
            }
        });
    }

    /**
     * Ends the subscription only once; a later onNext or onError then no longer arrives.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
