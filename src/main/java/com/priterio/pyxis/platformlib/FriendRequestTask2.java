/*
 * Runnable that dispatches message 201 and then sends the game id and title, with the stored user
 * number, through PALib.sendRequestWithTwoParams. The message is not sent; it stays with the
 * FriendRequestCallback3, which dispatches it as 136 on success.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class FriendRequestTask2 implements Runnable
{
  final PlatformContext platform;
  private final String gameId;
  private final String message;
  private final Task listener;
  private final String title;
  
  FriendRequestTask2(PlatformContext platform, String gameId, String title, Task listener, String message)
  {
    this.platform = platform;this.gameId = gameId;this.title = title;this.listener = listener;this.message = message;
  }
  
  @Override
  public void run()
  {
    this.platform.handler.dispatch(201, (JSONObject) null);
    
    // Only gameId and title go into the request; the listener and message ride along in the
    // callback.
    PALib.sendRequestWithTwoParams(new FriendRequestCallback3(this, this.listener, this.message), StorageUtil.getUserNo(), this.gameId, this.title);
  }
}
