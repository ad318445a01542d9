/*
 * Runnable that dispatches message 201 and then sends the token and the platform language through
 * PALib.sendRemoveRequest. The reply goes to a NoticeRequestCallback.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class NoticeRequestTask implements Runnable
{
  final PlatformContext platform;
  private final Task listener;
  private final String token;
  
  NoticeRequestTask(PlatformContext platform, String token, Task listener)
  {
    this.platform = platform;this.token = token;this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.platform.handler.dispatch(201, (JSONObject) null);
    
    PALib.sendRemoveRequest(new NoticeRequestCallback(this, this.listener), this.token, this.platform.getLanguage());
  }
}
