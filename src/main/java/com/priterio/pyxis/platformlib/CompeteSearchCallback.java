/*
 * Looks up one entry in a search result and reports it to the wrapped listener, ignoring the
 * incoming flag. It walks "compete_list" then its "competelist" array and hands the first element
 * whose "noticeno" equals the stored number to the listener with flag 1. A missing container, a
 * missing array or no match gives flag 2 with null.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompeteSearchCallback implements ResultCallback
{
  final PlatformContext platform;
  private final ResultCallback listener;
  private final String noticeNo;
  
  CompeteSearchCallback(PlatformContext platform, String noticeNo, ResultCallback listener)
  {
    this.platform = platform;this.noticeNo = noticeNo;this.listener = listener;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    try
    {
      if (result.has("compete_list"))
      {
        JSONObject competeList = result.getJSONObject("compete_list");
        JSONArray competes = null;
        if (competeList.has("competelist")) {
          competes = competeList.getJSONArray("competelist");
        }
        if (competes != null) {
          for (int i = 0; i < competes.length(); i++)
          {
            JSONObject compete = competes.getJSONObject(i);
            // The first match wins, so later entries with the same number are never reported.
            if (compete.optString("noticeno").equals(this.noticeNo))
            {
              this.listener.onResult(1, compete);
              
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
    // Reached only after a JSONException, such as an element that is not an object, so a parse
    // failure looks like a miss to the listener.
    this.listener.onResult(2, null);
  }
}
