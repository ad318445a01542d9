package com.priterio.pyxis.do_;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Represents a cache resource.
 */
public class CacheResource
{
    private String key;
    private File file;

    /**
     * Neither argument is checked, so a null file fails only when the stream is opened.
     */
    public CacheResource(String key, File file)
    {
        this.key = key;
        this.file = file;
    }

    /**
     * Open an input stream to access resource contents.
     * <p>
     * <b>Note:</b> It is caller's responsibility to close the stream later.
     *
     */
    public InputStream openStream() throws FileNotFoundException
    {
        // A missing or deleted file surfaces here as FileNotFoundException rather than as a null
        // resource.
        return new BufferedInputStream(new FileInputStream(file));
    }

    /** Return the underlying (local) file if available */
    public File getFile()
    {
        // The file may have been removed from disk since this resource was created.
        return file;
    }
}
