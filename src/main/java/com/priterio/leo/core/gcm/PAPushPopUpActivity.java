package com.priterio.leo.core.gcm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.priterio.leo.R;

/**
 * A push message shown over other apps: its text, View (opens the app when it is not in front)
 * and Close. The message comes in the intent's "message" extra.
 */
public class PAPushPopUpActivity extends Activity {

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.pa_push_activity);
		String message = getIntent().getStringExtra("message");
		((TextView) findViewById(R.id.pa_push_txt_message)).setText(message != null ? message : "");
		findViewById(R.id.pa_push_btn_view).setOnClickListener(new PopUpClickListener(this));
		findViewById(R.id.pa_push_btn_close).setOnClickListener(new PopUpCloseListener(this));
	}
}
