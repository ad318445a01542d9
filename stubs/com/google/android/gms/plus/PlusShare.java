package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;

/** Stand-in of Google+ sharing (no network): it builds the send intent for the Google+ app. */
public class PlusShare {
	private PlusShare() {
	}

	public static class Builder {
		private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage(GooglePlusUtil.GOOGLE_PLUS_PACKAGE);

		public Builder(Activity launchingActivity) {
		}

		public Builder setType(String mimeType) {
			intent.setType(mimeType);
			return this;
		}

		public Builder setText(CharSequence text) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Intent getIntent() {
			return intent;
		}
	}
}
