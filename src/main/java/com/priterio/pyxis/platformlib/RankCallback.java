/*
 * Handles a rank reply: it calls PALib.flushPending, dispatches 202 with no payload, then forwards
 * the result as 304 when ranked or 15 otherwise. The flag is not checked.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class RankCallback implements ResultCallback
{
  final RankRequestTask task;
  private final boolean isRanked;
  
  RankCallback(RankRequestTask task, boolean isRanked)
  {
    this.task = task;this.isRanked = isRanked;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    PALib.flushPending();
    
    this.task.platform.handler.dispatch(202, (JSONObject) null);
    if (this.isRanked) {
      this.task.platform.handler.dispatch(304, result);
    } else {
      this.task.platform.handler.dispatch(15, result);
    }
  }
}
