/*
 * Runnable that dispatches message 201 and then sends the app id with the stored user number
 * through PALib.sendSearchRequest. The ranked choice stays local and goes to the RankCallback to
 * pick the reply message.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class RankRequestTask implements Runnable
{
  final PlatformContext platform;
  private final String appId;
  private final boolean isRanked;
  
  RankRequestTask(PlatformContext platform, String appId, boolean isRanked)
  {
    this.platform = platform;this.appId = appId;this.isRanked = isRanked;
  }
  
  @Override
  public void run()
  {
    this.platform.handler.dispatch(201, (JSONObject) null);
    
    PALib.sendSearchRequest(new RankCallback(this, this.isRanked), StorageUtil.getUserNo(), this.appId);
  }
}
