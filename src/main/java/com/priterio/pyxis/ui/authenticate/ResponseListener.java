/*
 * Callback that ignores the result code and data. Any result marks MainFragment ready and then
 * calls its sendPendingData.
 */
package com.priterio.pyxis.ui.authenticate;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ResponseListener implements ResultCallback {
  final MainFragment owner;

  ResponseListener(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(int resultCode, JSONObject data) {
    owner.ready = true;
    owner.sendPendingData();
  }
}
