/*
 * Decorates a MultipartBody so the bytes it writes pass through a counting sink. The content type
 * and length come from the wrapped body. The running percentage goes to the listener only when the
 * integer value changes. A write error also goes to the listener and is then rethrown.
 */
package com.galravio.module_base.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包装 MultipartBody，写出时按已写字节数报上传进度（0-100）；写出出错时报 onFileUpFailed。
 */
public class CustomMultipartBody extends RequestBody {

    private final MultipartBody body;
    private final OnFileUpListener listener;

    public CustomMultipartBody(MultipartBody body, OnFileUpListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // An unknown length (not positive) turns progress reporting off, but the body is still
        // written.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;
            int last = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (total > 0 && listener != null) {
                    // Example: total 2000 bytes with 1000 written gives 50, and 1999 written gives
                    // 99. Reporting only on change means at most 101 calls per write.
                    int progress = (int) (written * 100 / total);
                    if (progress != last) {
                        last = progress;
                        listener.onFileUp(progress);
                    }
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        try {
            body.writeTo(buffered);
            // Flushing pushes the last buffered bytes through the counting sink into the real
            // sink; without it the tail would stay in the Okio buffer and progress would stop
            // short of 100.
            buffered.flush();
        } catch (IOException e) {
            if (listener != null) {
                listener.onFileUpFailed(e);
            }
            // Rethrown so OkHttp still fails the request after the listener is told.
            throw e;
        }
    }
}
