package com.priterio.pyxis.ui.authenticate;

import org.json.JSONObject;

/**
 * Carries the count already raised, so the owner stops after maxRetries tries in total.
 */
class SectionsRetryRunnable implements Runnable {
  final SectionsFragment owner;
  private final int type;
  private final JSONObject payload;
  private final int retries;

  SectionsRetryRunnable(SectionsFragment owner, int type, JSONObject payload, int retries) {
    this.owner = owner;
    this.type = type;
    this.payload = payload;
    this.retries = retries;
  }

  @Override
  public void run() {
    owner.dispatchWithRetry(type, payload, retries);
  }
}
