package com.priterio.pyxis.do_;

import java.io.IOException;

/**
 * Represents a cache storage.
 */
public interface CacheBackend
{
    /**
     * Open cache resource.
     *
     */
    CacheResource open(String key);

    /**
     * Put or update a resource in the storage.
     *
     * @param key
     * @param writer
     * @throws IOException If caching related IO error occurs.
     */
    void put(String key, StreamWriter writer) throws IOException;

    /**
     * Discard the specified resource
     */
    void remove(String key);

    /**
     * Delete all cache resource.
     */
    void clear();
}
