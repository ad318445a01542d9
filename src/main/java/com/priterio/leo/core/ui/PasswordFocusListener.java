/*
 * Clears the password field's hint while the field has focus and restores the password hint text
 * when focus leaves.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final SignUpView owner;
	 PasswordFocusListener(SignUpView signup) {
		owner = signup;
	}
	
	 public void onFocusChange(View v,boolean hasFocus){
		  if(hasFocus){
			  owner.passwordField.setHint("");
			  
		  }
		  else{
			  owner.passwordField.setHint(R.string.pa_text_password);
			  
		  }
	  }

}
