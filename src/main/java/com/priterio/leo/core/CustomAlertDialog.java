/*
 * Title-less dialog built from the pa_dialog layout, with a title, a message and up to two
 * buttons. Each button stays hidden until its setter gives it text. A setter either wraps the
 * caller's DialogInterface listener so that it runs and then dismisses the dialog, or, with a null
 * listener, falls back to this class's onClick, which only dismisses. Callers set the texts and
 * buttons before calling show().
 */
package com.priterio.leo.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priterio.leo.R;

public class CustomAlertDialog extends Dialog implements android.view.View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private Button leftButton = null;
    private Button rightButton = null;
    /**
     * Self-reference that the button wrapper classes read, both to pass to the caller's listener
     * and to dismiss.
     */
    CustomAlertDialog dialog = this;

    public CustomAlertDialog(Context context) {
        super(context);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or
        // the window throws.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.pa_dialog);
        this.titleView = (TextView)this.findViewById(R.id.dialog_title);
        this.messageView = (TextView)this.findViewById(R.id.dialog_msg);
        this.leftButton = (Button)this.findViewById(R.id.dialog_button_left);
        this.rightButton = (Button)this.findViewById(R.id.dialog_button_right);
        // Both buttons start gone (8 is View.GONE). A button setter makes its button visible again
        // (0 is View.VISIBLE).
        this.leftButton.setVisibility(8);
        this.rightButton.setVisibility(8);
    }

    public void setLeftButtonBackground(int resId) {
        this.leftButton.setBackgroundResource(resId);
    }

    public void setTitleText(String title) {
        this.titleView.setText(title);
    }

    public void setLeftButton(String text, DialogInterface.OnClickListener listener) {
        this.leftButton.setText(text);
        if(listener != null) {
            this.leftButton.setOnClickListener(new NegativeButtonClickListener(this, listener));
        } else {
            // With no listener, a click only dismisses the dialog, through onClick below.
            this.leftButton.setOnClickListener((android.view.View.OnClickListener)this);
        }

        this.leftButton.setVisibility(0);
    }

    public void setMessageText(String message) {
        this.messageView.setText(message);
    }

    public void setRightButton(String text, DialogInterface.OnClickListener listener) {
        this.rightButton.setText(text);
        if(listener != null) {
            this.rightButton.setOnClickListener(new PositiveButtonClickListener(this, listener));
        } else {
            this.rightButton.setOnClickListener((android.view.View.OnClickListener)this);
        }

        this.rightButton.setVisibility(0);
    }

    public void onClick(View view) {
        if(view == this.leftButton) {
            this.dialog.dismiss();
        } else if(view == this.rightButton) {
            this.dialog.dismiss();
        }

    }
}
