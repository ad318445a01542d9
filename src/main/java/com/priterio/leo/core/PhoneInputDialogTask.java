/*
 * Builds and shows the phone-number input dialog on the main activity. Its back button goes to
 * DialogDismissClickListener and its OK button to PhoneInputClickListener, and both listeners
 * receive this task and the dialog.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.InputDialog;

class PhoneInputDialogTask implements Runnable {

	final PADRewardJavaScriptInterface rewardInterface;
	
	PhoneInputDialogTask(PADRewardJavaScriptInterface rwInterface)
	{
		rewardInterface = rwInterface;
	}
	
	@Override
	public void run() {
		try {
			InputDialog dialog = new InputDialog(PAMainActivity.getInstance());
			// Color 0 is fully transparent, so the window draws nothing behind the dialog's own
			// layout.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			
			dialog.setTitleText(PAMainActivity.getInstance().getString(R.string.pa_msg_input_number_phone));
			dialog.setMessageText("");
			dialog.setLeftButton(PAMainActivity.getInstance().getString(R.string.pa_button_back), 
					new DialogDismissClickListener(this, dialog));
	    	dialog.setRightButton(PAMainActivity.getInstance().getString(R.string.pa_msg_ok), 
	    			new PhoneInputClickListener(this, dialog));
	    	dialog.show();
		}
		catch (Exception ex) {
			// Any failure while building or showing the dialog is logged, and no dialog appears.
			Log.e("PhoneInputDialogTask", "Failed to show phone input dialog", ex);
		}
	}	
}
