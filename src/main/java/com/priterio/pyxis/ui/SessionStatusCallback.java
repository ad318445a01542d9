/*
 * Facebook session status callback that forwards every session change, including the exception
 * argument, unchanged to the FacebookManager singleton.
 */
package com.priterio.pyxis.ui;

import com.facebook.Session;
import com.facebook.SessionState;
import com.priterio.pyxis.platformlib.social.FacebookManager;

class SessionStatusCallback implements Session.StatusCallback {
   final PAMainActivity activity;
   SessionStatusCallback(PAMainActivity activity) {
    this.activity=activity;
   }
   @Override
   public void call(Session session, SessionState state, Exception exception) {
    FacebookManager.getInstance().onSessionStateChanged(session, state, exception);
   }
  }
