/*
 * Runnable that calls the controller's challengeFriend. It passes args element 1 as a string and
 * element 2 parsed as a long; element 0 is ignored. A non-numeric element 2 throws
 * NumberFormatException.
 */
package com.priterio.pyxis.ui;

import java.util.ArrayList;

class ServerSendTask implements Runnable {
  final UIController serverApi;

  ServerSendTask(UIController serverApi, ArrayList args) {
   this.serverApi=serverApi;
   this.args=args;
  }

  @Override
  public void run() {
   serverApi.controller.challengeFriend(null, (String)args.get(1), Long.parseLong((String)args.get(2)),0L,-1,"");
  }
  private final ArrayList args;
 }
