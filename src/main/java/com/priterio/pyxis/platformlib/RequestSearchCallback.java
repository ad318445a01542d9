/*
 * Finds the entry whose "noticeno" equals the stored number in the top-level "request" array and
 * passes it to the listener with flag 1, ignoring the incoming flag. A JSONException, such as
 * "request" not being an array, is printed and also reported as flag 2 with null.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequestSearchCallback implements ResultCallback
{
  final PlatformContext platform;
  private final ResultCallback listener;
  private final String noticeNo;
  
  RequestSearchCallback(PlatformContext platform, String noticeNo, ResultCallback listener)
  {
    this.platform = platform;this.noticeNo = noticeNo;this.listener = listener;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    try
    {
      // When "request" is missing or holds no match, the listener gets a miss with flag 2.
      if (result.has("request"))
      {
        JSONArray requestList = result.getJSONArray("request");
        if (requestList != null)
        {
          // The length is read once, before the loop starts.
          int len = requestList.length();
          for (int i = 0; i < len; i++)
          {
            JSONObject request = requestList.getJSONObject(i);
            if (request.optString("noticeno").equals(this.noticeNo))
            {
              this.listener.onResult(1, request);
              
              return;
            }
          }
        }
      }
      this.listener.onResult(2, null);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    this.listener.onResult(2, null);
  }
}
