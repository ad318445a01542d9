package com.priterio.pyxis.ui;

import com.priterio.pyxis.platformlib.info.UserAccount;

import java.util.ArrayList;

/**
 * Shares a challenge result on the network picked in the share popup: option 1 Facebook,
 * 2 Google+, 3 VK. The result ("1" win, "3" draw) decides the text PlatformContext posts, with
 * the player's own score; UIController hands it on as 603.
 */
class ShareContentHandler implements ShareDialog.OnOptionSelectedListener {
	private final String result;
	private final String opponentName;
	private final String score;

	ShareContentHandler(String result, String opponentName, String score, String opponentScore) {
		this.result = result;
		this.opponentName = opponentName;
		this.score = score;
	}

	@Override
	public void onOptionSelected(ShareDialog dialog, int pos, int actionId) {
		String network = actionId == 1 ? "fb" : actionId == 2 ? "gp" : actionId == 3 ? "vk" : null;
		if (network != null) {
			ArrayList<String> params = new ArrayList<String>();
			params.add(network);
			params.add(result);
			params.add(UserAccount.getInstance().getNickname());
			params.add(opponentName);
			params.add(score);
			UIController.getInstance().onStringList(603, params);
		}
	}
}
