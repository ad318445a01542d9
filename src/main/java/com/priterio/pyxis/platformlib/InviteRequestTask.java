/*
 * Runnable that dispatches message 201 and then asks PALib.sendFetchRequest to invite a target for
 * the stored user number. The reply goes to an InviteCallback.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class InviteRequestTask implements Runnable
{
  final PlatformContext platform;
  private final String inviteTarget;
  private final Task listener;
  
  InviteRequestTask(PlatformContext platform, String inviteTarget, Task listener)
  {
    this.platform = platform;this.inviteTarget = inviteTarget;this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.platform.handler.dispatch(201, (JSONObject) null);
    
    // The target is both sent and handed to InviteCallback as its user number, which it writes to
    // the cache on success.
    PALib.sendFetchRequest(new InviteCallback(this, this.listener, this.inviteTarget), StorageUtil.getUserNo(), this.inviteTarget);
  }
}
