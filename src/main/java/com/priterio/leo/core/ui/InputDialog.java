/*
 * Untitled dialog with a title, an editable message field and two buttons that start hidden. A
 * caller sets the title and text, then calls setLeftButton or setRightButton, which shows that
 * button and wraps a DialogInterface listener so a tap reports the negative or positive button.
 * getMessageText returns what the user typed.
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

public class InputDialog extends Dialog {
	private EditText messageEdit;
	private TextView titleView;
	private Button leftButton = null;
	private Button rightButton = null;
	
	/**
	 * Self reference that the button listener classes pass to the caller's DialogInterface
	 * listener as the source dialog.
	 */
	InputDialog dialog = this;
	
    public InputDialog(Context context) {    	
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pa_dialog_input);
        
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        this.messageEdit = (EditText) findViewById(R.id.dialog_msg);
        
        leftButton = (Button) findViewById(R.id.dialog_button_left);
        rightButton = (Button) findViewById(R.id.dialog_button_right);
        
        // Both buttons stay gone until a setter runs, so a dialog with only one setter called
        // shows only that button.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    public String getMessageText() {
    	return messageEdit.getText().toString();
    }
    
    public void setTitleText(String text) {
    	this.titleView.setText(text);
    }
    
    public void setLeftButton(String text, DialogInterface.OnClickListener listener) {
    	leftButton.setText(text);
    	// With a null listener the text and visibility still change, but no click handler is
    	// installed here.
    	if (listener != null)
    		leftButton.setOnClickListener(new LeftButtonListener(this, listener));
    	leftButton.setVisibility(View.VISIBLE);
    }

    public void setMessageText(String text) {
    	messageEdit.setText(text);
    }

    public void setRightButton(String text, DialogInterface.OnClickListener listener) {
    	rightButton.setText(text);
    	if (listener != null)
    		rightButton.setOnClickListener(new RightButtonListener(this, listener));
    	rightButton.setVisibility(View.VISIBLE);
    }
}
