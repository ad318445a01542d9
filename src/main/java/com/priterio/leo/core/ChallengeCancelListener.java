/*
 * Cancel handler for the challenge error dialog: it closes the dialog and leaves through the main
 * activity's exitToGame.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class ChallengeCancelListener implements DialogInterface.OnClickListener{
final ChallengeErrorDialogTask parent;

ChallengeCancelListener(ChallengeErrorDialogTask parent) {
    this.parent = parent;
}

@Override
public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	PAMainActivity.getInstance().exitToGame();

}
}
