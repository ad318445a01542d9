package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the notice whose "noticeno" equals the stored number in the top-level "notice_list" array
 * and passes it to the listener with flag 1, ignoring the incoming flag. No list, no match or a
 * JSONException gives flag 2 with null; the exception is printed first.
 */
class NoticeLookupCallback implements ResultCallback
{
  final PlatformContext platform;
  private final ResultCallback listener;
  private final String noticeNo;
  
  NoticeLookupCallback(PlatformContext platform, String noticeNo, ResultCallback listener)
  {
    this.platform = platform;this.noticeNo = noticeNo;this.listener = listener;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    try
    {
      JSONArray noticeList = null;
      if (result.has("notice_list")) {
        noticeList = result.getJSONArray("notice_list");
      }
      if (noticeList != null) {
        for (int i = 0; i < noticeList.length(); i++)
        {
          JSONObject noticeObj = noticeList.getJSONObject(i);
          // Only the first matching notice is reported.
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
    // Reached only after a JSONException, so a parse failure looks like a miss to the listener.
    this.listener.onResult(2, null);
  }
}
