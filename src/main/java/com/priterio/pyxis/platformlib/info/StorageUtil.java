/*
 * Persists the current user number in a small file and caches it in memory. initStorage must run
 * first: it picks the directory, under external storage when that is mounted or the app cache
 * directory otherwise, and creates it; until then cacheDir is null. getUserNo returns the cached
 * value, loads it from the file on first use and returns "" when nothing is stored. setUserNo
 * updates the cache and the file together.
 */
package com.priterio.pyxis.platformlib.info;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class StorageUtil {
    /**
     * Declared volatile so that a value set on one thread is seen by getUserNo on others. Null
     * means the value is not yet loaded.
     */
    private static volatile String cachedUserNo = null;
    public static File cacheDir;
    static String userNoFileName;
    static String storageFolder;

    static {
        userNoFileName = "appuserno";
        storageFolder = "pa_pyxis";
    }

    public static String getUserNo() {
        String userNo;
        if (StorageUtil.cachedUserNo != null) {
            userNo = StorageUtil.cachedUserNo;
        } else {
            byte[] bytes = StorageUtil.readFile(StorageUtil.cacheDir, StorageUtil.userNoFileName);
            if (bytes != null) {
                StorageUtil.cachedUserNo = new String(bytes);
            }

            // A missing or unreadable file leaves the cache null, so the next call tries the file
            // again.
            userNo = StorageUtil.cachedUserNo == null ? "" : StorageUtil.cachedUserNo;
        }

        return userNo;
    }

    public static void initStorage(Context context) {
        // Dots are stripped from the package name, so com.example.app gives the folder
        // pa_pyxis/comexampleapp.
        StorageUtil.storageFolder = "pa_pyxis/" + context.getPackageName().replace(".", "");
        if (Environment.getExternalStorageState().equals("mounted")) {
            // On external storage the directory path itself ends in appuserno, and the file with
            // the same name is then created inside that directory.
            StorageUtil.cacheDir = new File(Environment.getExternalStorageDirectory(), StorageUtil.storageFolder + '/' +
                    StorageUtil.userNoFileName);
        } else {
            StorageUtil.cacheDir = context.getCacheDir();
        }

        if (!StorageUtil.cacheDir.exists()) {
            StorageUtil.cacheDir.mkdirs();
        }
    }

    public static void setUserNo(String userNo) {
        StorageUtil.cachedUserNo = userNo;
        // A null user number is cached as null but written as an empty file, so the next getUserNo
        // reads the file back and caches "".
        String value = userNo == null ? "" : userNo;

        StorageUtil.writeFile(StorageUtil.cacheDir, StorageUtil.userNoFileName, value.getBytes());
    }

    /**
     * Returns true only when the write, flush and close all succeed; any exception is swallowed
     * and gives false. Both file helpers are static synchronized, so they share the class lock and
     * a read never overlaps a write.
     */
    private synchronized static boolean writeFile(File dir, String fileName, byte[] bytes) {
        boolean written = false;
        BufferedOutputStream stream = null;
        try {
            File file = new File(dir, fileName);
            file.createNewFile();
            stream = new BufferedOutputStream(new FileOutputStream(file));
            stream.write(bytes);
            stream.flush();
            stream.close();
            written = true;
        } catch (Exception e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }

        }

        return written;
    }

    /**
     * The buffer is sized from available() and filled by one read call. Returns null when the file
     * is missing or any step fails, which getUserNo treats as nothing stored.
     */
    private synchronized static byte[] readFile(File cacheDir, String fileName) {
        BufferedInputStream stream = null;
        try {
            File file = new File(cacheDir, fileName);
            stream = new BufferedInputStream(new FileInputStream(file));
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            return bytes;
        } catch (Exception e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }

            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }

        }

    }
}
