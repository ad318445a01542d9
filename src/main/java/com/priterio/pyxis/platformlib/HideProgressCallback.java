/*
 * Passes the login result to the listener through handleTaskResult, then dispatches message 202
 * with no payload. The listener is told before the handler gets 202.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class HideProgressCallback implements ResultCallback
{
  final LoginTask2 loginTask;
  private final Task listener;
  
  HideProgressCallback(LoginTask2 loginTask, Task listener)
  {
    this.loginTask = loginTask;this.listener = listener;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    PlatformContext.handleTaskResult(this.loginTask.owner, this.listener, flag, result);
    this.loginTask.owner.handler.dispatch(202, (JSONObject) null);
  }
}
