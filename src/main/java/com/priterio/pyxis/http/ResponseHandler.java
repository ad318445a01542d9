/*
 * Relays the results of background POSTs started by HttpRequestManager to the caller's handler,
 * and writes successful JSON replies into the manager's cache. Each instance carries one callback
 * and one cache key. handleMessage runs on the Looper of the thread that created the instance. It
 * forwards message 2 and then caches it, and it turns message 1 into a String error. Status
 * message 0 is ignored.
 */
package com.priterio.pyxis.http;

import android.os.Handler;
import android.os.Message;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.do_.StreamWriters;

import java.io.IOException;

class ResponseHandler extends Handler {

    /**
     * May be null, as it is for background refreshes; nothing is then forwarded, but the cache is
     * still updated.
     */
    private final Handler callback;
    private final String cacheKey;

    final HttpRequestManager owner;

    ResponseHandler(HttpRequestManager owner, Handler callback, String cacheKey) {
        this.owner = owner;
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: // check the response json data to verify cached. if not a valid json, do not cache.
                String retJson = (String)msg.obj;
                // The caller receives the reply before caching happens, and whether or not the
                // reply gets cached.
                if (callback != null) {
                    Message message = callback.obtainMessage();
                    message.what = 2;
                    message.obj = retJson;
                    callback.sendMessage(message);
                }

                // NOTE: cache the response data here
                if(ResponseParser.parseJsonObject(retJson) != null){
                    try {
                        synchronized (owner.cache) {
                            owner.cache.remove(cacheKey);
                            owner.cache.put(cacheKey, StreamWriters.of(retJson));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (callback != null) {
                    Message message = callback.obtainMessage();
                    message.what = 1;
                    // HttpTask sends Strings such as "HTTP_ERROR_500", but sends exception objects
                    // on thrown failures. The cast fails for those, and the caller receives the
                    // app's "pa_msg_request_fail" string instead.
                    try {
                        String errorJson = (String)msg.obj;
                        message.obj = errorJson;
                    } catch (Exception e) {
                        String localisedError = e.toString();
                        Logger.logError(localisedError);
                        // get request fail message
                        int failMsgId = owner.context.getResources().getIdentifier("pa_msg_request_fail", "string", owner.context.getPackageName());
                        String failMsg = owner.context.getString(failMsgId);
                        message.obj = failMsg;
                    }
                    callback.sendMessage(message);
                }
                break;
            default:
                break;
        }
    }

}
