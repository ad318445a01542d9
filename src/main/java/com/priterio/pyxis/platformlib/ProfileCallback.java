package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

/**
 * Handles a profile reply: it dispatches 202, tells the listener through handleTaskResult, then on
 * flag 1 dispatches the result as 131. Before that it writes the stored "isplay", "isfriend" and
 * "startcomponent" values into the nested "profile" object, so the 131 payload carries them. Any
 * other flag sends 101 with the server's "message".
 */
class ProfileCallback implements ResultCallback
{
  final ProfileRequestTask task;
  private final Task listener;
  private final String isFriend;
  private final String isPlay;
  private final int startComponent;
  
  ProfileCallback(ProfileRequestTask task, Task listener, String isPlay, String isFriend, int startComponent)
  {
    this.task = task;this.listener = listener;this.isPlay = isPlay;this.isFriend = isFriend;this.startComponent = startComponent;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    this.task.platform.handler.dispatch(202, (JSONObject) null);
    PlatformContext.handleTaskResult(this.task.platform, this.listener, flag, result);
    if (flag == 1)
    {
      try
      {
        JSONObject profileObj = null;
        // Without a "profile" key the result is dispatched unchanged.
        if (result.has("profile"))
        {
          // The nested object is changed in place, which is why the dispatch below needs no new
          // payload.
          profileObj = result.getJSONObject("profile");
          profileObj.put("isplay", this.isPlay);
          profileObj.put("isfriend", this.isFriend);
          profileObj.put("startcomponent", this.startComponent);
        }
      }
      catch (Exception ignored) {}
      this.task.platform.handler.dispatch(131, result);
    }
    else
    {
      this.task.platform.handler.dispatch(101, JsonResults.buildResponse(flag, result.optString("message")));
    }
  }
}
