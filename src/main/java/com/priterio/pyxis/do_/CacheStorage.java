/*
 * Keeps a directory of cache files under a byte limit, indexed in memory by file name with a
 * running byte total. The constructor creates the directory and starts a background thread that
 * registers files already on disk. A put writes the file, registers it, then evicts from the head
 * of the map, where the least recently touched entries sit because getFile re-inserts keys at the
 * tail. A reentrant read-write lock guards the public methods, so eviction and clear can call
 * remove while already holding the write lock.
 */
package com.priterio.pyxis.do_;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CacheStorage
{
    /**
     * The length is read once, at registration; size is later reduced by this recorded value.
     */
    private static class Entry {
        public File file;
        public long length;
        public Entry(File file) { this.file = file; this.length = file.length(); }
    }

    private File directory;
    /**
     * Insertion-ordered, so removing and re-adding a key, as the private put does, moves it to the
     * tail; eviction reads from the head.
     */
    private Map<String, Entry> entries;

    private long maxSize;

    private AtomicLong size = new AtomicLong();

    public CacheStorage(File directory, long capacity)
    {
        this.directory = directory;
        this.maxSize = capacity;

        entries = Collections.synchronizedMap(new LinkedHashMap<String, Entry>(1024));

        // start initializer
        ensureDirectory();
        // The lock fields below are set before this constructor body runs, so the new thread
        // already has a lock to take; the constructor does not wait for that thread.
        startInitializer();
    }

    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private Lock readLock = lock.readLock();
    private Lock writeLock = lock.writeLock();

    /**
     * @return The associated file instance (if any) otherwise {@code null}
     */
    public File getFile(String key)
    {
        readLock.lock();
        try {
            Entry e = entries.get(key);
            if (e == null) {
                return null; // entry not exist
            } else if (! e.file.exists()) {
                // A key whose file is gone from disk is dropped here, and its recorded length is
                // taken off size.
                removeEntry(key, e); // delete entry with missing file
                return null;
            }

            // update access time
            put(key, e);

            return e.file;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Delete all cache entries and corresponding files.
     */
    public void clear()
    {
        writeLock.lock();
        try {
            // buffer keys as remove method would modify entry set
            ArrayList<String> keys = new ArrayList<>(entries.keySet());
            for (String key : keys) {
                remove(key);
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Put or update an entry in the storage.
     */
    public void put(String key, StreamWriter writer) throws IOException
    {
        writeLock.lock();
        try {
            ensureDirectory();
            File file = fileFor(key);
            // If the writer throws, the exception propagates and the file is neither registered
            // nor trimmed.
            writeEntry(writer, file);
            // Re-putting an existing key subtracts the old entry's length before adding the new
            // length.
            registerAndTrim(file);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Discard the specified entry
     */
    public void remove(String key)
    {
        writeLock.lock();
        try {
            Entry e = entries.get(key);
            if (e == null) {
                return; // entry is removed
            }

            // remove entry
            removeEntry(key, e);

            // delete file
            e.file.delete();
        } finally {
            writeLock.unlock();
        }
    }



    private void writeEntry(StreamWriter writer, File file) throws IOException
    {
        BufferedOutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(file));
            writer.writeTo(output);
        } finally {
            IoUtils.closeQuietly(output);
        }
    }



    private void registerAndTrim(File file)
    {
        registerFile(file);
        // Trimming follows registration so the new file's length counts toward the limit.
        trimToCapacity();
    }

    /** Update existing entry */
    private void put(String key, Entry entry)
    {
        // A plain put of an existing key would keep its old position; removing it first moves it
        // to the most recently used end.
        entries.remove(key);
        entries.put(key, entry);
    }



    private void ensureDirectory()
    {
        if (! directory.exists()) {
            directory.mkdirs();
        }
    }



    private void registerFile(File file)
    {
        // Replacing an existing entry subtracts its old length, so a file already added by put is
        // not counted twice when the initializer registers it again.
        Entry old = entries.put(file.getName(), new Entry(file));
        if (old != null) {
            size.addAndGet(- old.length);
        }
        size.addAndGet(file.length());
    }

    private void removeEntry(String key, Entry e)
    {
        // remove entry
        Entry removed = entries.remove(key);
        if (removed != null) {
            size.addAndGet(- removed.length);
        }
    }



    private File fileFor(String key)
    {
        return new File(directory, key);
    }



    private void startInitializer()
    {
        Thread thread = new Thread(new Initializer());
        thread.start();
    }

    private class Initializer implements Runnable
    {
        @Override
        public void run()
        {
            writeLock.lock();
            try {
                // Any exception, including from a null listing, is logged and ends the scan.
                File[] files = directory.listFiles();
                for (File file : files) {
                    registerFile(file);
                }
            } catch (Exception e) {
                Log.e("CacheStorage", "CacheStorage.Initializer: fail to initialize - " + e.getMessage(), e);
            } finally {
                writeLock.unlock();
            }
        }
    }



    private void trimToCapacity()
    {
        if (! isOverCapacity()) {
            return;
        }

        List<Map.Entry<String, Entry>> evictionCandidates = collectEvictionCandidates();
        for (Map.Entry<String, Entry> e : evictionCandidates) {
            remove(e.getKey());
        }
    }

    private boolean isOverCapacity()
    {
        // A capacity of zero or less disables trimming.
        return maxSize > 0 && size.get() > maxSize;
    }

    /**
     * Adds entries from the head until the bytes left fall below maxSize. Example: maxSize 100,
     * size 130, entries of 20, 15 and 10 bytes: after the first 110 remain, after the second 95,
     * so the first two are returned.
     */
    private List<Map.Entry<String, Entry>> collectEvictionCandidates()
    {
        List<Map.Entry<String, Entry>> result = new ArrayList<>();
        long recovered = 0;
        for (Map.Entry<String, Entry> entry : entries.entrySet()) {
            result.add(entry);
            recovered += entry.getValue().file.length();
            long work = size.get() - recovered;
            if (work < maxSize) {
                break;
            }
        }
        return result;
    }
}
