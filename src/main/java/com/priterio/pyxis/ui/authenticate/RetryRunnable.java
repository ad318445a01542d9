/*
 * Re-enters SingleViewFragment.dispatch with the captured event type and JSON, for a delayed
 * attempt.
 */
package com.priterio.pyxis.ui.authenticate;

import org.json.JSONObject;

class RetryRunnable implements Runnable {
  final SingleViewFragment owner;
  private final int type;
  private final JSONObject payload;

  RetryRunnable(SingleViewFragment owner, int type, JSONObject json) {
    this.owner = owner;
    this.type = type;
    payload = json;
  }

  @Override
  public void run() {
    owner.dispatch(type, payload);
  }
}
