package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

/**
 * Tells the listener through handleTaskResult, then dispatches 202 with no payload and 102 with
 * the result, in that order. The 102 is sent whatever the flag.
 */
class NoticeRequestCallback implements ResultCallback
{
  final NoticeRequestTask task;
  private final Task listener;
  
  NoticeRequestCallback(NoticeRequestTask task, Task listener)
  {
    this.task = task;this.listener = listener;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    PlatformContext.handleTaskResult(this.task.platform, this.listener, flag, result);
    
    this.task.platform.handler.dispatch(202, (JSONObject) null);
    this.task.platform.handler.dispatch(102, result);
  }
}
