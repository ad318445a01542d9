/*
 * Runnable that dispatches message 201 and then sends the app id with the stored user number
 * through PALib.sendUpdateRequest. The reply goes to a ProfileCallback built from this task's
 * values.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class ProfileRequestTask implements Runnable
{
  final PlatformContext platform;
  private final String isFriend;
  private final String appId;
  private final String isPlay;
  private final Task listener;
  private final int startComponent;
  
  ProfileRequestTask(PlatformContext platform, String appId, Task listener, String isPlay, String isFriend, int startComponent)
  {
    this.platform = platform;this.appId = appId;this.listener = listener;this.isPlay = isPlay;this.isFriend = isFriend;this.startComponent = startComponent;
  }
  
  @Override
  public void run()
  {
    this.platform.handler.dispatch(201, (JSONObject) null);
    
    // isPlay, isFriend and startComponent are not sent; they only reach the callback, which adds
    // them to the returned profile.
    PALib.sendUpdateRequest(new ProfileCallback(this, this.listener, this.isPlay, this.isFriend, this.startComponent), StorageUtil.getUserNo(), this.appId);
  }
}
