/*
 * Finds the event whose "eventno" equals the stored number in the top-level "event_list" array and
 * passes it to the listener with flag 1, ignoring the incoming flag. No list, no match or a
 * JSONException all give flag 2 with null.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventSearchCallback implements ResultCallback
{
  final PlatformContext platform;
  private final ResultCallback listener;
  private final String eventNo;
  
  EventSearchCallback(PlatformContext platform, String eventNo, ResultCallback listener)
  {
    this.platform = platform;this.eventNo = eventNo;this.listener = listener;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    try
    {
      JSONArray eventList = null;
      if (result.has("event_list")) {
        eventList = result.getJSONArray("event_list");
      }
      if (eventList != null) {
        for (int i = 0; i < eventList.length(); i++)
        {
          JSONObject eventObj = eventList.getJSONObject(i);
          // Only the first matching event is reported.
          if ((eventObj != null) && (eventObj.optString("eventno").equals(this.eventNo)))
          {
            this.listener.onResult(1, eventObj);
            return;
          }
        }
      }
      this.listener.onResult(2, null);
    }
    catch (JSONException e)
    {
      // Unlike the notice lookups, the exception is not printed; the listener just gets a miss.
      this.listener.onResult(2, null);
    }
  }
}
