/*
 * Wraps a string as a StreamWriter for cache puts; writeTo hands it to IoUtils.write with the
 * given stream.
 */
package com.priterio.pyxis.do_;

import java.io.IOException;
import java.io.OutputStream;

class StringStreamWriter implements StreamWriter {
    private final String content;

    StringStreamWriter(String content) {
      this.content = content;
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
      IoUtils.write(content, stream);
    }
  }
