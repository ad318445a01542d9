/*
 * Builds and runs a profile settings screen: it inflates a form, sends every tap to one shared
 * click listener, and fetches the profile on a background thread when a session exists. updateView
 * copies account and public data from the PAManagerCore singleton into the text fields, toggle
 * buttons, photo and social icons. It also sets the gender, friend, challenge and event strings,
 * which the toggle methods then flip. submitUserInfo reads the form, validates it in a fixed order
 * and calls signUp, which starts the send task on its own thread. The constructor never attaches
 * the inflated form, so showView must be called before anything appears.
 */
package com.priterio.leo.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.FbAPIsAuthListener;
import com.facebook.android.SessionEvents;
import com.priterio.leo.R;
import com.priterio.leo.core.ServerUrls;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PAXmlResponseData;

import java.util.regex.Pattern;

/**
 * The constructor leaves this layout empty: rootView is inflated but only added as a child when
 * showView runs.
 */
public class ProfileSettingView extends LinearLayout {
	View rootView;
	PAMainActivity activity;
	LinearLayout.LayoutParams layoutParams;
	PAXmlResponseData responseData;
	/**
	 * Made with no arguments, so it is bound to the looper of the thread that builds this view.
	 */
	Handler handler = new Handler();
	
	EditText emailField;
	EditText usernameField;
	EditText yearBornField;
	ImageView facebookIcon;
	Button signOutButton;
	Button helpButton;
	
	LinearLayout passwordLayout;
	
	LinearLayout genderLayout;
	
	Button saveButton;
	EditText password1Field;
	EditText password2Field; 
	Button maleButton;
	Button femaleButton;
	Button friendOffButton;
	Button friendOnButton;
	Button challengeOffButton;
	Button challengeOnButton;
	Button eventOffButton;
	Button eventOnButton;
	public ImageView profileImage;
	ScrollView scrollView;
	LinearLayout noConnectionLayout;
	Button retryButton;
	
	TextView welcomeText;
	ImageView googlePlusIcon;
	ImageView twitterIcon;
	
	View.OnClickListener clickListener;
	
	/**
	 * gender stays empty until updateView or toggleGender sets it. The three option strings hold
	 * "1" or "0" once updateView has run. Before that, friendState is "", so toggleFriend takes
	 * its off branch and stores "0".
	 */
	String username = "";
	String email = "";
	String gender = "";
	String challengeState = "";
	String friendState = "";
	String eventState = "";
	/**
	 * Each task is handed this view; signUp starts this one on a new thread.
	 */
	private Runnable signUpRunnable = new SendRequestTask(this) ;
	
	Runnable saveRunnable = new ResultUiTask(this);
	/**
	 * loadProfile starts this task on a new thread named getMyInfoRunnable.
	 */
	Runnable myInfoRunnable = new FetchInfoTask(this);
	
	public ImageLoader imageLoader;

	
	/**
	 * The cast means this view can only be built with a PAMainActivity as its context; any other
	 * context throws ClassCastException. Listeners are bound before loadProfile, so the retry
	 * button already has its listener if the session check shows the no-connection panel.
	 */
	public ProfileSettingView(Context context) {
		super(context);
		
		// initialize objects
		activity = (PAMainActivity)context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's XML layout params are not applied; showView
		// supplies fill-parent params instead.
		rootView = inflater.inflate(R.layout.pa_user_profile_setting_layout, null);
		
		// Fill-parent params in both directions, used by showView when it attaches rootView.
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		emailField = (EditText) rootView.findViewById(R.id.pa_edit_text_email);
		usernameField = (EditText) rootView.findViewById(R.id.pa_edit_text_username);
		yearBornField = (EditText) rootView.findViewById(R.id.pa_edit_yearborn);
		facebookIcon = (ImageView) rootView.findViewById(R.id.pa_connect_img_facebook);
		signOutButton = (Button) rootView.findViewById(R.id.pa_button_sign_out);
		helpButton = (Button) rootView.findViewById(R.id.pa_button_help);
		passwordLayout = (LinearLayout) rootView.findViewById(R.id.layout_update_password);
		genderLayout = (LinearLayout) rootView.findViewById(R.id.pa_user_profile_setting_layout_gender);
		saveButton = (Button) rootView.findViewById(R.id.pa_button_save_profile);
		password1Field = (EditText) rootView.findViewById(R.id.pa_edit_text_password1);
		password2Field = (EditText) rootView.findViewById(R.id.pa_edit_text_password2);
		maleButton = (Button) rootView.findViewById(R.id.btn_male);
		femaleButton = (Button) rootView.findViewById(R.id.btn_female);
		friendOffButton = (Button) rootView.findViewById(R.id.btn_off_friend);
		friendOnButton = (Button) rootView.findViewById(R.id.btn_on_friend);
		challengeOffButton = (Button) rootView.findViewById(R.id.btn_off_challenge);
		challengeOnButton = (Button) rootView.findViewById(R.id.btn_on_challenge);
		eventOffButton = (Button) rootView.findViewById(R.id.btn_off_event);
		eventOnButton = (Button) rootView.findViewById(R.id.btn_on_event);
		profileImage = (ImageView) rootView.findViewById(R.id.pa_profile_iamge);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView_all);
		noConnectionLayout = (LinearLayout) rootView.findViewById(R.id.layout_noconnection);
		retryButton = (Button) rootView.findViewById(R.id.retry_button);
		welcomeText = (TextView) rootView.findViewById(R.id.pa_welcome_read);
		googlePlusIcon = (ImageView) rootView.findViewById(R.id.pa_connect_img_googleplus);
		twitterIcon = (ImageView) rootView.findViewById(R.id.pa_connect_img_twitter);
		imageLoader = new ImageLoader(context);
		bindClickListeners();
		loadProfile(activity);
	}
	
	/**
	 * The soft keyboard is hidden only when a view in the activity holds focus, because the window
	 * token is taken from that focused view.
	 */
	public static void hideKeyboard(Activity activity){
    	InputMethodManager inputMethod = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    	if(inputMethod == null) {
    		Logger.print("TEST", "input manager is null");
    	} else{
    		Logger.print("TEST", "input manager is hideSoftInputFromWindow");
    		if(activity != null && activity.getCurrentFocus() != null){
    			inputMethod.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    		}
    	}
  } 
	
	/**
	 * Draws link text in the paint's link color without an underline. Its click does nothing, so
	 * taps on the caption only have an effect through the span updateView lays over the same text.
	 */
	public class UnderlinelessClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // no-op
        }
    }
	
	/**
	 * Reads the range and flags before touching the builder and adds the new span before removing
	 * the URLSpan. The replacement therefore covers exactly the same characters with the same
	 * flags.
	 */
	private void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan urlSpan) {
        int spanStart = ssb.getSpanStart(urlSpan);
        int spanEnd = ssb.getSpanEnd(urlSpan);
        int spanFlags = ssb.getSpanFlags(urlSpan);
        ssb.setSpan(new UnderlinelessClickableSpan(), spanStart, spanEnd, spanFlags);
        ssb.removeSpan(urlSpan);
    }
	
	/**
	 * Every link in the parsed HTML keeps its link color but loses its underline and opens nothing
	 * when tapped.
	 */
	private void setHtmlText(TextView textView, String html) {
        // Parse the HTML markup first
        CharSequence spanned = Html.fromHtml(html);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);

        // Replace each URL span with a custom clickable span
        URLSpan[] spans = ssb.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : spans) {
            replaceUrlSpan(ssb, span);
        }
        textView.setText(ssb);
    }
	
	/**
	 * One ProfileClickListener instance receives clicks from all sixteen clickable views; each
	 * click hands it the view that was tapped.
	 */
	private void bindClickListeners() {
		clickListener = new ProfileClickListener(this);
		signOutButton.setOnClickListener(clickListener);
		helpButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		profileImage.setOnClickListener(clickListener);
		maleButton.setOnClickListener(clickListener);
		femaleButton.setOnClickListener(clickListener);
		friendOffButton.setOnClickListener(clickListener);
		friendOnButton.setOnClickListener(clickListener);
		challengeOffButton.setOnClickListener(clickListener);
		challengeOnButton.setOnClickListener(clickListener);
		eventOffButton.setOnClickListener(clickListener);
		eventOnButton.setOnClickListener(clickListener);
		facebookIcon.setOnClickListener(clickListener);
		googlePlusIcon.setOnClickListener(clickListener);
		twitterIcon.setOnClickListener(clickListener);
		retryButton.setOnClickListener(clickListener);
		scrollView.setOnTouchListener(new ProfileTouchListener(this));
	}
	
	/**
	 * Fills the form from PAManagerCore's publicData and accountData and resets the local state
	 * strings to match. Any exception, such as a null value from the singleton, is logged and the
	 * remaining steps are skipped, which leaves the screen only partly updated.
	 */
	final void updateView() {
		try{
			// Login type "1" is the only type that lets a non-guest edit the username. Together
			// with guest accounts, it also unlocks the year and gender controls below.
			boolean isSessionValid = PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("1");
			emailField.setText(PAManagerCore.getInstance().publicData.getEmail());
			
			
			// A null or empty public username falls back to the account name.
			if(PAManagerCore.getInstance().publicData.getUsername()!=null && !PAManagerCore.getInstance().publicData.getUsername().equalsIgnoreCase(""))
				usernameField.setText(PAManagerCore.getInstance().publicData.getUsername());
			else 
				usernameField.setText(PAManagerCore.getInstance().accountData.getAccountName());
			yearBornField.setText(PAManagerCore.getInstance().publicData.getYearBorn());
			
			// A guest account shows the login caption on the sign-out button and keeps the
			// username locked, whatever the login type.
			if(PAManagerCore.getInstance().isGuestAccount()) {
				signOutButton.setText(activity.getString(R.string.pa_msg_login));
				usernameField.setEnabled(false);
			} else { 
				signOutButton.setText(activity.getString(R.string.pa_msg_logout));
				if(isSessionValid) {
					usernameField.setEnabled(true);
				} else {
					usernameField.setEnabled(false);
				}
				
			}
			if(isSessionValid || PAManagerCore.getInstance().isGuestAccount()) {
				yearBornField.setEnabled(true);
				maleButton.setEnabled(true);
				femaleButton.setEnabled(true);
			} else {
				yearBornField.setEnabled(false);
				maleButton.setEnabled(false);
				femaleButton.setEnabled(false);
			}
			// Photo order: the public photo URL first, then for login type "2" a Graph picture URL
			// built from the stored Facebook id, then for type "3" the photo in
			// PAMainActivity.userData, else the placeholder drawable. Each chosen URL is also
			// stored as the image view's tag.
			if (PAManagerCore.getInstance().publicData.getPhotoUrl().length() > 0) {
				profileImage.setTag(PAManagerCore.getInstance().publicData.getPhotoUrl());
				imageLoader.displayImage(PAManagerCore.getInstance().publicData.getPhotoUrl(), profileImage);
			} else {
				if (PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("2")) {
					String facebookID = PAManagerCore.getInstance().sessionManager.getFacebookId();

					// The id must be longer than four characters. For example, id "12345" gives
					// facebookGraphUrl + "12345/picture", while "1234" falls back to the
					// placeholder.
					if (facebookID!=null && facebookID.length()>4) {
						profileImage.setTag(ServerUrls.facebookGraphUrl+ facebookID+ "/picture");
						imageLoader.displayImage(ServerUrls.facebookGraphUrl+ facebookID+ "/picture",profileImage);
					} else {
						profileImage.setImageResource(R.drawable.pa_no_photo_user);
					}
				} else if(PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("3")) {
					if(PAMainActivity.userData!=null && !PAMainActivity.userData.getPhotoUrl().equals("")) {
						profileImage.setTag(PAMainActivity.userData.getPhotoUrl());
						imageLoader.displayImageWithPlaceholder(PAMainActivity.userData.getPhotoUrl(), profileImage, false);
					} else {
						profileImage.setImageResource(R.drawable.pa_no_photo_user);
					}
				} else {
					profileImage.setImageResource(R.drawable.pa_no_photo_user);
				}
			}
						
			
			
			// A gender other than male or female leaves the gender field at its previous value,
			// initially "", and gives both buttons the neutral background.
			if (PAManagerCore.getInstance().publicData.getGender().equalsIgnoreCase("male")) {
				gender = "male";
				maleButton.setBackgroundResource(R.drawable.pa_onbutton);
				femaleButton.setBackgroundResource(R.drawable.pa_offbutton);
								
			} else if (PAManagerCore.getInstance().publicData.getGender().equalsIgnoreCase("female")) {
				gender = "female";
				maleButton.setBackgroundResource(R.drawable.pa_offbutton);
				femaleButton.setBackgroundResource(R.drawable.pa_onbutton);
			} else { 
				maleButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				femaleButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
			}
			
			// Only "1" lights the ON half; any other stored value, including empty, is shown as
			// off and stored as "0". The challenge and event blocks below follow the same rule.
			if (PAManagerCore.getInstance().publicData.getFriendOption().equalsIgnoreCase("1")) {
				friendOffButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				friendOnButton.setBackgroundResource(R.drawable.pa_onbutton);
				friendOffButton.setText("");
				friendOnButton.setText("ON");
				friendState = "1";
			} else {
				friendOffButton.setBackgroundResource(R.drawable.pa_offbutton);
				friendOnButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				friendOffButton.setText("OFF");
				friendOnButton.setText("");
				friendState = "0";
			}
			
			if (PAManagerCore.getInstance().publicData.getChallengeOption().equalsIgnoreCase("1")) {
				challengeOffButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				challengeOnButton.setBackgroundResource(R.drawable.pa_onbutton);
				challengeOffButton.setText("");
				challengeOnButton.setText("ON");
				challengeState = "1";
			} else {
				challengeOffButton.setBackgroundResource(R.drawable.pa_offbutton);
				challengeOnButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				challengeOffButton.setText("Off");
				challengeOnButton.setText("");
				challengeState = "0";
			}
			
			if (PAManagerCore.getInstance().publicData.getEventOption().equalsIgnoreCase("1")) {
				eventOffButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				eventOnButton.setBackgroundResource(R.drawable.pa_onbutton);
				eventOffButton.setText("");
				eventOnButton.setText("ON");
				eventState = "1";
			} else {
				eventOffButton.setBackgroundResource(R.drawable.pa_offbutton);
				eventOnButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				eventOffButton.setText("OFF");
				eventOnButton.setText("");
				eventState = "0";
			}
			
			// accountData is replaced with a fresh copy from the session manager only here. The
			// checks above read the previous object, while the login-type checks below read the
			// refreshed one.
			PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.getAccountData();
			
			/* Hide gender and change password when user login by guest mode */
			if (PAManagerCore.getInstance().isGuestAccount()){
				genderLayout.setVisibility(View.GONE);
				passwordLayout.setVisibility(View.GONE);
			}else{
				genderLayout.setVisibility(View.VISIBLE);
				passwordLayout.setVisibility(View.VISIBLE);			
			}			
			
			// Login types "2", "3" and "4" hide the password section again after the guest block
			// has shown it for non-guests. Each marks only its own icon as connected: Facebook,
			// Google+ and Twitter in that order.
			if (PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("2")){
				Logger.print("PAProfileScreen","PAProfileScreen isSessionValid - int - FB");
				passwordLayout.setVisibility(View.GONE);
				facebookIcon.setImageResource(R.drawable.pa_facebook_icon_connected);
				googlePlusIcon.setImageResource(R.drawable.pa_googleplus_icon_normal);
				twitterIcon.setImageResource(R.drawable.pa_twitter_icon_normal);
			}else if (PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("3")){
				passwordLayout.setVisibility(View.GONE);
				facebookIcon.setImageResource(R.drawable.pa_facebook_icon_normal);
				googlePlusIcon.setImageResource(R.drawable.pa_googleplus_icon_connected);
				twitterIcon.setImageResource(R.drawable.pa_twitter_icon_normal);
			}else if (PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("4")){
				passwordLayout.setVisibility(View.GONE);
				facebookIcon.setImageResource(R.drawable.pa_facebook_icon_normal);
				googlePlusIcon.setImageResource(R.drawable.pa_googleplus_icon_normal);
				twitterIcon.setImageResource(R.drawable.pa_twitter_icon_connected);
			}else{
				facebookIcon.setImageResource(R.drawable.pa_facebook_icon_normal);
				googlePlusIcon.setImageResource(R.drawable.pa_googleplus_icon_normal);
				twitterIcon.setImageResource(R.drawable.pa_twitter_icon_normal);
			}
			
			// set hint text for all editText boxes. 
			updateHints();
			
			// configure welcome text
			
			String htmlWelcomeText = "<a href=\"\">[CAPTION]</a>".replace("[CAPTION]", activity.getString(R.string.pa_text_here));
			setHtmlText(welcomeText, htmlWelcomeText);
			welcomeText.setLinksClickable(true);
            // LinkMovementMethod is what lets clickable spans in this TextView receive taps.
            welcomeText.setMovementMethod(LinkMovementMethod.getInstance());
            // The builder copies the current text together with its spans, then lays a
            // WelcomeLinkSpan over the whole caption, from index 0 to the text length, with
            // exclusive bounds.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(welcomeText.getText());
            ssb.setSpan(new WelcomeLinkSpan(this), 0, welcomeText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            welcomeText.setText(ssb);
		} catch (Exception e) {
			Logger.print("Sam - PAProfile - UpdateView - ERROR:" + e);
		}
	}
	
	/**
	 * In landscape, each hint is the localized prompt shrunk by two nested small tags; in portrait
	 * all five hints are cleared.
	 */
	private void updateHints() {
		if (PAMainActivity.landscape) {
			usernameField.setHint(Html.fromHtml("<small><small>" + activity.getString(R.string.pa_enter_username) + "</small></small>"));
			emailField.setHint(Html.fromHtml("<small><small>" + activity.getString(R.string.pa_text_enter_email) + "</small></small>"));
			yearBornField.setHint(Html.fromHtml("<small><small>" + activity.getString(R.string.pa_text_year_born) + "</small></small>"));
			password1Field.setHint(Html.fromHtml("<small><small>" + activity.getString(R.string.pa_text_enter_password) + "</small></small>"));
			password2Field.setHint(Html.fromHtml("<small><small>" + activity.getString(R.string.pa_text_verified_password) + "</small></small>"));
		} else {
			usernameField.setHint("");
			emailField.setHint("");
			yearBornField.setHint("");
			password1Field.setHint("");
			password2Field.setHint("");
		}
	}
	
	
	/**
	 * setAction overwrites the action given to the constructor, so this asks for a plain content
	 * pick of any image type. The choice is delivered to the activity's onActivityResult with
	 * request code 65533.
	 */
	final void openImagePicker()   {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 65533);
	}

	/**
	 * The left OK button gets a LogoutConfirmListener and the right Cancel button a RetryDismiss,
	 * each holding this view.
	 */
	private void showLogoutDialog() {
		CustomAlertDialog alertDialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(activity,
				activity.getString(R.string.pa_msg_logout), activity.getString(R.string.pa_msg_want_logout));
		alertDialog.setLeftButton(activity.getString(R.string.pa_msg_ok), new 
				LogoutConfirmListener(this));
		alertDialog.setRightButton(activity.getString(R.string.pa_cancel), new RetryDismiss(this));
		alertDialog.show();
		
		
		
	}
	

	public void refresh() {
		loadProfile(activity);
	}
	
	/**
	 * With a valid session, it shows a progress dialog, hides both the form and the no-connection
	 * panel, and fetches on a named background thread. This method never makes the form visible
	 * again. Without a session, only the no-connection panel is shown, along with a dialog.
	 */
	public void loadProfile(Context context) {
		if (PAManagerCore.getInstance().sessionManager.isSessionValid()) {
			PAManagerCore.getInstance().progressDialogShow(context, activity.getString(R.string.pa_msg_submit_score));
			scrollView.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.GONE);
			new Thread(null, myInfoRunnable, "getMyInfoRunnable").start();
		} else {
			scrollView.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
			PAManagerCore.getInstance().showNoConnecionDialog(context);
		}
	}
	
	/**
	 * Empty or null input passes. Otherwise the text needs at least four characters that parse as
	 * an int from 1900 to 2011 inclusive. Examples: "" gives true, "199" false, "19a5" false,
	 * "1985" true, "2012" false.
	 */
	public boolean isValidYear(String year) {
		if(year == null || year.equalsIgnoreCase("")) return true;
		if(year == null || year.length() < 4) return false;
		int theYear = 0;
 	   try {
 		  theYear = Integer.parseInt(year);
         } catch (Exception e) { return false; }
         return (theYear < 1900 || theYear > 2011) ? false : true;
		
	}
	
	/**
	 * Any value other than "male", including the empty initial value, switches to male. Starting
	 * from "", two calls give "male" and then "female".
	 */
	public void toggleGender() {
		if (gender.equalsIgnoreCase("male")) {
			gender = "female";
			maleButton.setBackgroundResource(R.drawable.pa_offbutton);
			femaleButton.setBackgroundResource(R.drawable.pa_onbutton);
		} else {
			gender = "male";
			Logger.print("debug", "alex check go there");
			maleButton.setBackgroundResource(R.drawable.pa_onbutton);
			femaleButton.setBackgroundResource(R.drawable.pa_offbutton);
		}
	}
	
	public boolean isValidEmail(String email) {
		return Pattern.matches("^([_.+0-9a-zA-Z-]+)@([0-9a-zA-Z_-]+)(\\.[0-9a-zA-Z_-]+)+$", email);
	}
	
	/**
	 * Only "0" switches on; any other value, including "1" or an empty string, switches off.
	 * toggleChallenge and toggleEvent apply the same rule.
	 */
	public void toggleFriend(){
		if (friendState.equalsIgnoreCase("0")) {
			friendState = "1";
			friendOffButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
			friendOnButton.setBackgroundResource(R.drawable.pa_onbutton);
			friendOffButton.setText("");
			friendOnButton.setText("ON");
		} else {
			friendState = "0";
			friendOffButton.setBackgroundResource(R.drawable.pa_offbutton);
			friendOnButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
			friendOffButton.setText("OFF");
			friendOnButton.setText("");
		}
	}
	
	/**
	 * Null or empty input passes, so leaving both password fields blank is accepted. Otherwise the
	 * text has its ends trimmed and whitespace runs collapsed to one space, and the result must be
	 * 4 to 20 ASCII letters or digits. "  abcd  " becomes "abcd" and passes; "ab  cd" becomes "ab
	 * cd" and fails on the space.
	 */
	public boolean isValidPassword(String inputText) {
		if (inputText == null || inputText.equals("") ||
		Pattern.matches("^[a-zA-Z0-9]{4,20}$", inputText.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " "))) return true;
		return false;
	}
	
	
	public void toggleChallenge(){
		if (challengeState.equalsIgnoreCase("0")) {
			challengeState = "1";
			challengeOffButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
			challengeOnButton.setBackgroundResource(R.drawable.pa_onbutton);
			challengeOffButton.setText("");
			challengeOnButton.setText("ON");
		} else {
			challengeState = "0";
			challengeOffButton.setBackgroundResource(R.drawable.pa_offbutton);
			challengeOnButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
			challengeOffButton.setText("OFF");
			challengeOnButton.setText("");
		}
	}
	
	 /**
	  * After trimming, the length must be 2 to 20 characters: "a" fails, " ab " passes as "ab",
	  * and a 21-character name fails.
	  */
	 public boolean isValidUsername(String newText){
		newText = newText.trim();
		if((newText== null) || (newText.length() <= 1) || (newText.length()>=21)) { 
			  return false; 
		 }
		 return true;
	 }
	 
	 public void toggleEvent(){
			if (eventState.equalsIgnoreCase("0")) {
				eventState = "1";
				eventOffButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				eventOnButton.setBackgroundResource(R.drawable.pa_onbutton);
				eventOffButton.setText("");
				eventOnButton.setText("ON");
			} else {
				eventState = "0";
				eventOffButton.setBackgroundResource(R.drawable.pa_offbutton);
				eventOnButton.setBackgroundResource(R.drawable.pa_bg_button_onoff);
				eventOffButton.setText("OFF");
				eventOnButton.setText("");
			}
		}
	 
	 /**
	  * Checks run in order: username, email (skipped for login type "0"), year, password match,
	  * then password format. Only the first failure's message is shown. When all pass, the image
	  * cache is cleared, and created first if absent, before signUp is called. The entered
	  * username and email are kept in this view's fields.
	  */
	 public void submitUserInfo() {
		 
		 // TODO: check this code condition in Guest Mode
		 // TODO: check this code condition in Facebook Mode
		 // TODO: check this code condition in Google+ Mode
		 
		 String typeAccount = PAManagerCore.getInstance().accountData.getLoginType();	
		 
			username = usernameField.getText().toString();
			email = emailField.getText().toString();
			String yearBorn = yearBornField.getText().toString();
			Logger.print("PocketArena", "submit_user_info run username: "+ username);
			Logger.print("PocketArena", "submit_user_info run mEmail: "+ email);
			String password1,password2;
			
			password1 = password1Field.getText().toString();
			password2 = password2Field.getText().toString();
			
			Logger.print("PocketArena", "submit_user_info run: ");
			if (!isValidUsername(username)) {
				 CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
				 alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				 alertDialog.setTitleText(activity.getString(R.string.pa_msg_error));
				 alertDialog.setMessageText(activity.getString(R.string.pa_msg_signup_error));
				 alertDialog.setLeftButton(activity.getString(R.string.pa_msg_ok), new RetryDismiss(this));
				 alertDialog.show();
					 
			 } else if (!isValidEmail(email) && !typeAccount.equalsIgnoreCase("0")) {
				PAManagerCore.getInstance().sessionManager.showDialog(activity, activity.getString(R.string.pa_msg_error), activity.getString(R.string.pa_msg_email_error));
			} else if(!isValidYear(yearBorn)) { // force valid year
				PAManagerCore.getInstance().sessionManager.showMessage(activity.getString(R.string.pa_notice_input_yearborn));
			} else if (!password1.equals(password2)){ // force valid password
				PAManagerCore.getInstance().sessionManager.showMessage(activity.getString(R.string.pa_password_mismatch));
			} else if (!isValidPassword(password2)) {
				PAManagerCore.getInstance().sessionManager.showDialog(activity, activity.getString(R.string.pa_msg_error), activity.getString(R.string.pa_msg_password_error));
			} else {
				/* always clear image cache */
				if(PAManagerCore.getInstance().cacheManager == null)
						PAManagerCore.getInstance().initCacheManagement();
				PAManagerCore.getInstance().cacheManager.clearAll();
				signUp();
			}
	 }
	 
	 /**
	  * Checks the session again before starting signUpRunnable on a named thread behind a progress
	  * dialog with an empty message; without a session, only the no-connection dialog appears.
	  */
	 public void signUp() {
			if (PAManagerCore.getInstance().sessionManager.isSessionValid())
			{
				PAManagerCore.getInstance().progressDialogShow(activity, "");
				new Thread(null, signUpRunnable, "getSignUpThread").start();
			} 
			else 
			{
				PAManagerCore.getInstance().showNoConnecionDialog(activity);
			}
		}
	 
	 /**
	  * Removes any existing child before re-adding rootView, so repeated calls never stack copies
	  * of the form.
	  */
	 public void showView() {
		 	removeAllViews();
			addView(rootView, layoutParams);
	 }

	/**
	 * Does not log out directly; it only opens the confirmation dialog.
	 */
	public void logout() {
		Logger.debug("TEST", "logout - yes");
		showLogoutDialog();
	}
	
	
	/**
	 * Every outcome dismisses the shared progress dialog, and cancel and both error callbacks
	 * report through SessionEvents.onLoginError. On success, the image cache is cleared before
	 * success is reported, and the icons change only if accountData already shows login type "2".
	 */
	public final class FacebookLoginListener implements Facebook.DialogListener {
		@Override
		public void onCancel() {
			Logger.print("TEST", "facebook login cancel");
			SessionEvents.onLoginError("Action Canceled");
			PAManagerCore.getInstance().progressDialogDismiss();
		}

		@Override
		public void onComplete(Bundle values) {
			Logger.print("TEST", "facebook login success");
			if(PAManagerCore.getInstance().cacheManager == null)
				PAManagerCore.getInstance().initCacheManagement();
			PAManagerCore.getInstance().cacheManager.clearAll();
			SessionEvents.onLoginSuccess();
			PAManagerCore.getInstance().progressDialogDismiss();
			
			if (PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("2")) {
				passwordLayout.setVisibility(View.GONE);
				facebookIcon.setImageResource(R.drawable.pa_facebook_icon_connected);
				googlePlusIcon.setImageResource(R.drawable.pa_googleplus_icon_normal);
				twitterIcon.setImageResource(R.drawable.pa_twitter_icon_normal);
			}
			
		}

		@Override
		public void onError(DialogError e) {
			Logger.print("TEST", "facebook login error 2"+e.getMessage());
			SessionEvents.onLoginError(e.getMessage());
			PAManagerCore.getInstance().progressDialogDismiss();
			
		}

		@Override
		public void onFacebookError(FacebookError e) {
			Logger.print("TEST", "facebook login error 1: "+e.getMessage());
			SessionEvents.onLoginError(e.getMessage());
			PAManagerCore.getInstance().progressDialogDismiss();
		}
	}

	/**
	 * Does nothing when the account already has login type "2". Otherwise it drops every
	 * registered auth listener, registers a single new FbAPIsAuthListener, and starts
	 * authorization with a FacebookLoginListener. Without a session, only the no-connection dialog
	 * is shown.
	 */
	public void facebookLogin() {
		if (PAManagerCore.getInstance().sessionManager.isSessionValid()){
			if (!PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("2")){
				if (SessionEvents.mAuthListeners.size() > 0){
					// remove from the end so that every listener is dropped
					for (int i = SessionEvents.mAuthListeners.size() - 1; i >= 0; i--){
						SessionEvents.mAuthListeners.remove(i);
					}
				}
			
				SessionEvents.addAuthListener(new FbAPIsAuthListener(activity, PAManagerCore.getInstance().progressDialog, 0));
				PAManagerCore.getInstance().facebook.authorize(activity, ServerUrls.facebookPermissions, 0, new FacebookLoginListener());
			}
		}else PAManagerCore.getInstance().showNoConnecionDialog(activity);
	}

	/**
	 * Back passes the result of popScreen to backScreen. Every key, back or not, returns true, so
	 * this view consumes each key event it receives.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) activity.backScreen(activity.popScreen());
		return true;
	}
	
	/**
	 * The body is empty, so calling this changes nothing.
	 */
	public void release() {
		
	}


}
