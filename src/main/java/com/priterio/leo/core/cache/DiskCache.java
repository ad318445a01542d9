/*
 * Size-bounded disk cache that stores each key as a file of that name in one directory and keeps
 * an in-memory index of those files. The constructor creates the directory and starts a background
 * thread that indexes the files already there. put writes through a ContentWriter, indexes the new
 * file and evicts entries from the front of the index once the total exceeds maxSize. getFile
 * moves a hit to the end of the index order, so eviction removes the least recently read or
 * written entries first. Public work runs under one reentrant write lock, so nested calls such as
 * clear calling remove reacquire it without blocking.
 */
package com.priterio.leo.core.cache;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DiskCache implements CacheStore {
    /**
     * Index record for one file. size is captured when the record is made, and it is the amount
     * totalSize adds now and subtracts later.
     */
    private static class StoredEntry {
        public File file;

        public long size;

        public StoredEntry(File file) {
            this.file = file;
            this.size = file.length();
        }
    }

    /**
     * Runs once on its own thread and indexes the files found in the directory. Until it finishes,
     * lookups can miss files that exist on disk.
     */
    private class Initializer implements Runnable {

        @Override
        public void run() {
            writeLock.lock();
            try {
                File[] files = directory.listFiles();
                for (File file : files) {
                    DiskCache.this.indexFile(file);
                }
            } catch (Exception ex) {
                Log.e("CacheStorage", "CacheStorage.Initializer: fail to initialize - " + ex.getMessage(), ex);
            } finally {
                writeLock.unlock();
            }
        }

    }

    private File directory;

    private long maxSize;

    /**
     * Sum of the indexed sizes in bytes, as recorded in each StoredEntry.
     */
    private AtomicLong totalSize = new AtomicLong();

    private ReadWriteLock lock = new ReentrantReadWriteLock();

    private Lock writeLock = lock.writeLock();

    /**
     * Maps each key to its StoredEntry in insertion order. Re-inserting a key moves it to the end,
     * so the front is the end that eviction takes from.
     */
    private Map entries;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        entries = Collections.synchronizedMap(new LinkedHashMap(1024));

        ensureDirectory();
        startInitializer();
    }

    /**
     * Collects entries from the front, summing each file's current length, until the remaining
     * total drops below maxSize. Example: maxSize 100, totalSize 130, front files of 20 and 15
     * bytes: after the first, 110 remain; after the second, 95 < 100, so both are returned.
     */
    private List entriesToEvict() {
        List list = new ArrayList();
        long size = 0L;
        Iterator it = entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            list.add(entry);
            size += ((StoredEntry) entry.getValue()).file.length();
            if ((totalSize.get() - size) < maxSize) {
                break;
            }
        }
        return list;
    }

    /**
     * The key is used directly as the file name inside the directory.
     */
    private File fileFor(String key) {
        return new File(directory, key);
    }

    private void writeEntry(ContentWriter contentWriter, File file) throws IOException {
        BufferedOutputStream sink = null;
        try {
            sink = new BufferedOutputStream(new FileOutputStream(file));
            contentWriter.write(sink);
        } finally {
            StreamUtils.closeQuietly(sink);
        }
    }

    private void indexFile(File file) {
        StoredEntry entry = new StoredEntry(file);
        // Indexing an existing name replaces its record, so the old size is subtracted first.
        // Overwriting a 50-byte entry with 30 bytes moves the total by -50, then by +30.
        StoredEntry old = (StoredEntry) entries.put(file.getName(), entry);
        if (old != null)
            totalSize.addAndGet(-old.size);
        totalSize.addAndGet(entry.size);
    }

    private void ensureDirectory() {
        if (!directory.exists())
            directory.mkdirs();
    }

    private void startInitializer() {
        new Thread(new Initializer()).start();
    }

    private void addFile(File file) {
        indexFile(file);
        evictIfNeeded();
    }

    // re-inserts the entry so it moves to the end of the access order
    private void put(String key, StoredEntry entry) {
        entries.remove(key);
        entries.put(key, entry);
    }

    private void removeEntry(String key, StoredEntry storedEntry) {
        totalSize.addAndGet(-storedEntry.size);
        entries.remove(key);
    }

    private boolean isOverLimit() {
        // A maxSize of zero or less disables eviction.
        return (maxSize > 0L) && (totalSize.get() > maxSize);
    }

    private void evictIfNeeded() {
        if (isOverLimit()) {
            List entries = entriesToEvict();
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // remove takes the write lock again. The lock is reentrant, so this works while
                // put still holds it.
                remove((String) entry.getKey());
            }
        }
    }

    public CacheFile getResource(String key) {
        File file = getFile(key);
        return file == null ? null : new CacheFile(key, file);
    }

    public File getFile(String key) {
        // The write lock is needed even for a lookup, because a hit reorders the index and a
        // vanished file is unindexed.
        writeLock.lock();
        try {
            StoredEntry entry = (StoredEntry) entries.get(key);
            if (entry == null) {
                return null;
            }
            File file = entry.file;
            // A file deleted outside the cache is dropped from the index and reported as a miss.
            if (!file.exists()) {
                removeEntry(key, entry);
                return null;
            }
            put(key, entry);
            return file;
        } finally {
            writeLock.unlock();
        }
    }

    public void clear() {
        writeLock.lock();
        try {
            // Keys are copied first because remove changes the map being walked.
            List keys = (List) new ArrayList(entries.keySet());
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                remove(key);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public void remove(String key) {
        writeLock.lock();
        try {
            StoredEntry entry = (StoredEntry) entries.get(key);
            if (entry == null)
                return;
            removeEntry(key, entry);
            entry.file.delete();
        } finally {
            writeLock.unlock();
        }
    }

    public void put(String key, ContentWriter contentWriter) throws IOException {
        writeLock.lock();
        try {
            // Recreates the directory in case it was removed after construction.
            ensureDirectory();
            File file = fileFor(key);
            // If the writer throws, the exception propagates before addFile runs, so the file is
            // neither indexed nor counted.
            writeEntry(contentWriter, file);
            addFile(file);
        } finally {
            writeLock.unlock();
        }
    }
}
