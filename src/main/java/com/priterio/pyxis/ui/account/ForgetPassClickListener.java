/*
 * Handler for the forgot-password link: it reads the email field, shows a notice if the field is
 * empty or fails the format check, and otherwise opens a yes/no confirmation. The yes action is a
 * ResetConfirmListener built from this handler. No request is sent here; the reset request is made
 * only from that confirmation, which reads and trims the field again.
 */
package com.priterio.pyxis.ui.account;

import android.text.TextUtils;
import android.view.View;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;

class ForgetPassClickListener implements View.OnClickListener {
    final EmailSignInView outer;

    ForgetPassClickListener(EmailSignInView view) {
        outer = view;
    }

    @Override
    public void onClick(View v) {
        // Unlike sign-in, this value is not trimmed, so spaces around the address reach the
        // emptiness and format checks.
        String email = outer.emailField.getText().toString();
        if (email == null || TextUtils.isEmpty(email)) {
            DialogUtils.showAlertDialog(outer.getContext(),
                    outer.getContext().getString(R.string.pa_title_notice),
                    outer.getContext().getString(R.string.pa_msg_enteremail));
        } else if (!DialogUtils.isValidEmail(email)) {
            DialogUtils.showAlertDialog(outer.getContext(),
                    outer.getContext().getString(R.string.pa_title_notice),
                    outer.getContext().getString(R.string.pa_msg_invalidemail));
        } else {
            DialogUtils.showTwoButtonDialog(outer.getContext(),
                    outer.getContext().getString(R.string.pa_title_confirm),
                    outer.getContext().getString(R.string.pa_msg_confirmresetpass),
                    outer.getContext().getString(R.string.pa_text_yes),
                    outer.getContext().getString(R.string.pa_text_no),
                    new ResetConfirmListener(this), null);
        }
    }
}
