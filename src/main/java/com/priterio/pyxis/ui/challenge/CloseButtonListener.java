/*
 * Cancels the PlayerProfileDialog it was built with when clicked; that dialog attaches it to its
 * exit control.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

class CloseButtonListener implements android.view.View.OnClickListener {

    final PlayerProfileDialog dialog;

    CloseButtonListener(PlayerProfileDialog playerprofiledialog) {
        dialog = playerprofiledialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
