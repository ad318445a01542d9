/*
 * Shows the user's basic profile (image, nickname, birth year, gender, email) from the "myprofile"
 * object passed to loadProfile. Controls are shown, hidden or relabelled according to the login
 * type reported by PlatformContext. Clicks on the edit button and the change-password view reach
 * onClick, which sends commands 901 and 902 to the UI controller. The edit button and the password
 * row are shown only for login type 1.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileBasicInfoView extends LinearLayout implements View.OnClickListener
{

	TextView emailText;
	TextView genderText;
	TextView birthYearText;
	TextView nameText;
	public ImageView profileImage;

	public String imageUrl = "";
	public String nickname = "";
	public String email = "";
	public String birthday = "";
	public String gender = "";

	private JSONObject profile;

	View.OnClickListener changePasswordListener = new NoOpClickListener(this);

	public ProfileBasicInfoView(Context context)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.pa_myprofile_basicinfo, this, true);
		View backButton = root.findViewById(R.id.pa_myprofile_basicinfo_btn_back);
		backButton.setOnClickListener(new LogoutClickListener2(this));
		profileImage = (ImageView) root.findViewById(R.id.pa_profile_my_image);
		nameText = (TextView) root.findViewById(R.id.pa_profile_my_user_name);
		birthYearText = (TextView) root.findViewById(R.id.pa_profile_my_yearborn);
		genderText = (TextView) root.findViewById(R.id.pa_profile_my_gender);
		emailText = (TextView) root.findViewById(R.id.pa_profile_my_email);
		View changePasswordButton = root.findViewById(R.id.pa_profile_changepassword);
		changePasswordButton.setOnClickListener(changePasswordListener);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		findViewById(R.id.edit_btn).setOnClickListener(this);
		if(!PlatformContext.isLoginType1())
		{
			findViewById(R.id.edit_btn).setVisibility(View.GONE);
		}
		
		// This replaces the changePasswordListener set on the same view earlier, so its clicks
		// reach onClick and send command 902.
		findViewById(R.id.pa_profile_changepassword).setOnClickListener(this);
		
		
		TextView emailTitleTv = (TextView) findViewById(R.id.text43);
		// A marquee only scrolls while the TextView is selected, so setSelected(true) starts the
		// email title scrolling on one line.
		emailTitleTv.setSelected(true); 
		emailTitleTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);  
		emailTitleTv.setSingleLine(true);
	}

	public void loadProfile(JSONObject pr)
	{
		this.profile = pr;

		// A null profile, or one without "myprofile", leaves every field and view unchanged.
		if (profile != null)
		{
			if (profile.has("myprofile"))
			{
				try
				{
					JSONObject pro = profile.getJSONObject("myprofile");
					imageUrl = pro.optString("userimg");
					nickname = pro.optString("nickname");
					email = pro.optString("useremail");
					birthday = pro.optString("birthday");
					// optInt returns 0 when "gender" is missing, so only 1 shows the female
					// string. Missing, 0, 2 or any other value shows the male string.
					gender = (((pro.optInt("gender") == 0) ? getContext().getString(R.string.pa_text_after_signup_male) : ((pro
							.optInt("gender") == 1) ? getContext().getString(R.string.pa_text_after_signup_female) : (getContext().getString(R.string.pa_text_after_signup_male)))));

					nameText.setText(nickname);

					// Universal Image Loader fetches the image asynchronously and sets it on
					// profileImage when it is ready.
					ImageLoader.getInstance().displayImage(imageUrl, profileImage);

					emailText.setText(email == null ? "" : email);
					genderText.setText(gender);
					birthYearText.setText(birthday);
					
					if( PlatformContext.isLoginType1() )
					{
						findViewById(R.id.password_view).setVisibility(View.VISIBLE);
						findViewById(R.id.password_view).setOnClickListener(this);
					}
					else
					{
						findViewById(R.id.password_view).setVisibility(View.GONE);
					}
					
					// The label checks run in order and each match overwrites the last. If several
					// login types report true the last matching one wins, and if none match the
					// layout's text stays.
					TextView tv = (TextView) findViewById(R.id.facebook_btn_a);
					if(PlatformContext.isLoginType2())
					{
						tv.setText(R.string.fb_name);
					}
					if(PlatformContext.isLoginType4())
					{
						tv.setText(R.string.g_name);
					}
					if(PlatformContext.isLoginType3())
					{
						tv.setText(R.string.vk_name);
					}
					if(PlatformContext.isLoginType1())
					{
						tv.setText(R.string.pa_text_email);
					}
					if(PlatformContext.isLoginType5())
					{
						tv.setText(R.string.telegram_name);
					}
					
					nameText.setSelected(true); 
					nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);  
					nameText.setSingleLine(true);
					
				}
				catch (JSONException e)
				{

					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Matching is by view id, so any view with one of these ids that has this listener
		// triggers the command.
		if(R.id.edit_btn ==v.getId())
		{
			UIController.getInstance().onStringList(901, null);
		}
		if(R.id.pa_profile_changepassword ==v.getId())
		{
			UIController.getInstance().onStringList(902, null);
		}
	}

}
