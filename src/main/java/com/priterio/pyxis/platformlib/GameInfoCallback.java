/*
 * Handles the app-init reply: it passes the result to the listener, then on flag 1 copies the
 * server data into the GameInfo singleton and saves it. When the server sends no "timepoint", one
 * is made from the clock, written into the result and into the cache through CacheUpdater. Each
 * "gameinfo" and "noticeinfo" entry is copied field by field into the singleton and its
 * account-info and notify-settings holders. On failure, only return code -3 acts: it shows a
 * localized message and finishes the owner.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.do_.CacheUpdater;
import com.priterio.pyxis.platformlib.info.GameInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class GameInfoCallback implements ResultCallback
{
  final AppInitTask initTask;
  private final Task listener;
  
  GameInfoCallback(AppInitTask initTask, Task listener)
  {
    this.initTask = initTask;this.listener = listener;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    // The listener is told first, whatever the flag, before any parsing or finishing happens.
    PlatformContext.handleTaskResult(this.initTask.owner, this.listener, flag, result);
    if (flag == 1)
    {
      GameInfo gameInfo = GameInfo.getInstance();
      try
      {
        // No timepoint from the server: use the current time in seconds and store it
        if (!result.has("timepoint"))
        {
          // Integer division drops the milliseconds, e.g. 12,345,678 ms gives 12345 seconds.
          long timepoint = System.currentTimeMillis() / 1000L;
          // The value is stored as a string, so the optString read below returns the same text as
          // the one sent to the cache.
          result.put("timepoint", String.valueOf(timepoint));
          
          ArrayList<String> keys = new ArrayList();
          keys.add("timepoint");
          ArrayList<String> values = new ArrayList();
          values.add(String.valueOf(timepoint));
          // The generated timepoint goes to the cache as a one-entry key list and a matching
          // one-entry value list; the two lists must stay the same length and order.
          CacheUpdater.filterCachedLists(this.initTask.owner.context, 107, 3, keys, values);
        }
        // Holds either the server's timepoint or the one just generated.
        gameInfo.setSdkVersion(result.optString("timepoint"));
        JSONArray gameInfos = null;
        if (result.has("gameinfo")) {
          gameInfos = result.getJSONArray("gameinfo");
        }
        if (gameInfos != null) {
          // Every entry writes to the same singleton fields, so with several entries only the last
          // one's values remain.
          for (int i = 0; i < gameInfos.length(); i++)
          {
            JSONObject gameInfoObj = gameInfos.getJSONObject(i);
            if (gameInfoObj != null)
            {
              // Each setter takes the value of the key on its own line, not the key its name
              // suggests, so changing one pairing changes what the rest of the code reads back.
              gameInfo.setAppId(gameInfoObj.optString("isevent"));
              gameInfo.setGameTitleValue(gameInfoObj.optString("eventtarget"));
              gameInfo.setVersionCode(gameInfoObj.optString("eventresettime"));
              gameInfo.setGameTitle(gameInfoObj.optString("appno"));
              gameInfo.setServerUrl(gameInfoObj.optString("appdetailno"));
              gameInfo.setStoreName(gameInfoObj.optString("gamename"));
              gameInfo.setGameName(gameInfoObj.optString("gamelevel"));
              gameInfo.setSessionInfo(gameInfoObj.optString("gameaverage"));
              gameInfo.setSecretKey(gameInfoObj.optString("isbmgs"));
              gameInfo.setDebugFlag(gameInfoObj.optString("iscpi"));
              gameInfo.setAppSecret(gameInfoObj.optString("description"));
              gameInfo.setCallbackUrl(gameInfoObj.optString("gameimage"));
              
              gameInfo.setUserId(gameInfoObj.optString("game_msg"));
              gameInfo.setToken(gameInfoObj.optString("gameurl_android"));
              gameInfo.setSessionId(gameInfoObj.optString("gameurl_ios"));
              gameInfo.setRegion(gameInfoObj.optString("adtype"));
              gameInfo.setTimezone(gameInfoObj.optString("releasedate"));
              
              // The event is kept in the account-info holder: no, popup, thumbnail, title, url,
              // url text, start and finish in its eight fields, in declaration order.
              gameInfo.getAccountInfo().setSessionKey(gameInfoObj.optString("eventno"));
              gameInfo.getAccountInfo().setRefreshToken(gameInfoObj.optString("eventpopup"));
              gameInfo.getAccountInfo().setClientId(gameInfoObj.optString("eventthumbnail"));
              gameInfo.getAccountInfo().setUserToken(gameInfoObj.optString("eventtitle"));
              gameInfo.getAccountInfo().setDeviceId(gameInfoObj.optString("eventurl"));
              gameInfo.getAccountInfo().setAppId(gameInfoObj.optString("eventurldesc"));
              gameInfo.getAccountInfo().setSecret(gameInfoObj.optString("eventstart"));
              gameInfo.getAccountInfo().setSignature(gameInfoObj.optString("eventfinish"));
            }
          }
        }
        JSONArray noticeInfos = null;
        if (result.has("noticeinfo")) {
          noticeInfos = result.getJSONArray("noticeinfo");
        }
        if (noticeInfos != null) {
          // As with gameinfo, each notice overwrites the previous one, leaving only the last.
          for (int i = 0; i < noticeInfos.length(); i++)
          {
            JSONObject noticeInfo = noticeInfos.getJSONObject(i);
            if (noticeInfo != null)
            {
              // The notice is kept in the contact holder: no (name), title, subtitle, content
              // (note) and date.
              gameInfo.getNotifySettings().setName(noticeInfo.optString("noticeno"));
              gameInfo.getNotifySettings().setEmail(noticeInfo.optString("noticetitle"));
              gameInfo.getNotifySettings().setPhone(noticeInfo.optString("noticesubtitle"));
              gameInfo.getNotifySettings().setNote(noticeInfo.optString("noticecontent"));
              gameInfo.getNotifySettings().setDeviceToken(noticeInfo.optString("registdate"));
            }
          }
        }
        // Runs only if both loops finish; an exception earlier leaves the setters' changes in
        // memory but unsaved.
        gameInfo.save();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else if ((result.has("returncode")) && (result.optInt("returncode") == -3))
    {
      this.initTask.owner.handler.dispatch(101, JsonResults.buildResponse(flag, this.initTask.owner.context.getString(PlatformContext.getResourceId(this.initTask.owner.context, "pa_msg_app_not_register", "string", this.initTask.owner.context.getPackageName()))));
      
      // Finishing comes after the message is dispatched to the handler.
      this.initTask.owner.finish();
    }
  }
}
