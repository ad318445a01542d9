/*
 * Title-less dialog that shows the player (left) against the opponent (right) with photos,
 * nicknames and scores, all read from the PAManagerCore singleton. setData() reads the widget
 * fields that bindViews() assigns, so bindViews(root) must be called first with a root that holds
 * every id. The opponent's score is shown as a number only for finished challenges; otherwise the
 * localized "pending" text is shown.
 */
package com.priterio.leo.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

public class ChallengeResultScoreDialog extends Dialog{

	protected PAMainActivity activity;

	/* Right */
	protected TextView 				rightNickname;
	protected TextView				rightAdScore;
	protected TextView				rightScore;
	protected ImageView				rightPhoto;

	/* Left */
	protected TextView 				leftNickname;
	protected TextView				leftAdScore;
	protected TextView				leftScore;
	protected ImageView				leftPhoto;
	protected ImageLoader imageLoader;
	
	public ChallengeResultScoreDialog(Context context) 
	{
		super(context);
		activity= (PAMainActivity)context;
		this.imageLoader = new ImageLoader(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}


	/**
	 * Only looks the widgets up; if an id is missing from root, that field is null and setData()
	 * will fail on it.
	 */
	protected void bindViews(View root){

		leftPhoto 				= (ImageView) 	root.findViewById(R.id.pa_gameresult_score_layout_body_left_txt_user1_photo);
		rightPhoto				= (ImageView) 	root.findViewById(R.id.pa_gameresult_score_layout_body_right_txt_user2_photo);
		leftNickname 			= (TextView) 	root.findViewById(R.id.pa_gameresult_score_layout_body_left_txt_user1_nickname);
		rightNickname			= (TextView) 	root.findViewById(R.id.pa_gameresult_score_layout_body_right_txt_user2_nickname);
		leftScore				= (TextView) 	root.findViewById(R.id.pa_gameresult_score_layout_body_left_txt_user1_score);
		rightScore				= (TextView) 	root.findViewById(R.id.pa_gameresult_score_layout_body_right_txt_user2_score);
		leftAdScore 			= (TextView) 	root.findViewById(R.id.pa_gameresult_score_layout_body_left_txt_user1_adscore);
		rightAdScore			= (TextView) 	root.findViewById(R.id.pa_gameresult_score_layout_body_right_txt_user2_adscore);		
	}

	protected void setData()
	{
		
		// The placeholder is set as a background, so a photo set later with setImageDrawable or by
		// the image loader is drawn on top of it.
		leftPhoto.setBackgroundResource(R.drawable.pa_no_photo_user);
		leftAdScore.setVisibility(View.GONE);
		rightAdScore.setVisibility(View.GONE);

		// A non-empty profile URL is only loaded when no cached user photo exists; if there is
		// neither a URL nor a cached photo, the placeholder background stays.
		if(PAManagerCore.getInstance().publicData != null
				&& PAManagerCore.getInstance().publicData.getPhotoUrl().length()>0 
				&& PAManagerCore.getInstance().getUserPhoto() == null)
		{
			Logger.print("Robin - PAChallengeResultScore - setDataForViewScore - getUserPhoto=" + PAManagerCore.getInstance().publicData.getPhotoUrl());
			// Tagging the view with its URL is done before displayImage, which receives the same
			// URL and target view.
			leftPhoto.setTag(PAManagerCore.getInstance().publicData.getPhotoUrl());
			imageLoader.displayImage(PAManagerCore.getInstance().publicData.getPhotoUrl(), leftPhoto);
			leftPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		else if(PAManagerCore.getInstance().getUserPhoto() != null)
		{
			leftPhoto.setImageDrawable(PAManagerCore.getInstance().getUserPhoto().getDrawable());
		}

		// An empty or null opponent URL falls back to the placeholder image resource.
		if(PAManagerCore.getInstance().getOpponentPhotoURL() != null 
				&& PAManagerCore.getInstance().getOpponentPhotoURL().length()>0)
		{				
			rightPhoto.setTag(PAManagerCore.getInstance().getOpponentPhotoURL());
			Logger.print("Robin - PAChallengeResultScore - setDataForViewScore - getOpponentPhotoURL=" + PAManagerCore.getInstance().getOpponentPhotoURL());
			imageLoader.displayImageWithPlaceholder(PAManagerCore.getInstance().getOpponentPhotoURL(), rightPhoto, false);
			rightPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		else
		{
			rightPhoto.setImageResource(R.drawable.pa_no_photo_user);
		}

		//left nickname
		if(PAManagerCore.getInstance().publicData != null && PAManagerCore.getInstance().publicData.getNickname() != null &&
				!PAManagerCore.getInstance().publicData.getNickname().equalsIgnoreCase(""))
		{
			// A blank public nickname falls back to the account user name.
			leftNickname.setText(PAManagerCore.getInstance().publicData.getNickname());
		}
		else
		{
			leftNickname.setText(PAManagerCore.getInstance().accountData.getUserName());
		}

		//right nickname
		if(PAManagerCore.getInstance().getOpponentName() != null 
				&& PAManagerCore.getInstance().getOpponentName().length()>0)
		{
			rightNickname.setText(PAManagerCore.getInstance().getOpponentName());
		}
		else
		{
			rightNickname.setText(activity.getString(R.string.pa_text_unknow));
		}


		//left score
		leftScore.setText(""+(PAManagerCore.getInstance().getPaScore() + PAManagerCore.getInstance().getAdScore() ));

		// The right score depends on three cases, tested in order: the opponent score equals the
		// pending text, the challenge is finished, or neither.
		Logger.print("Robin - PAChallengeResultScore - setDataForViewScore - getOpponentPAScore=" + PAManagerCore.getInstance().getOpponentPAScore());
		//right score
		if(PAManagerCore.getInstance().getOpponentPAScore() != null && PAManagerCore.getInstance().getOpponentPAScore().trim().equalsIgnoreCase(activity.getString(R.string.pa_text_pending_challenge)))
		{
			// Matches the placeholder that DashboardNotifyClickListener stores as the opponent
			// score for a random challenge; the ad-score labels then show the player's ad score
			// and a fixed 0 for the opponent.
			rightScore.setText(activity.getString(R.string.pa_text_pending_challenge));
			//display adSocre
			if(PAManagerCore.getInstance().isAdverGameEnabled)
			{
				leftAdScore.setVisibility(View.VISIBLE);
				rightAdScore.setVisibility(View.VISIBLE);
				leftAdScore.setText("(" + PAManagerCore.getInstance().getAdScore() + " " + activity.getString(R.string.pa_text_challenge_result_adscore) +")" );
				rightAdScore.setText("( 0 " + activity.getString(R.string.pa_text_challenge_result_adscore) +")" );
			}
		}
		else if(PAManagerCore.getInstance().getChallengeType() == 3 || 
				(PAManagerCore.getInstance().getChallengeType() == 1 && 
				PAManagerCore.getInstance().getGameEndMessage() != null &&
				!PAManagerCore.getInstance().getGameEndMessage().trim().equalsIgnoreCase("PENDING")))
		{
			// Challenge type 3, or type 1 whose end message is not "PENDING", counts as finished,
			// but a blank opponent score still shows the pending text.
			if(PAManagerCore.getInstance().getOpponentPAScore()!=null
					&& PAManagerCore.getInstance().getOpponentPAScore().trim().length() > 0)
			{
				//show score
				long opponentPAScore = 0;
				int opponentAdScore = 0;

				try{
					// A score that fails to parse stays 0, so scores "900" and "x" display "900".
					opponentPAScore = Long.parseLong(PAManagerCore.getInstance().getOpponentPAScore().trim());
				}
				catch(Exception err){}

				try{
					opponentAdScore = Integer.parseInt(PAManagerCore.getInstance().getOpponentAdScore().trim());
				}
				catch(Exception err){}
				// Adds the two scores the same way as the left side, for example 900 + 50 displays
				// "950".
				rightScore.setText(""+(opponentPAScore + opponentAdScore));

				//display adSocre
				if(PAManagerCore.getInstance().isAdverGameEnabled)
				{
					leftAdScore.setVisibility(View.VISIBLE);
					rightAdScore.setVisibility(View.VISIBLE);
					leftAdScore.setText("(" + PAManagerCore.getInstance().getAdScore() + " " + activity.getString(R.string.pa_text_challenge_result_adscore) +")" );
					rightAdScore.setText("(" +opponentAdScore + " " + activity.getString(R.string.pa_text_challenge_result_adscore) +")" );
				}
			}
			else
			{
				rightScore.setText(activity.getString(R.string.pa_text_pending_challenge));
			}
		}
		else
		{

			rightScore.setText(activity.getString(R.string.pa_text_pending_challenge));	

		}		

	}


}
