package com.priterio.pyxis.do_;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implementations write content into a stream they do not own; the caller opens and closes it.
 */
public interface StreamWriter {
    /** Write to the specified output stream. Do not close the underlying output stream */
    void writeTo(OutputStream stream) throws IOException;
}
