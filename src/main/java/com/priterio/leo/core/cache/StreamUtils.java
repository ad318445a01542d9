package com.priterio.leo.core.cache;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream helpers of the disk cache.
 */
class StreamUtils {

    static void writeString(String content, OutputStream stream) throws IOException {
        stream.write(content.getBytes("UTF-8"));
    }

    static void closeQuietly(Closeable stream) {
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException e) {
        }
    }
}
