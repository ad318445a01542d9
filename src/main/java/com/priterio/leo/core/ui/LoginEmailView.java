/*
 * Email login screen. The constructor inflates the layout, finds the fields and attaches the
 * focus, click and touch listeners. The login button leads to validateAndLogin, which checks the
 * email and password formats and calls startSignUp. That method starts SignUpRunnable on a worker
 * thread, and SignUpRunnable then starts the signUpResultRunnable held here. The email and
 * password fields are copied from the inputs before the thread starts, and the worker reads those
 * copies.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

import java.util.regex.Pattern;

public class LoginEmailView extends LinearLayout {
    PAMainActivity activity;
    String email;
    EditText emailField;
    private Handler handler = new Handler();
    private Runnable loginRunnable = new SignUpRunnable(this);
    Button loginButton;
    LinearLayout.LayoutParams layoutParams;
    View.OnClickListener clickListener;
    String password;
    EditText passwordField;
    TextView forgotPasswordText;
    RelativeLayout relativeLayout;
    Runnable signUpResultRunnable = new SignUpResultRunnable(this);
    View rootView;

    public LoginEmailView(Context context) {
        super(context);
        // The context must be a PAMainActivity, or this cast throws.
        this.activity = (PAMainActivity) context;
        this.rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pa_login_email_screen, null);
        // -1 is MATCH_PARENT for both width and height; showInView uses these params when it adds
        // the root view.
        this.layoutParams = new LinearLayout.LayoutParams(-1, -1);
        this.loginButton = (Button) this.rootView.findViewById(R.id.pa_button_login);
        this.forgotPasswordText = (TextView) this.rootView.findViewById(R.id.pa_textview_forgotpass);
        this.emailField = (EditText) this.rootView.findViewById(R.id.pa_edittext_email);
        this.passwordField = (EditText) this.rootView.findViewById(R.id.pa_edittext_password);
        this.emailField.setOnFocusChangeListener(new EmailFocusListener(this));
        this.passwordField.setOnFocusChangeListener(new PasswordFocusListener2(this));
        // In landscape, the fields, their underline views and the login button get 100dp side
        // margins, so they do not stretch across the wide screen.
        if (PAMainActivity.landscape) {
            int progressWidth = this.activity.dpToPx(100);
            // The underline views are 4dp tall and use the same side margins as the fields above
            // them.
            LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(-1, this.activity.dpToPx(4));
            lineParam.leftMargin = progressWidth;
            lineParam.rightMargin = progressWidth;
            LinearLayout.LayoutParams emailParam = new LinearLayout.LayoutParams(-1, -1);
            emailParam.leftMargin = progressWidth;
            emailParam.rightMargin = progressWidth;
            emailParam.topMargin = this.activity.dpToPx(15);
            LinearLayout.LayoutParams loginParam = new LinearLayout.LayoutParams(-1, this.activity.dpToPx(40));
            loginParam.leftMargin = progressWidth;
            loginParam.rightMargin = progressWidth;
            loginParam.topMargin = this.activity.dpToPx(20);
            this.emailField.setLayoutParams(emailParam);
            // The email and password fields share one params object, so both get a 15dp top
            // margin.
            this.passwordField.setLayoutParams(emailParam);
            View v1 = this.rootView.findViewById(R.id.view1_line_email);
            View v2 = this.rootView.findViewById(R.id.view1_line_password);
            v1.setLayoutParams(lineParam);
            v2.setLayoutParams(lineParam);
            this.loginButton.setLayoutParams(loginParam);
        }
        // One listener serves both clickable views and tells them apart by identity.
        this.clickListener = new LoginClickListener(this);
        this.loginButton.setOnClickListener(this.clickListener);
        this.forgotPasswordText.setOnClickListener(this.clickListener);
        this.relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.relatedtive11);
        this.relativeLayout.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    private void startSignUp() {
        // Clears the dashboard refreshing flag before a new login.
        DashboardView.isRefreshing = false;
        // Without network, no thread starts and only the no-connection dialog is shown.
        if (PAManagerCore.getInstance().sessionManager.hasNetwork()) {
            // Creates the cache manager if it does not exist yet, so the clear call below has an
            // object to act on.
            if (PAManagerCore.getInstance().cacheManager == null) {
                PAManagerCore.getInstance().initCacheManagement();
            }
            // The cache is cleared before logging in, so data from a previous account is not
            // reused.
            PAManagerCore.getInstance().cacheManager.clear();
            // The progress dialog stays up until one of the result runnables dismisses it.
            PAManagerCore.getInstance().progressDialogShow(this.activity, "");
            // The network call runs off the UI thread; the named thread runs SignUpRunnable.
            new Thread(null, this.loginRunnable, "getSignUpThread").start();
            return;
        }
        PAManagerCore.getInstance().showNoConnecionDialog(this.activity);
    }

    public void showInView() {
        // Removes any previous content first, so the root view is attached only once.
        removeAllViews();
        addView(this.rootView, this.layoutParams);
    }

    public void validateAndLogin() {
        this.email = this.emailField.getText().toString();
        this.password = this.passwordField.getText().toString();
        // The email needs a local part of letters, digits and _ . + -, an @, a host label, and one
        // or more dot-suffixes. Text with no dot after the @ fails.
        if (!Pattern.matches("^([_.+0-9a-zA-Z-]+)@([0-9a-zA-Z_-]+)(\\.[0-9a-zA-Z_-]+)+$", this.email)) {
            PAManagerCore.getInstance().sessionManager.showMessageOnUi(this.activity, this.activity.getString(R.string.pa_msg_error), this.activity.getString(R.string.pa_msg_email_error));
        } else if (Pattern.matches("^[a-zA-Z0-9]{4,20}$", this.password)) {
            startSignUp();
        } else {
            PAManagerCore.getInstance().sessionManager.showMessageOnUi(this.activity, this.activity.getString(R.string.pa_msg_error), this.activity.getString(R.string.pa_msg_password_error));
        }
    }
}
