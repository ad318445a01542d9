/*
 * Background job that asks the server to recommend the given friend. It sends the current
 * account's user id and session key with the friend's user id and nickname, then posts the
 * response, even null, to the main handler as a RecommendResultRunnable.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.PAXmlResponseData;

import java.io.UnsupportedEncodingException;

class RecommendRunnable implements Runnable
{

	final FriendListView owner;
	private final OpponentInfo friend;

	RecommendRunnable(FriendListView friendlistview, OpponentInfo opponentinfo)
    {
        owner = friendlistview;
        friend = opponentinfo;
    }

    @Override
    public void run()
    {
        // Credentials are read on the background thread when the job runs, not when it is built.
        String s = PAManagerCore.getInstance().accountData.getUserId();
        String s1 = PAManagerCore.getInstance().accountData.getSessionKey();
        try
        {
            PAXmlResponseData xmlresponsedata = PocketArenaApi.findFriends("recommend", s, s1, friend.getUserId(), friend.getNickname());
            PAManagerCore.getInstance().mainHandler.post(new RecommendResultRunnable(this, xmlresponsedata));
            return;
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
    }
}
