/*
 * Forwards every result, whatever its flag, to the platform handler as message 101, reaching the
 * platform through the wrapped dialog callback.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ErrorForwardCallback implements ResultCallback
{
  final DialogCallback dialogCallback;
  
  ErrorForwardCallback(DialogCallback dialogCallback)
  {
    this.dialogCallback = dialogCallback;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    this.dialogCallback.platform.handler.dispatch(101, result);
  }
}
