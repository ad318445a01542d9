package com.plugin.social.sdk.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Stand-in of the social plugin SDK's Google+ error dialog (no network): it says that Google+ is
 * not available and offers to install it, starting the store page for the request code given.
 */
public class PlusErrorDialogFragment extends DialogFragment {

	public static PlusErrorDialogFragment create(int errorCode, int requestCode) {
		PlusErrorDialogFragment fragment = new PlusErrorDialogFragment();
		Bundle args = new Bundle();
		args.putInt("errorCode", errorCode);
		args.putInt("requestCode", requestCode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final int requestCode = getArguments().getInt("requestCode");
		return new AlertDialog.Builder(getActivity())
				.setMessage("Google+ is not available (error " + getArguments().getInt("errorCode") + ").")
				.setPositiveButton("Install", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getActivity().startActivityForResult(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.google.android.apps.plus")), requestCode);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
}
