package com.priterio.pyxis.do_;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream helpers of the cache: text goes in as UTF-8, the encoding its readers use.
 */
class IoUtils {

    static void write(String content, OutputStream stream) throws IOException {
        stream.write(content.getBytes("UTF-8"));
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
