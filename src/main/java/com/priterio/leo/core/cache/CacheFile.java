/*
 * Pairs a cache key with the file that holds its content. openStream opens a new buffered stream
 * on each call, and the caller must close it.
 */
package com.priterio.leo.core.cache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class CacheFile {

    private String name;
    private File file;

    public CacheFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public InputStream openStream() throws FileNotFoundException {
        return new BufferedInputStream(new FileInputStream(file));
    }
}
