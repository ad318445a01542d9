/*
 * Sends messages to Android's system log at each severity under the fixed tag PALib, or under a
 * caller-given tag in logTagged; every method first checks LogSettings.debugEnabled and drops null
 * or empty messages.
 */
package com.priterio.pyxis;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public static void logVerbose(String message) {
        // The flag is read on every call, so changing it takes effect for the next message.
        if (!LogSettings.debugEnabled 
                || TextUtils.isEmpty(message)) {
            return;
        }
        Log.v("PALib", message);
    }
    
    public static void logDebug(String message) {
        if (!LogSettings.debugEnabled
                || TextUtils.isEmpty(message)) {
            return;
        }
        Log.d("PALib", message);
    }
    
    public static void logInfo(String message) {
        if (!LogSettings.debugEnabled
                || TextUtils.isEmpty(message)) {
            return;
        }    	
    	Log.i("PALib", message);
    }

    public static void logWarning(String message) {
        if (!LogSettings.debugEnabled
                || TextUtils.isEmpty(message)) {
            return;
        }   
    	Log.w("PALib", message);
    }
    
    public static void logError(String message) {
        if (!LogSettings.debugEnabled
                || TextUtils.isEmpty(message)) {
            return;
        }       	
    	Log.e("PALib", message);
    }
    
    public static void logException(String message, Throwable t) {
        if (!LogSettings.debugEnabled
                || TextUtils.isEmpty(message)) {
            // A null or empty message drops the Throwable as well, even when it is non-null.
            return;
        }     	
    	Log.e("PALib", message, t);
    }
    
    public static void logTagged(String tag, String message) {
        if (!LogSettings.debugEnabled
                || TextUtils.isEmpty(message)) {
            return;
        }      	
    	// Only the message is checked; the tag is passed to Log.i as given.
    	Log.i(tag, message);
    }
}
