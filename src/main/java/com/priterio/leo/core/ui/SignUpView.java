/*
 * Sign-up screen that inflates the new-account layout, validates the entered user name, e-mail and
 * password, and starts account creation on a background thread. showSignUpForm attaches the
 * inflated layout to this view and prefills the e-mail from device accounts. signUp normalizes and
 * checks the three fields, then clears the cache and calls startSignUp. When the network is
 * available, startSignUp runs EmailLoginTask on a new thread behind a progress dialog. In
 * landscape, the constructor widens the side margins of the fields, underline views and button.
 */
package com.priterio.leo.core.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

import java.util.regex.Pattern;

public class SignUpView extends LinearLayout
{

    PAMainActivity activity;
    View rootView;
    LinearLayout.LayoutParams rootLayoutParams;
    android.view.View.OnClickListener clickListener;
    Button signUpButton;
    TextView forgotPasswordView;
    EditText userNameField;
    EditText emailField;
    EditText passwordField;
    ScrollView scrollView;
    String userName;
    String email;
    String password;
    private Handler handler;
    private Runnable signUpRunnable;
    Runnable refreshRunnable;

    public SignUpView(Context context)
    {
        super(context);
        userName = "";
        email = "";
        password = "";
        handler = new Handler();
        signUpRunnable = new EmailLoginTask(this);
        refreshRunnable = new CreateAccountCheckRunnable(this);
        activity = (PAMainActivity)context;
        // "layout_inflater" is the LayoutInflater service name. The layout is inflated without a
        // parent and only attached in showSignUpForm.
        rootView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.pa_create_new_acc_screen, null);
        // -1 is MATCH_PARENT for both width and height.
        rootLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        signUpButton = (Button)rootView.findViewById(R.id.pa_button_signup_email);
        userNameField = (EditText)rootView.findViewById(R.id.pa_edittext_user_name);
        emailField = (EditText)rootView.findViewById(R.id.pa_edittext_email);
        passwordField = (EditText)rootView.findViewById(R.id.pa_edittext_password);
        userNameField.setOnFocusChangeListener(new HintFocusListener(this));
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        forgotPasswordView = (TextView)rootView.findViewById(R.id.pa_textview_forgotpass);
        // 8 is View.GONE, so the forgot-password link is hidden and takes no space, though it
        // still gets the click listener below.
        forgotPasswordView.setVisibility(8);
        // In landscape, each field, underline and the button get 100 dp left and right margins.
        // The underlines are 4 dp tall, the fields fill the height with a 15 dp top margin, and
        // the button is 40 dp tall with a 20 dp top margin.
        if(PAMainActivity.landscape)
        {
            int i = activity.dpToPx(100);
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, activity.dpToPx(4));
            layoutparams.leftMargin = i;
            layoutparams.rightMargin = i;
            android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(-1, -1);
            layoutparams1.leftMargin = i;
            layoutparams1.rightMargin = i;
            layoutparams1.topMargin = activity.dpToPx(15);
            android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(-1, activity.dpToPx(40));
            layoutparams2.leftMargin = i;
            layoutparams2.rightMargin = i;
            layoutparams2.topMargin = activity.dpToPx(20);
            // One LayoutParams instance is shared by the three fields, and another by the three
            // underlines.
            userNameField.setLayoutParams(layoutparams1);
            emailField.setLayoutParams(layoutparams1);
            passwordField.setLayoutParams(layoutparams1);
            View view = rootView.findViewById(R.id.view1_line_email);
            View view1 = rootView.findViewById(R.id.view1_line_password);
            View view2 = rootView.findViewById(R.id.view1_line_username);
            view.setLayoutParams(layoutparams);
            view1.setLayoutParams(layoutparams);
            view2.setLayoutParams(layoutparams);
            signUpButton.setLayoutParams(layoutparams2);
        }
        // A single listener serves both the sign-up button and the forgot-password link.
        clickListener = new DualButtonClickListener(this);
        signUpButton.setOnClickListener(clickListener);
        forgotPasswordView.setOnClickListener(clickListener);
        scrollView = (ScrollView)rootView.findViewById(R.id.scrollView_all222);
        scrollView.setOnTouchListener(new DialogTouchListener(this));
    }

    private void startSignUp()
    {
        if(PAManagerCore.getInstance().sessionManager.isNetworkAvailable())
        {
            // Progress is shown before the thread starts; this method never closes it.
            PAManagerCore.getInstance().progressDialogShow(activity, activity.getString(R.string.pa_msg_loading));
            (new Thread(null, signUpRunnable, "getSignUpThread")).start();
            return;
        } else
        {
            PAManagerCore.getInstance().showNoConnecionDialog(activity);
            return;
        }
    }

    // Prefills the e-mail field with the first device account whose name is an e-mail address.
    private void fillEmailFromAccount()
    {
        // Stays null when no account name matches, and the field is then left unchanged.
        String s = null;
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // The loop stops at the first match, in the order AccountManager returns the accounts.
        for(Account account : AccountManager.get(activity).getAccounts())
        {
            if(pattern.matcher(account.name).matches())
            {
                s = account.name;
                break;
            }
        }
        if(s != null)
            emailField.setText(s);
    }

    public void signUp()
    {
        DashboardView.isRefreshing = false;
        Logger.info("signup_email_process ", "run   ....");
        userName = userNameField.getText().toString();
        email = emailField.getText().toString();
        password = passwordField.getText().toString();
        // Each value is trimmed, and inner runs of two or more whitespace characters collapse to
        // one space: "  John   Doe " becomes "John Doe". A password with inner spaces still fails
        // the letters-and-digits check below.
        password = password.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " ");
        userName = userName.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " ");
        email = email.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " ");
        // Checks run in the order name, e-mail, password; the first failure shows its own error
        // dialog and stops.
        if(!isValidName(userName))
        {
            PAManagerCore.getInstance().sessionManager.showAlertDialog(activity, activity.getString(R.string.pa_msg_error), activity.getString(R.string.pa_msg_signup_error));
            // Only a name failure writes the normalized text back and puts the cursor at its end.
            userNameField.setText(userName);
            userNameField.setSelection(userName.length());
            return;
        }
        if(!Pattern.matches("^([_.+0-9a-zA-Z-]+)@([0-9a-zA-Z_-]+)(\\.[0-9a-zA-Z_-]+)+$", email))
        {
            PAManagerCore.getInstance().sessionManager.showAlertDialog(activity, activity.getString(R.string.pa_msg_error), activity.getString(R.string.pa_msg_email_error));
            return;
        }
        // The password must be 4 to 20 ASCII letters or digits: "abc1" passes, while "abc" and
        // "abc!1" fail.
        if(!Pattern.matches("^[a-zA-Z0-9]{4,20}$", password))
        {
            PAManagerCore.getInstance().sessionManager.showAlertDialog(activity, activity.getString(R.string.pa_msg_error), activity.getString(R.string.pa_msg_password_error));
            return;
        } else
        {
            // The cache manager is created first if missing, then cleared before the sign-up
            // request starts.
            if(PAManagerCore.getInstance().cacheManager == null)
                PAManagerCore.getInstance().initCacheManagement();
            PAManagerCore.getInstance().cacheManager.clearCache();
            startSignUp();
            return;
        }
    }

    public boolean isValidName(String s)
    {
        // Length is counted after trimming, so 2 to 20 characters pass: "ab" passes, while " a "
        // and a 21-character name fail. s must not be null.
        String s1 = s.trim();
        return s1 != null && s1.length() > 1 && s1.length() < 21;
    }

    public void showSignUpForm()
    {
        // Existing content is removed first, so calling this again does not add the layout a
        // second time.
        removeAllViews();
        addView(rootView, rootLayoutParams);
        // Runs each time the form is shown, replacing typed e-mail text whenever an account
        // matches.
        fillEmailFromAccount();
    }
}
