/*
 * Handles a server result for the current queued notification by showing an event dialog built
 * from the JSON. This happens only for code 1 with JSON, while the main activity exists and
 * AppLifecycle.foreground is false. Unlike the push-popup callbacks, it leaves lifecycle tracking
 * untouched. Other results reset the notification to status 0 when a retry is allowed.
 */
package com.priterio.pyxis.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.ui.challenge.EventDialog;

class EventPopupCallback implements ResultCallback {
  EventPopupCallback(SnsMessageHandler owner) {
     this.host=owner;
  }

  @Override
  public void onResult(int code, JSONObject json) {
     if(code==1 && json!=null) {
         if(PAMainActivity.instance != null && !AppLifecycle.foreground) {
             NotificationQueue.currentNotification.setStatus(2);
             NotificationQueue.getInstance().removeCurrent();
             
             // The notification is removed before the JSON is read. If "eventpopup",
             // "eventurldesc" or "eventurl" is missing, the JSONException stops the dialog from
             // being shown, and the notification is not restored.
             EventDialog pp= new EventDialog(PAMainActivity.instance, null); 
             try {
            	 pp.loadHtml(json.getString("eventpopup"));
            	 pp.setHyperlink(json.getString("eventurldesc"), json.getString("eventurl"));
                 pp.hideActions();
                 pp.show();
             } catch(JSONException e) {
            	 e.printStackTrace();
             }
         }
     } else {
      if(NotificationQueue.currentNotification.retryAllowed()) {
       NotificationQueue.currentNotification.setStatus(0);
      }
     }
  }
  final SnsMessageHandler host;
 }
