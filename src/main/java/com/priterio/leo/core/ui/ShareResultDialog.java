/*
 * Dialog with a title, an editable message and up to two buttons that start hidden. Callers set
 * text, read back the edited message, and attach dialog-style click listeners; left clicks are
 * reported as BUTTON_NEGATIVE and right clicks as BUTTON_POSITIVE, both with this dialog as the
 * source.
 */
package com.priterio.leo.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priterio.leo.R;

public class ShareResultDialog extends Dialog {
	
	private TextView titleView;
	private EditText messageView;
	private Button leftButton = null;
	private Button rightButton = null;
	
	/**
	 * Public so callers can change the extra default-text view directly.
	 */
	public TextView defaultTextView;
	
	/**
	 * Self reference passed to button listeners as the dialog argument.
	 */
	ShareResultDialog dialog = this;
	
    public ShareResultDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.pa_dialog_share_result);
        
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (EditText) findViewById(R.id.dialog_msg);
        leftButton = (Button) findViewById(R.id.dialog_button_left);
        rightButton = (Button) findViewById(R.id.dialog_button_right);

        defaultTextView = (TextView) findViewById(R.id.pa_dialog_share_result_txt_default);
        
        // Both buttons stay hidden until setLeftButton or setRightButton is called.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }
    
    
    
    public void setTitleText(String value) {
    	titleView.setText(value);
    }
    
    
    
    public void setMessageText(String value) {
    	messageView.setText(value);
    }
    
    
    
    /**
     * Returns whatever the user has typed into the editable message field, not only the value last
     * set.
     */
    public String getMessageText() {
    	return messageView.getText().toString();
    }
    
    
    
    /**
     * The button becomes visible even with a null listener; in that case no new click handler is
     * attached.
     */
    public void setLeftButton(String value, OnClickListener listener){
    	leftButton.setText(value);
    	if(listener != null)
    		leftButton.setOnClickListener(new ShareResultLeftClickListener(this, listener));
    	leftButton.setVisibility(View.VISIBLE);    	    	
    }
    
    
    
    /**
     * Same as the left button, but clicks reach the listener as BUTTON_POSITIVE.
     */
    public void setRightButton(String value, OnClickListener listener){
    	rightButton.setText(value);
    	if(listener != null)
    		rightButton.setOnClickListener(new ShareResultRightClickListener(this, listener));
    	rightButton.setVisibility(View.VISIBLE);   	
    }

}
