/*
 * Handles taps on the share buttons of PAExNotificationAdapter rows. The tapped view's tag,
 * "position-type-mode", selects the notification item, the message template and the network. The
 * message is built from string resources and the item's fields, then posted through
 * PAManagerCore's session manager. The code reads the adapter's context and items directly, and
 * requires the context to be a PAMainActivity.
 */
package com.priterio.leo.core.adapter;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PANotifyItemData;

class NotificationClickListener2 implements View.OnClickListener {
	final PAExNotificationAdapter adapter;

	NotificationClickListener2(PAExNotificationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		PAMainActivity activity = (PAMainActivity)adapter.context;
		String tagData = (String)view.getTag();
		// For example, "4-101-1" means item 4, a challenge win, posted to Twitter. A missing or
		// non-numeric part throws an exception that is not caught here.
		String[] tagSplits = tagData.split("-");
		int pos = Integer.parseInt(tagSplits[0]);
		PANotifyItemData item = (PANotifyItemData)adapter.items.get(pos);
		int notifyType = Integer.parseInt(tagSplits[1]);
		int pMode = Integer.parseInt(tagSplits[2]);

		String msg = "";
		switch(notifyType) {
			case 8: {
				// Type 8 formats the money amount and the title.
				msg = String.format(adapter.context.getString(R.string.pa_text_notify_publish_money_spend), item.getPMONEY(), item.getTITLE());
			} break;
			case 101: {
				msg = activity.getString(R.string.pa_text_notify_publish_challenge_win);
				// The win, lose and draw types share the same arguments: opponent name, date, the
				// user's total and the opponent's total. Each total is the PA score plus the AD
				// score, for example 30 and 12 give "42".
				msg = String.format(msg, item.getOpponentName(), item.getStrDate(),
						String.valueOf(Integer.parseInt(item.getUserPaScore()) + Integer.parseInt(item.getUserAdScore())),
						String.valueOf(Integer.parseInt(item.getOpponentPaScore()) + Integer.parseInt(item.getOpponentAdScore())));
			} break;
			case 102: {
				msg = activity.getString(R.string.pa_text_notify_publish_challenge_lose);
				msg = String.format(msg, item.getOpponentName(), item.getStrDate(),
						String.valueOf(Integer.parseInt(item.getUserPaScore()) + Integer.parseInt(item.getUserAdScore())),
						String.valueOf(Integer.parseInt(item.getOpponentPaScore()) + Integer.parseInt(item.getOpponentAdScore())));
			} break;
			case 103: {
				msg = activity.getString(R.string.pa_text_notify_publish_challenge_draw);
				msg = String.format(msg, item.getOpponentName(), item.getStrDate(),
						String.valueOf(Integer.parseInt(item.getUserPaScore()) + Integer.parseInt(item.getUserAdScore())),
						String.valueOf(Integer.parseInt(item.getOpponentPaScore()) + Integer.parseInt(item.getOpponentAdScore())));
			} break;
		}

		// Mode 0 posts to Facebook, 1 to Twitter and 2 to Google+; any other mode posts nothing.
		// Types other than 8, 101, 102 and 103 post an empty message.
		if(pMode == 0) {
			PAManagerCore.getInstance().sessionManager.postToFacebook(msg);
		} else if(pMode == 1) {
			PAManagerCore.getInstance().sessionManager.postToTwitter(msg);
		} else if(pMode == 2) {
			PAManagerCore.getInstance().sessionManager.postToGooglePlus(msg);
		}
	}
}
