/*
 * Handles the reply to an invite from InviteRequestTask: it dispatches 202, tells the listener
 * through handleTaskResult, and then acts by flag. Flag 2 sends 101 with the server's "message".
 * Flag 1 sends 101 with the localized success text, writes the invited user number to the cache,
 * and refetches the friend list. It then sends 138 with the localized "pa_txt_inviting" text.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.do_.CacheUpdater;

import java.util.ArrayList;

import org.json.JSONObject;

class InviteCallback implements ResultCallback
{
  final InviteRequestTask task;
  private final Task listener;
  private final String userNo;
  
  InviteCallback(InviteRequestTask task, Task listener, String userNo)
  {
    this.task = task;this.listener = listener;this.userNo = userNo;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    this.task.platform.handler.dispatch(202, (JSONObject) null);
    PlatformContext.handleTaskResult(this.task.platform, this.listener, flag, result);
    // Flags other than 1 and 2 only reach the listener.
    if (flag == 2)
    {
      this.task.platform.handler.dispatch(101, JsonResults.buildResponse(flag, result.optString("message")));
    }
    else if (flag == 1)
    {
      this.task.platform.handler.dispatch(101, JsonResults.buildResponse(flag, this.task.platform.context.getString(PlatformContext.getResourceId(this.task.platform.context, "pa_msg_invite_game_success", "string", this.task.platform.context.getPackageName()))));
      
      ArrayList<String> keys = new ArrayList();
      keys.add("userno");
      ArrayList<String> values = new ArrayList();
      values.add(this.userNo);
      // The invited user number goes to the cache as a one-entry "userno" key and value list pair.
      CacheUpdater.filterCachedLists(this.task.platform.context, 108, 4, keys, values);
      
      // The refreshed list comes back through InviteRefreshCallback, which dispatches it as
      // message 9.
      this.task.platform.getFriendList(new InviteRefreshCallback(this), true, false);
      
      this.task.platform.handler.dispatch(138, JsonResults.buildResponse(1, this.task.platform.context.getString(PlatformContext.getResourceId(this.task.platform.context, "pa_txt_inviting", "string", this.task.platform.context.getPackageName()))));
    }
  }
}
