/*
 * Updates the stored setting date through RequestPrefs, then dispatches the result unchanged as
 * message 12. The date is written before the handler sees the message.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.RequestPrefs;

import org.json.JSONObject;

class ExitCallback implements ResultCallback
{
  final PlatformContext platform;
  
  ExitCallback(PlatformContext platform)
  {
    this.platform = platform;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    RequestPrefs.updateSettingDate();
    
    this.platform.handler.dispatch(12, result);
  }
}
