/*
 * Serves request results from a disk cache opened once by initialize, and otherwise sends them as
 * form POSTs through HttpTask. request reads the entry for a request type. A fresh entry goes
 * straight to the caller's handler as message 2. A stale entry is also sent to the caller, while a
 * POST refreshes the cache in the background. A missing entry triggers a POST whose
 * ResponseHandler forwards the reply and stores it. The cache object is shared with
 * ResponseHandler, and both lock on it around opening and writing entries; initialize must run
 * before getInstance2 or request.
 */
package com.priterio.pyxis.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.do_.CacheBackend;
import com.priterio.pyxis.do_.CacheManager;
import com.priterio.pyxis.do_.CacheResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Responsbile for handling HTTP requests
 */
public class HttpRequestManager {
    /**
     * Created eagerly so that initialize can lock on it before any cache exists.
     */
    private static HttpRequestManager instance = new HttpRequestManager();

    private static boolean initialized = false;
    Context context;
    private int cacheSize = 0;
    CacheBackend cache = null;

    private HttpRequestManager() {
    }

    public static HttpRequestManager getInstance2(){
        // Throws instead of returning an instance whose cache and context are still null.
        if(!initialized){
            throw new IllegalArgumentException("You must call HttpRequestManager.initialize() before getInstance()");
        }
        return instance;
    }

    /**
     * Every line is appended with a trailing newline, so non-empty results end in "\n". An
     * IOException partway through is printed, and the text read so far is returned.
     */
    private String readStream(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void initialize(Context context){
        if(!initialized){
            synchronized (instance){
                // Checked again inside the lock so that two threads passing the first test
                // together initialize the cache only once; the flag is set only after initCache
                // has completed.
                if(!initialized){
                    instance.initCache(context);
                    initialized = true;
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private void executeRequest(int requestType, String url, String data, boolean useCache, Handler handler) {
        // Entries are keyed by request type alone, so type 101 gives "Data101". request builds
        // keys the same way, so different URLs or data under one type share one entry.
        String cacheKey = "Data" + requestType;
        // ResponseHandler forwards the reply to handler, which may be null, and writes it to the
        // cache under cacheKey.
        Handler h = new ResponseHandler(this, handler, cacheKey);
        HttpTask ht = new HttpTask(h);
        // postData always queues a type 1 form POST.
        ht.postData(url, data);
    }

    private void initCache(Context context) {
        this.context = context;
        // Use an eighth of the maximum heap, in kilobytes, as the cache size.
        cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8 / 1024);

        // With a 256 MiB heap, the size computed above is 268435456 / 8 / 1024 = 32768. The named
        // cache is created only when it is absent, so an existing one keeps its contents before it
        // is opened.
        CacheManager.init(context);
        if (!CacheManager.getInstance().contains("PyxisCache")) {
            CacheManager.getInstance().create("PyxisCache", cacheSize);
        }

        cache = CacheManager.getInstance().open("PyxisCache");
    }

    public void request(int requestType, String url, String data, boolean useCache, Handler handler) {
        String ret = null;
        if (useCache) {
            String cacheKey = "Data" + requestType;
            CacheResource stream = null;
            synchronized (cache) {
                stream = cache.open(cacheKey);
            }

            // A null entry falls through to the network request at the end of the method.
            if (stream != null) {
                File cachedFile = stream.getFile();
                // File.lastModified returns 0 when the file is missing or unreadable; such an
                // entry skips the age check and is served as it is.
                long time = cachedFile.lastModified();
                // Five minutes applies to any request type outside 101 to 111.
                int minutes = 5;
                if (time > 0) {
                    // cache lifetime in minutes depends on the request type
                    switch (requestType) {
                        case 101:
                            minutes = PALib.ecCacheMinutes;
                            break;
                        case 102:
                            minutes = PALib.ecDealDetailCacheMinutes;
                            break;
                        case 103:
                            minutes = PALib.ecDealMoreCacheMinutes;
                            break;
                        case 104:
                            minutes = PALib.moreEventCacheMinutes;
                            break;
                        case 105:
                            minutes = PALib.moreNewsletterCacheMinutes;
                            break;
                        case 106:
                            minutes = PALib.moreNewsCacheMinutes;
                            break;
                        case 107:
                            minutes = PALib.pocketFlightCacheMinutes;
                            break;
                        case 108:
                            minutes = PALib.pocketArenaCacheMinutes;
                            break;
                        case 109:
                            minutes = PALib.pocketCinemaCacheMinutes;
                            break;
                        case 110:
                            minutes = PALib.pocketDiningCacheMinutes;
                            break;
                        case 111:
                            minutes = PALib.pocketTravelCacheMinutes;
                            break;
                    }

                    // With five minutes, an entry expires 300000 ms after its last write. The
                    // stale entry is still returned below. The refresh passes a null handler, so
                    // its reply only replaces the cache entry and the caller is not notified a
                    // second time.
                    if (time + minutes * 60 * 1000 < System.currentTimeMillis()) {
                        // too old
                        // always response from server.
                        executeRequest(requestType, url, data, useCache, null);
                    }
                }

                try {
                    // A read failure is printed and leaves ret null or partial, and that value is
                    // still delivered.
                    try (InputStream in = stream.openStream()) {
                        ret = readStream(in);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Code 2 is the same result code that HttpTask and ResponseHandler use.
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = ret;
                    handler.sendMessage(msg);
                }

                // Returning here keeps a cache hit from also starting the uncached request below.
                return;
            }
        }

        // nothing cached, always response from server.
        executeRequest(requestType, url, data, useCache, handler);
    }

    public void clearCache() {
        // cache stays null until initialize has run.
        if (cache != null) {
            cache.clear();
        }
    }
}
