/*
 * Reads the signup form from the owning SignupView2 and passes the trimmed nickname, the trimmed
 * birth year and a gender id to submitSignup.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener
   {
	final SignupView2 owner;
	/**
	 * Passes the entered values to the owner view.
	 * 
	 */
	SubmitClickListener2(SignupView2 view)
        {
        owner = view;
        }
    
	@Override
    public void onClick(View view)
        {
		boolean isFemale = owner.femaleRadio.isChecked();
    	// 1 when the female radio is checked, otherwise 0, which includes when nothing is
    	// selected.
    	int genderId = isFemale ? 1 : 0;
    	String nickname = owner.nameEdit.getText().toString().trim(); 
    	String birthYear = owner.birthYearEdit.getText().toString().trim();
    	owner.submitSignup(nickname, birthYear, genderId);
        }
   }
