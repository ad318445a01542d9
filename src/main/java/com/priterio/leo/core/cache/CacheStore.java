/*
 * Contract for a keyed file cache: put streams content in through a ContentWriter, and getResource
 * hands it back as a CacheFile.
 */
package com.priterio.leo.core.cache;

import java.io.IOException;

public interface CacheStore {

    public CacheFile getResource(String key);

    public void clear();

    public void remove(String key);

    public void put(String key, ContentWriter contentWriter) throws IOException;
}
