/*
 * Delivers one HTTP outcome to a ResultCallback on the looper of the thread that built the
 * handler, since the implicit super() is Handler(). A message with what 2 carries the response
 * body, and one with what 1 carries an error string. Either path clears callback after reporting,
 * so only the first message reaches the caller. Status 1 goes out only when the body parses and
 * its returncode is 1; every other case reports 2.
 */
package com.priterio.pyxis;

import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;

public class ResponseHandler extends Handler {
	
	ResultCallback callback;
	String requestName;
	
	public ResponseHandler(ResultCallback callback, String name) {
		this.callback = callback;
		this.requestName = name;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String msgResult;
	    int msgType = msg.what;
	    // 2: response received, 1: request failed
	    switch (msgType)
	    {
	    case 2:
	    	msgResult = (String)msg.obj;
	        Logger.logInfo(requestName+":response:"+msgResult);
	        	        
	        if (callback != null) {
	        	
	        	// Null comes back for empty text, non-JSON text, or an object without returncode,
	        	// and is reported as a failure with a localized message.
	        	JsonObject json = ResponseParser.parseJsonObject(msgResult);
	        	try {
		        	if (json == null) {
		        		callback.onResult(2,
		        				JsonResults.buildResponse(2, 
		        	        	PALib.getLocalizedString("pa_msg_request_fail", "string")));	        		
		        	} else {
		        		int returncode = json.get("returncode").getAsInt();
		        		if (returncode == 1) {
                                // Rewrites every http prefix of that host to https in the raw text
                                // before it is parsed for the caller.
                                String preprocessed_result = msgResult.replace(
                                        "http://graph.facebook.com/",
                                        "https://graph.facebook.com/");
		        			callback.onResult(1, JsonResults.parseJson(preprocessed_result));
		    	        } else {
		    	        	callback.onResult(2,JsonResults.parseJson(msgResult));
		    	        }	        		
		        	}
	        	} catch (Exception e) {
                    if (LogSettings.debugEnabled) {
                        e.printStackTrace();
                    }
	        		callback.onResult(2,
	        	        				JsonResults.buildResponse(2, 
	        			        	  	PALib.getLocalizedString("pa_msg_request_fail", "string")));
	        	} finally {
	        		// Clearing in finally makes the handler one-shot even when onResult throws.
	        		callback = null;
	        	}
	        }
	    	break;
	    case 1:
	    	if (callback != null) {
                try {
                    // Only the 504 text, compared ignoring case, passes through as the message; a
                    // null or non-string obj throws, and the catch sends the generic message
                    // instead.
                    if (((String)msg.obj).equalsIgnoreCase("HTTP_ERROR_504")) {
                        callback.onResult(2, JsonResults.buildResponse(2, "HTTP_ERROR_504"));
                    } else {
                        callback.onResult(2, JsonResults.buildResponse(2, PALib.getLocalizedString("pa_msg_request_fail", "string")));
                    }
                    callback = null;
                } catch(Exception e) {
                    callback.onResult(2, JsonResults.buildResponse(2, PALib.getLocalizedString("pa_msg_request_fail", "string")));
                    callback = null;
                }
	    	}
	    	break;
	    }
	}
}
