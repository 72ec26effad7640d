package com.mivivel.smart.retrofit.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a file part and reports its upload progress on the main thread. With several files sent
 * one after the other, index (from 0) and count spread the progress over them: file 0 of 2 covers
 * 0..0.5.
 */
public class UploadRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final File file;
    private final int index;
    private final int count;
    private final UploadCallback callback;

    public UploadRequestBody(RequestBody requestBody, File file, int index, int count, UploadCallback callback) {
        this.requestBody = requestBody;
        this.file = file;
        this.index = index;
        this.count = Math.max(1, count);
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The interceptors copy the body into a Buffer for logging and signing; only the write to
        // the network reports progress.
        if (sink instanceof Buffer || callback == null) {
            requestBody.writeTo(sink);
            return;
        }
        final long total = contentLength() > 0 ? contentLength() : file.length();
        post(0f, true);
        CountingSink countingSink = new CountingSink(sink, total);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    private void post(float fileProgress, boolean isStart) {
        final float progress = (index + fileProgress) / count;
        RxUpload.getInstance().getHandler().post(() -> callback.progress(progress, isStart));
    }

    private final class CountingSink extends ForwardingSink {
        private final long total;
        private long written;

        CountingSink(Sink delegate, long total) {
            super(delegate);
            this.total = total;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            written += byteCount;
            post(total > 0 ? (float) written / total : 1f, false);
        }
    }
}
