/*
 * Back button handler for the terms dialog. A click dismisses the dialog through its self
 * reference.
 */
package com.priterio.leo.core.ui;

import android.view.View;

class TermsBackClickListener implements android.view.View.OnClickListener {
    final TermsDialog owner;

    TermsBackClickListener(TermsDialog dialog)
    {
        owner = dialog;
    }
    public void onClick(View view)
    {
        owner.self.dismiss();
    }
}
