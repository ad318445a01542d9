/*
 * Email and password sign-in screen: it inflates its layout, wires each control to a small
 * listener class in this package, and turns a valid submission into a request to the UI
 * controller. Touching the cover hides the keyboard. The back arrow and the create-account link
 * switch views in the authentication fragment. Forgot-password checks the email before asking for
 * confirmation, and the sign-in button calls signIn with trimmed field values. signIn checks for
 * an empty email, then an empty password, then the email format, shows the notice for the first
 * failure, and sends nothing in that case.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

import org.json.JSONObject;

public class EmailSignInView extends LinearLayout {

    /**
     * Package-visible so the listeners can read the entered text directly.
     */
    EditText emailField;
    EditText passwordField;
    private Button signInButton;

    public EmailSignInView(Context ctx) {
        super(ctx);

        // Inflating with attachToRoot true makes this layout the parent, so the returned root is
        // this view itself and lookups through it find the inflated children.
        View rootView = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.pa_cpn_signin, this, true);

        LinearLayout coverLayout = (LinearLayout) rootView.findViewById(R.id.cpn_signin_lout_cover);
        coverLayout.setOnTouchListener(new SignInTouchListener(this, ctx));

        ImageView backButton = (ImageView) rootView.findViewById(R.id.cpn_signin_img_back);
        backButton.setOnClickListener(new SignInBackClickListener(this));

        TextView createAccountLink = (TextView) rootView.findViewById(R.id.cpn_signin_txt_createaccount);
        createAccountLink.setOnClickListener(new CreateAccountClickListener(this));

        emailField = (EditText) rootView.findViewById(R.id.cpn_signin_edt_email);
        DialogUtils.bindHintBehavior(emailField);

        passwordField = (EditText) rootView.findViewById(R.id.cpn_signin_edt_password);
        DialogUtils.bindHintBehavior(passwordField);

        TextView forgetPasswordLink = (TextView) rootView.findViewById(R.id.cpn_signin_txt_forgetpass);
        forgetPasswordLink.setOnClickListener(new ForgetPassClickListener(this));

        signInButton = (Button) rootView.findViewById(R.id.cpn_signin_btn_signin);
        signInButton.setOnClickListener(new SignInClickListener(this));
    }

    final void signIn(String email, String password) {
        if (email == null || TextUtils.isEmpty(email)) {
            DialogUtils.showAlertDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.pa_msg_enteremail));
        } else if (password == null || TextUtils.isEmpty(password)) {
            DialogUtils.showAlertDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.pa_msg_enterpassword));
        } else if (!DialogUtils.isValidEmail(email)) {
            DialogUtils.showAlertDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.pa_msg_invalidemail));
        } else {
            // List order matters: the email goes in at index 0 and the password at index 1, sent
            // under code 201.
            ArrayList<String> params = new ArrayList<String>();
            params.add(email);
            params.add(password);
            UIController.getInstance().onStringList(201, params);
        }
    }

    /**
     * Writes the response's message into the email field; optString returns an empty string when
     * the key is missing, which clears the field.
     */
    public void showError(JSONObject data) {
        emailField.setText(data.optString("message"));
    }
}
