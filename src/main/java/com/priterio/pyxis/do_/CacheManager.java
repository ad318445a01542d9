package com.priterio.pyxis.do_;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Named caches, each a CacheStorage folder under the app's cache directory. Every name has one
 * storage for the whole process, so all its users see the same entries.
 */
public class CacheManager {
    private static CacheManager instance;

    private final File root;
    private final Map<String, Backend> opened = new HashMap<>();
    private final Map<String, Long> capacities = new HashMap<>();

    private CacheManager(Context context) {
        root = context.getApplicationContext().getCacheDir();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
    }

    public static void initialize(Context context) {
        init(context);
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /** Whether the named cache exists, from this run or an earlier one. */
    public synchronized boolean contains(String name) {
        return opened.containsKey(name) || new File(root, name).isDirectory();
    }

    /** Makes the named cache; size is its cap in kilobytes (0: no cap). */
    public synchronized void create(String name, long size) {
        capacities.put(name, size * 1024L);
        new File(root, name).mkdirs();
    }

    /** The named cache, opened once; an unknown name is made without a cap. */
    public synchronized CacheBackend open(String name) {
        Backend backend = opened.get(name);
        if (backend == null) {
            Long capacity = capacities.get(name);
            backend = new Backend(new CacheStorage(new File(root, name), capacity == null ? 0 : capacity));
            opened.put(name, backend);
        }
        return backend;
    }

    private static class Backend implements CacheBackend {
        private final CacheStorage storage;

        Backend(CacheStorage storage) {
            this.storage = storage;
        }

        @Override
        public CacheResource open(String key) {
            File file = storage.getFile(key);
            return file == null ? null : new CacheResource(key, file);
        }

        @Override
        public void put(String key, StreamWriter writer) throws IOException {
            storage.put(key, writer);
        }

        @Override
        public void remove(String key) {
            storage.remove(key);
        }

        @Override
        public void clear() {
            storage.clear();
        }
    }
}
