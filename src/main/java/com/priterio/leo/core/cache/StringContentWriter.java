/*
 * ContentWriter holding a fixed String. Each write call passes that String and the target stream
 * to StreamUtils.writeString, so the same content is written every time.
 */
package com.priterio.leo.core.cache;

import java.io.IOException;
import java.io.OutputStream;

class StringContentWriter implements ContentWriter {

    private final String content;

    StringContentWriter(String content) {
        this.content = content;
    }

    @Override
    public void write(OutputStream stream) throws IOException {
        StreamUtils.writeString(content, stream);
    }
}
