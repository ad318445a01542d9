/*
 * Forwards the refreshed friend list result as message 9 to the platform handler, reached through
 * the invite callback's task.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class InviteRefreshCallback implements ResultCallback
{
  final InviteCallback callback;
  
  InviteRefreshCallback(InviteCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    this.callback.task.platform.handler.dispatch(9, result);
  }
}
