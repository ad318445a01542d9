/*
 * Handles a server result for the current queued notification. On code 1 with JSON, while the main
 * activity exists and AppLifecycle.foreground is false, it retires the notification and shows the
 * JSON in a push popup. Any other code, or a null JSON, resets the notification to status 0 when
 * retries are allowed.
 */
package com.priterio.pyxis.ui;

import org.json.JSONObject;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.ui.challenge.PushPopupDialog;

class AdResultCallback implements ResultCallback {
  AdResultCallback(SnsMessageHandler owner, String message) {
     this.host=owner;
     this.title=message;
  }

  @Override
  public void onResult(int code, JSONObject json) {
     if(code==1 && json!=null) {
         if(PAMainActivity.instance != null && !AppLifecycle.foreground) {
        	 
        	 // Lifecycle tracking is switched off before the popup appears and switched back on
        	 // only if show() throws. The notification stays removed in that case.
        	 AppLifecycle.setEnabled(false);
        	 
             NotificationQueue.currentNotification.setStatus(2);
             NotificationQueue.getInstance().removeCurrent();

             PushPopupDialog pp=new PushPopupDialog(PAMainActivity.instance,title,json.toString(),null);
             try {
                 pp.show();
             } catch(Exception e) {
                 AppLifecycle.setEnabled(true);
             }
           }

     } else {
      if(NotificationQueue.currentNotification.retryAllowed()) {
       NotificationQueue.currentNotification.setStatus(0);
      }
     }
  }
  final String title;
  final SnsMessageHandler host;
 }
