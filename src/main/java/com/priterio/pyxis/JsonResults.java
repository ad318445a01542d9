/*
 * Small org.json helpers: one builds the returncode and message objects sent for locally made
 * results, the other parses response text.
 */
package com.priterio.pyxis;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResults {
    // Builds a result object with a return code and message
    public static JSONObject buildResponse (int returnCode, String message) {	
            JSONObject result = null;
            try {
		result = new JSONObject();
		result.put("returncode", returnCode);
		result.put("message", message);
            } catch (JSONException e1) {
                // Callers get null here instead of an exception.
                result = null;
            }
            return result;			
    }
    
    public static JSONObject parseJson(String output) {
        JSONObject result = null;
        try {
            // Invalid JSON text is swallowed and yields null.
            result = new JSONObject(output);
        } catch (JSONException e) {       
        }
        return result;
    }
}
