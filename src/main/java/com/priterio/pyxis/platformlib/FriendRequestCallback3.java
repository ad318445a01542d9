/*
 * Handles the reply to a game invitation sent by FriendRequestTask2. It dispatches 202, passes the
 * result to the listener through handleTaskResult, and then reports the outcome. On flag 1 the
 * handler gets message 101 with the localized "pa_msg_invite_game_success" text, then 136 with the
 * message given at construction. Any other flag sends 101 with the server's "message" field.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class FriendRequestCallback3 implements ResultCallback
{
  final FriendRequestTask2 task;
  private final Task listener;
  private final String message;
  
  FriendRequestCallback3(FriendRequestTask2 task, Task listener, String message)
  {
    this.task = task;this.listener = listener;this.message = message;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    this.task.platform.handler.dispatch(202, (JSONObject) null);
    PlatformContext.handleTaskResult(this.task.platform, this.listener, flag, result);
    // Only flag 1 counts as success; every other flag takes the error branch.
    if (flag == 1)
    {
      this.task.platform.handler.dispatch(101, JsonResults.buildResponse(flag, this.task.platform.context.getString(PlatformContext.getResourceId(this.task.platform.context, "pa_msg_invite_game_success", "string", this.task.platform.context.getPackageName()))));
      
      this.task.platform.handler.dispatch(136, JsonResults.buildResponse(flag, this.message));
    }
    else
    {
      this.task.platform.handler.dispatch(101, JsonResults.buildResponse(flag, result.optString("message")));
    }
  }
}
