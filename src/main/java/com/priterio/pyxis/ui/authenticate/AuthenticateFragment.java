/*
 * Shows the authentication screens in one FrameLayout and swaps in one child view at a time. The
 * fragment is a shared instance: it is created on demand, replaced by the system-restored fragment
 * in onCreate and cleared in onDestroy. setVisibleViews decides which of screens 0–2 may appear.
 * showView swaps the content and records currentView, which onResume replays and
 * onSaveInstanceState saves along with the flags. The Telegram view is built in onCreate and the
 * other views in onCreateView, so showView needs contentHolder from onCreateView first. Messages
 * from dispatchAction wait until the fragment is resumed.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.TelegramStateStore;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.account.EmailSignInView;
import com.priterio.pyxis.ui.account.SignInSnsView;
import com.priterio.pyxis.ui.account.SignupView;
import com.priterio.pyxis.ui.account.TelegramSignInView;

import org.json.JSONObject;

public class AuthenticateFragment extends Fragment {
    /**
     * The one shared fragment; onCreate overwrites it after a restore and onDestroy sets it back
     * to null.
     */
    private static AuthenticateFragment instance;

    /**
     * Returns the same object on every call until onDestroy clears it, after which the next call
     * builds a fresh fragment.
     */
    public static AuthenticateFragment getInstance() {
        if (instance == null) {
            instance = new AuthenticateFragment();
        }
        return instance;
    }

    private SignInSnsView signinSnsView;
    private EmailSignInView signinView;
    private SignupView signupView;
    /**
     * Unlike the other screens, it is built in onCreate, so it and its codeSent step survive the
     * views being torn down and rebuilt.
     */
    public TelegramSignInView phoneInputView;

    private FrameLayout contentHolder;

    // -1 when no view is shown
    private int currentView;

    /**
     * True only between onResume and onPause; while it is false, dispatchActionRetry defers
     * messages.
     */
    private boolean resumed;
    /**
     * Only setVisibleViews sets these flags, and saved state restores them; showView refuses
     * screens 0–2 while their flag is false.
     */
    private boolean hasSigninSns = false;
    private boolean hasSignin = false;
    private boolean hasSignup = false;

    /**
     * The cast assumes the hosting activity is a PAMainActivity; any other activity throws
     * ClassCastException here.
     */
    private void returnToMain() {
        if(PlatformContext.isLaunchedByPlatform()) {
            UIController.getInstance().onStringList(100, null);
        } else {
            ((PAMainActivity)getActivity()).finalized(true);
        }
    }

    // 0: SNS sign-in, 1: sign-in, 2: sign-up, 3: exit, 4: Telegram phone input, 5: Telegram code step
    public void showView(int cpnNo) {
        // A screen whose flag is off, or an unknown number, matches no branch, so both the content
        // and currentView stay as they were.
        if (cpnNo == 0 && hasSigninSns) {
            // The old child is removed first so the holder shows exactly one screen.
            contentHolder.removeAllViews();
            contentHolder.addView(signinSnsView);
            currentView = 0;

        } else if (cpnNo == 1 && hasSignin) {
            contentHolder.removeAllViews();
            contentHolder.addView(signinView);
            currentView = 1;

        } else if (cpnNo == 2 && hasSignup) {
            contentHolder.removeAllViews();
            contentHolder.addView(signupView);
            currentView = 2;

        } else if (cpnNo == 3) {
            // Resetting to -1 makes a later onResume open screen 0 instead of replaying the exit.
            currentView = -1;
            returnToMain();
        } else if (cpnNo == 4) {
            String clientNo = PreferenceStore.getStringOrNull("telegram_id");
            // With a stored telegram_id and exists2 true, the call forwards code 212 and returns
            // without touching the content or currentView.
            if (clientNo != null && TelegramStateStore.getInstance().exists2()) {
                UIController.getInstance().onStringList(212, null);
                return;
            }
            contentHolder.removeAllViews();
            // Because this view outlives the fragment's views, it may still be attached to an old
            // holder, and addView would throw IllegalStateException for a child that already has a
            // parent.
            if (phoneInputView.getParent() != null) {
                ((ViewGroup) phoneInputView.getParent()).removeView(phoneInputView);
            }
            contentHolder.addView(phoneInputView);
            currentView = 4;
            // The view reopens at the step that matches codeSent, so a user who returns mid-flow
            // lands back on the code step.
            if (!phoneInputView.codeSent) {
                phoneInputView.showPhoneStep();
            } else {
                phoneInputView.showCodeStep();
            }
        } else if (cpnNo == 5) {
            // This case only switches the step of the Telegram view; it neither swaps the content
            // nor sets currentView.
            phoneInputView.showCodeStep();
        }
    }

    public void dispatchAction(int messageType, JSONObject data) {
        dispatchActionRetry(messageType, data, 0);
    }

    // retried up to three times while the fragment is not resumed
    public void dispatchActionRetry(int messageType, JSONObject data, int c) {
        // Trace: a message sent while paused with c = 0 is posted again after 500 ms with c = 1;
        // at c = 3 no branch runs and the message is dropped.
        if (c < 3) {
            if (!resumed) {
                // new Handler() binds to the calling thread's Looper, so callers must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new ScreenDataRetry(
                        this, messageType, data, c + 1), 500);
            } else if (messageType == 2) {
                if(signinView != null) {
                    signinView.showError(data);
                }
            }
        }
    }

    public void sendCode(String code) {
        // A code is forwarded only while the phone screen is current; otherwise it is ignored.
        if (currentView == 4) {
            phoneInputView.onCodeEntered(code);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentView = -1;

        if (savedInstanceState != null) {
            hasSigninSns = savedInstanceState.getBoolean("hasCpnSigninsns", false);
            hasSignin = savedInstanceState.getBoolean("hasCpnSignin", false);
            hasSignup = savedInstanceState.getBoolean("hasCpnSignup", false);
            currentView = savedInstanceState.getInt("authenCurrentView", -1);
            // The fragment the system recreated takes over as the shared instance, so getInstance
            // does not build a second one.
            instance = this;
        }

        phoneInputView = new TelegramSignInView(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // These screens are rebuilt with every view, so whatever they held is lost when the view
        // is recreated.
        signinSnsView = new SignInSnsView(getActivity());
        signinView = new EmailSignInView(getActivity());
        signupView = new SignupView(getActivity());

        View rootView = inflater.inflate(R.layout.pa_frgm_authenticate, container, false);

        contentHolder = (FrameLayout) rootView.findViewById(R.id.authenticate_lout_holder);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        currentView = -1;
        signinSnsView = null;
        signinView = null;
        signupView = null;

        // Clearing the instance makes the next getInstance build a new fragment instead of
        // returning this destroyed one.
        instance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: after a restore with currentView 2 and hasSignup true, the sign-up screen comes
        // back; if hasSignup is false, nothing is added.
        if (currentView == -1) {
            showView(0);
        } else {
            showView(currentView);
        }
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones onCreate reads.
        outState.putBoolean("hasCpnSigninsns", hasSigninSns);
        outState.putBoolean("hasCpnSignin", hasSignin);
        outState.putBoolean("hasCpnSignup", hasSignup);

        outState.putInt("authenCurrentView", currentView);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Codes 18, 2 and 3 enable screens 0, 1 and 2; any other code is ignored, and null leaves all
     * three off. Example: {2, 18} enables sign-in and SNS sign-in, and sign-up stays off. The
     * shown screen does not refresh until the next showView.
     */
    public void setVisibleViews(int[] cpnNoArr) {

        hasSigninSns = false;
        hasSignin = false;
        hasSignup = false;
        if (null != cpnNoArr) {
            for (int cpn : cpnNoArr) {
                switch (cpn) {
                    case 18:
                        hasSigninSns = true;
                        break;
                    case 2:
                        hasSignin = true;
                        break;

                    case 3:
                        hasSignup = true;
                        break;
                }
            }
        }
    }

    public boolean handleBack() {
        boolean handled = false;
        // Back from any screen except SNS sign-in resets the Telegram flow to the phone step and
        // returns to screen 0; on screen 0, with no screen, or when screen 0 is off it is left to
        // the caller.
        if (currentView != -1
                && currentView != 0) {
            // The Telegram view goes back to the phone step even when the method then returns
            // false.
            phoneInputView.codeSent = false;
            phoneInputView.showPhoneStep();
            showView(0);
            // Example: on screen 4 with SNS enabled, currentView becomes 0 and the result is true.
            handled = currentView == 0;
        }
        return handled;
    }
}
