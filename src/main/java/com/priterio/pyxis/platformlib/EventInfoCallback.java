/*
 * Routes a successful event or ranking reply to the listener of a PlatformContext, choosing the
 * event code from the app id and the rank type given at construction. When the app id is "1", the
 * reply is enriched with values from GameInfo and sent as 604. Otherwise the type picks 601, 602
 * or 603, compared without case. Non-success statuses and unmatched types send nothing.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.GameInfo;

import org.json.JSONException;
import org.json.JSONObject;

class EventInfoCallback implements ResultCallback
{
    final PlatformContext owner;
    private final String type;

    EventInfoCallback(PlatformContext platformContext, String rankType)
    {
        owner = platformContext;
        type = rankType;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        if (status == 1)
        {
            if (GameInfo.getInstance().getAppId().equalsIgnoreCase("1"))
            {
                try
                {
                    response.put("eventthumbnail", GameInfo.getInstance().getAccountInfo().getClientId());
                    response.put("eventpopup", GameInfo.getInstance().getAccountInfo().getRefreshToken());
                    response.put("eventurldesc", GameInfo.getInstance().getAccountInfo().getAppId());
                    response.put("eventurl", GameInfo.getInstance().getAccountInfo().getDeviceId());
                    response.put("eventtarget", GameInfo.getInstance().getGameTitleValue());
                    // getSdkVersion is parsed as a seconds value and subtracted from the current
                    // epoch seconds, and getVersionCode minus that gives the remainder. For
                    // example, a start of 1000, a clock of 1600 and a length of 900 give 600. A
                    // non-numeric value throws NumberFormatException, which the catch does not
                    // handle.
                    long elapsed = System.currentTimeMillis() / 1000L - Long.parseLong(GameInfo.getInstance().getSdkVersion());
                    // Seconds left until the event resets
                    long remaining = Long.parseLong(GameInfo.getInstance().getVersionCode()) - elapsed;
                    response.put("eventresettime", (new StringBuilder(String.valueOf(remaining))).toString());
                }
                catch (JSONException e)
                {
                    return;
                }
                finally
                {
                    // The finally block sends 604 even when a put or parse fails, carrying
                    // whatever fields were added before the failure.
                    owner.listener.onJson(604, response);
                }
            }
            else if (type.equalsIgnoreCase("friend"))
            {
                owner.listener.onJson(601, response);
            }
            else if (type.equalsIgnoreCase("country"))
            {
                owner.listener.onJson(602, response);
            }
            else if (type.equalsIgnoreCase("global"))
            {
                owner.listener.onJson(603, response);
            }
        }
    }
}
