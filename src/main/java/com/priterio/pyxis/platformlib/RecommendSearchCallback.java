/*
 * Finds the entry whose "noticeno" equals the stored number in the "recommendlist" array nested
 * under "recommend_list". It passes the entry to the listener with flag 1, ignoring the incoming
 * flag. No container, no match or a JSONException gives flag 2 with null.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendSearchCallback implements ResultCallback
{
  final PlatformContext platform;
  private final ResultCallback listener;
  private final String noticeNo;
  
  RecommendSearchCallback(PlatformContext platform, String noticeNo, ResultCallback listener)
  {
    this.platform = platform;this.noticeNo = noticeNo;this.listener = listener;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    try
    {
      JSONArray noticeList = null;
      if (result.has("recommend_list"))
      {
        JSONObject recommendList = result.getJSONObject("recommend_list");
        // Unlike the compete lookup, the inner key is not checked first: a "recommend_list"
        // without "recommendlist" throws and ends as a miss through the catch.
        noticeList = recommendList.getJSONArray("recommendlist");
      }
      if (noticeList != null) {
        for (int i = 0; i < noticeList.length(); i++)
        {
          JSONObject noticeObj = noticeList.getJSONObject(i);
          if ((noticeObj != null) && (noticeObj.optString("noticeno").equals(this.noticeNo)))
          {
            this.listener.onResult(1, noticeObj);
            
            return;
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
    // Only a JSONException reaches here, after its stack trace is printed.
    this.listener.onResult(2, null);
  }
}
