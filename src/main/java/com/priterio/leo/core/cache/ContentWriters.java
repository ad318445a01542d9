/*
 * Static factory that wraps a String as a ContentWriter for cache puts.
 */
package com.priterio.leo.core.cache;

public abstract class ContentWriters {

    public static ContentWriter forString(String string) {
        return new StringContentWriter(string);
    }
}
