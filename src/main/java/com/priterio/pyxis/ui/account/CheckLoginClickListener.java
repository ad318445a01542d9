/*
 * Click handler that sends code 317 to UIController with a null list when login type 5 is active,
 * or when a Telegram state exists and a telegram_id preference is stored; otherwise it opens a
 * TelegramLoginDialog on the owner's context instead.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.TelegramStateStore;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.challenge.TelegramLoginDialog;

import java.util.ArrayList;

class CheckLoginClickListener implements OnClickListener {

	final FindFriendsView	owner;

	CheckLoginClickListener(FindFriendsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (PlatformContext.isLoginType5()) {
			UIController.getInstance().onStringList(317, (ArrayList<String>) null);
		} else {
			// a Telegram login is required unless one is active and its user id is stored
			if (!TelegramStateStore.getInstance().exists2() || PreferenceStore
					.getStringOrNull("telegram_id") == null) {
				// Either missing piece is enough to show the dialog; for example, a stored
				// telegram_id with no Telegram state still opens it.
				new TelegramLoginDialog(owner.getContext()).show();
			} else {
				UIController.getInstance()
						.onStringList(317, (ArrayList<String>) null);
			}
		}

	}

}
