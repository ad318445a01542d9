package com.priterio.pyxis.do_;

/**
 * Represents a cache state error.
 */
public class CacheStateException extends Exception {
    /**
     * Carries a message only, with no cause attached.
     */
    public CacheStateException(String message) {
        super(message);
    }
}
