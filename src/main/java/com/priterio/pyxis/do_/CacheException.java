package com.priterio.pyxis.do_;

/**
 * Represents a cache error.
 */
public class CacheException extends Exception {
    /**
     * Carries only a message; no cause is attached, so callers must log the underlying error
     * themselves.
     */
    public CacheException(String message) {
        super(message);
    }
}
