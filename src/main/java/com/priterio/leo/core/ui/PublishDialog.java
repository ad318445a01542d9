/*
 * Untitled publish dialog with a title, an editable message, left and right buttons and three
 * social buttons. Fonts are applied to the title, the message and the two plain buttons. The
 * dialog handles its own clicks by default: the right button, and the left button once
 * setLeftButton runs without a listener, dismiss it. Each setter sets a button's text and, when
 * given a listener, installs a wrapper that forwards the click to it; with null it falls back to
 * the dialog's own onClick.
 */
package com.priterio.leo.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.TypefaceApplier;

public class PublishDialog extends Dialog implements View.OnClickListener {
	private EditText messageEdit;
	private TextView titleView;
	private Button leftButton = null;
	private Button rightButton = null;
	private Button facebookButton = null;
	private Button twitterButton = null;
	private Button googlePlusButton = null;
	
	
	/**
	 * Self reference that PublishLeftButtonListener uses to report and then dismiss the dialog.
	 */
	PublishDialog dialog = this;
	
    public PublishDialog(Context context) {    	
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pa_dialog_publish);
        
        this.titleView = (TextView) findViewById(R.id.dialog_publish_title);
        this.messageEdit = (EditText) findViewById(R.id.dialog_publish_msg);
        
        leftButton = (Button) findViewById(R.id.dialog_publish_button_left);
        rightButton = (Button) findViewById(R.id.dialog_publish_button_right);
        // The left button gets no handler here; it has none until setLeftButton runs.
        rightButton.setOnClickListener(this);
        
        facebookButton = (Button) findViewById(R.id.pa_connect_facebook_twitter_layout_button_signup_facebook);
        facebookButton.setOnClickListener(this);
        googlePlusButton = (Button) findViewById(R.id.pa_connect_facebook_twitter_layout_bottom_button_signup_googleplus);
        googlePlusButton.setOnClickListener(this);
        twitterButton = (Button) findViewById(R.id.pa_connect_facebook_twitter_layout_bottom_button_signup_twitter);
        twitterButton.setOnClickListener(this);
      
        
        // The social buttons keep the typeface from their layout.
        TypefaceApplier.applyFonts(leftButton);
        TypefaceApplier.applyFonts(rightButton);
        
        TypefaceApplier.applyFonts(titleView);
        TypefaceApplier.applyFonts(messageEdit);
    }

    
    public void setTitleText(String text) {
    	this.titleView.setText(text);
    }

    public void setLeftButton(String text, DialogInterface.OnClickListener listener) {
    	leftButton.setText(text);
    	// The wrapper reports BUTTON_NEGATIVE and then dismisses the dialog itself.
    	if (listener != null)
    		leftButton.setOnClickListener(new PublishLeftButtonListener(this, listener));
    	else
    		leftButton.setOnClickListener(this);    		
    }

    public void setMessageText(String text) {
    	messageEdit.setText(text);
    }

    public void setFacebookButton(String text, DialogInterface.OnClickListener listener) {
        facebookButton.setText(text);
        // Passing null puts back this dialog's own onClick and replaces any wrapper set earlier.
        if (listener != null)
        	facebookButton.setOnClickListener(new ConfirmDialogPositiveListener(this,listener));
        else
        	facebookButton.setOnClickListener(this);    		
    }
    
    
    public void setTwitterButton(String text, DialogInterface.OnClickListener listener) {
        twitterButton.setText(text);
        if (listener != null)
        	twitterButton.setOnClickListener(new ConfirmDialogPositiveListenerAlt(this,listener));
        else
        	twitterButton.setOnClickListener(this);    		
    }

    
    public void setGooglePlusButton(String text, DialogInterface.OnClickListener listener) {
        googlePlusButton.setText(text);
        if (listener != null)
        	googlePlusButton.setOnClickListener(new ConfirmDialogPositiveListenerSecond(this, listener));
        else
        	googlePlusButton.setOnClickListener(this);
    }    
    
     
	@Override
	public void onClick(View v) {
		
		// Buttons are matched by identity, and both left and right simply dismiss.
		if(v == leftButton) dialog.dismiss();
		else if(v == rightButton)
			dialog.dismiss();
		else if(v == facebookButton)
		{
			 
		}
		else if(v == twitterButton)
		{
			 
		}
		else if(v == googlePlusButton)
		{
			 
		}
		
	}
}
