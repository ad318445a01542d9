package com.priterio.leo.core.cache;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The named disk caches of the app, each a DiskCache in its own folder of the app's cache
 * directory. init must run before the other calls.
 */
public class CacheManager {

    private static CacheManager instance;

    private final File root;
    private final Map<String, CacheStore> caches = new HashMap<String, CacheStore>();

    private CacheManager(File root) {
        this.root = root;
    }

    public static synchronized void init(Context context) {
        if (instance == null)
            instance = new CacheManager(new File(context.getCacheDir(), "leo"));
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized boolean hasCache(String name) {
        return caches.containsKey(name);
    }

    /** A cache of at most maxSizeKb kilobytes. */
    public synchronized CacheStore createCache(String name, int maxSizeKb) {
        CacheStore cache = new DiskCache(new File(root, name), maxSizeKb * 1024L);
        caches.put(name, cache);
        return cache;
    }

    public synchronized CacheStore getCache(String name) {
        return caches.get(name);
    }
}
