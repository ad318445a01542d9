/*
 * Turns server text into a Gson JsonObject that counts as a response, and checks network state
 * before a request. A response is accepted only when it carries returncode at the top level or
 * inside a signin or signup object.
 */
package com.priterio.pyxis;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ResponseParser {

    public final static JsonObject parseJsonObject(String result) {
        JsonObject object = null;
        if (TextUtils.isEmpty(result)) {
            return null;
        }        
        // Text before the first brace is skipped: for xx{"returncode":1} parsing starts at index
        // 2. With no brace the whole string is tried, and anything that is not an object is
        // rejected.
        int buggy = result.indexOf("{");
        int begin = (buggy < 0 ? 0 : buggy);
        String input = result.substring(begin, result.length());
        JsonElement element;
        try {
            JsonParser parser = new JsonParser();
            element = parser.parse(input);
        } catch (Exception e) {            
            return null;
        }
        if (element != null && element.isJsonObject()) {
            JsonObject obj = element.getAsJsonObject();
            if (isValidResponse(obj)) {
                object = obj;
            }
        }    
        return object;
    }
    
    
    
    /**
     * signin is examined only when there is no top-level returncode, and signup only when signin
     * is also absent.
     */
    public final static boolean isValidResponse(JsonObject jsonObject) {
        boolean ok = false;
        if(jsonObject.has("returncode")){
            ok = true;
        } else if (jsonObject.has("signin")) {
            JsonObject signinElement = (JsonObject) jsonObject.get("signin");
            if (signinElement.has("returncode")) {
                ok = true;
            }
        } else if (jsonObject.has("signup")) {
            JsonObject signupElement = (JsonObject) jsonObject.get("signup");
            if (signupElement.has("returncode")) {
                ok = true;
            }
        }
        return ok;
    }

    public final static boolean ensureNetwork(ResultCallback callback) {
        if (PALib.networkConnected) {
            return true;
        }

        if (callback != null) {
            // The caller gets status 2 with returncode 3 in the object, which tells a missing
            // network apart from the returncode 2 that ResponseHandler uses for request failures.
            callback.onResult(2,
                    JsonResults.buildResponse(3,
                            PALib.getLocalizedString("pa_msg_no_network", "string")));
        }
        return false;
    }
}
