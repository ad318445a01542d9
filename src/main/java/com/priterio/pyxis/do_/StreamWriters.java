package com.priterio.pyxis.do_;

/**
 * Helper class for {@link StreamWriter}
 */
public abstract class StreamWriters
{
    /**
     * Wraps a string so it can be handed to CacheBackend.put or CacheStorage.put.
     */
    public static StreamWriter of(String content)
    {
        return new StringStreamWriter(content);
    }
}
