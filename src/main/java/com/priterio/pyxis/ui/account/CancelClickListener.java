/*
 * Click handler that closes the current dialog, clears the host fragment's instance, and then
 * notifies the UI controller with code -1 and a null list, in that order.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.ViewHostFragment;

import java.util.ArrayList;

class CancelClickListener implements View.OnClickListener {
    final HelpSupportView screen;

    CancelClickListener(HelpSupportView view) {
        screen = view;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        ViewHostFragment.getInstance().clearInstance();
        // The null is cast to ArrayList<String> so that this call resolves to the list-taking
        // overload of onStringList.
        UIController.getInstance().onStringList(-1, (ArrayList<String>) null);
    }
}
