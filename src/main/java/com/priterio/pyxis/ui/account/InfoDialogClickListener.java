/*
 * Click handler that builds a new EventDialog on each click, loads the stored title as HTML, sets
 * the message and button text as a hyperlink, hides the dialog's actions and shows it.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.priterio.pyxis.ui.challenge.EventDialog;

class InfoDialogClickListener implements OnClickListener {

	final LeaderboardView	owner;
	private final String	title;
	private final String	message;
	private final String	buttonText;

	InfoDialogClickListener(LeaderboardView owner, String title, String message, String buttonText) {
		this.owner = owner;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
	}

	@Override
	public void onClick(View v) {
		EventDialog dialog = new EventDialog(owner.getContext(), null);
		dialog.loadHtml(title);
		dialog.setHyperlink(message, buttonText);
		dialog.hideActions();
		dialog.show();

	}

}
