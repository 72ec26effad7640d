/*
 * Wraps an OkHttp ResponseBody so that each read of its source reports the running count of bytes
 * read, together with the content length, to a progress callback. Type and length come straight
 * from the wrapped body; only the source is decorated.
 */
package com.mivivel.smart.retrofit.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Passes a response body through and reports the bytes read so far against its length.
 */
public class DownloadResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final DownloadProgressCallback callback;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadProgressCallback callback) {
        this.responseBody = responseBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one stream and one running total
        // instead of restarting the count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // At end of stream read is -1 and is not added, yet the callback below still
                    // fires once more with the final total.
                    if (read != -1) {
                        totalRead += read;
                    }
                    if (callback != null) {
                        // contentLength is -1 when the length is unknown, so the reported total
                        // cannot then be turned into a fraction.
                        callback.progress(totalRead, responseBody.contentLength());
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
