/*
 * Defers a call to PhotoPickerFragment.loadData. When run, it passes the payload and code captured
 * at construction, in that order.
 */
package com.priterio.pyxis.ui.authenticate;

import org.json.JSONObject;

class DispatchRunnable implements Runnable {
  final PhotoPickerFragment owner;
  private final JSONObject payload;
  private final int type;

  DispatchRunnable(PhotoPickerFragment owner, JSONObject received, int code) {
    this.owner = owner;
    payload = received;
    type = code;
  }

  @Override
  public void run() {
    owner.loadData(payload, type);
  }
}
