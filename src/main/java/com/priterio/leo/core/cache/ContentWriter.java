/*
 * Callback that writes one entry's content into a stream the cache supplies.
 */
package com.priterio.leo.core.cache;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentWriter {

    public void write(OutputStream stream) throws IOException;
}
