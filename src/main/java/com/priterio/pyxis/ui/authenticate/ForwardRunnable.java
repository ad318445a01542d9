package com.priterio.pyxis.ui.authenticate;

import org.json.JSONObject;

/**
 * Repost of MainFragment.loadData that keeps the retry count, so the owner can limit how often it
 * retries.
 */
class ForwardRunnable implements Runnable {
  final MainFragment owner;
  private final int type;
  private final JSONObject payload;
  private final int retryCount;

  ForwardRunnable(MainFragment owner, int type, JSONObject data, int retries) {
    this.owner = owner;
    this.type = type;
    payload = data;
    retryCount = retries;
  }

  @Override
  public void run() {
    owner.loadData(type, payload, retryCount);
  }
}
