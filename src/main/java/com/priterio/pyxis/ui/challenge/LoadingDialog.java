package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.DialogUtils;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialog);

	}

	/**
	 * Displays loading dialog and returns reference to it
	 * 
	 * @param context
	 *            Application context
	 * @param title
	 *            Title
	 * @param message
	 *            Unused
	 * @param indeterminate
	 *            Unused
	 * @param cancelable
	 *            Set whether the dialog is cancelable or not
	 * @param cancelListener
	 *            Cancel listener
	 * @return Reference to the loading dialog
	 */
	public static LoadingDialog showLoading(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable,
			OnCancelListener cancelListener) {

		// Title, cancelability and listener are set before show so they apply from the first
		// frame.
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setTitle(title);

		dialog.setCancelable(cancelable);

		dialog.setOnCancelListener(cancelListener);

		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_bar_drawable));

		// Sizes are converted from dp so the box looks the same across screen densities.
		int lW = (int) DialogUtils.dpToPx(60, context);
		int lH = (int) DialogUtils.dpToPx(49, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(R.drawable.loading_mask_new);
		layout.addView(progressBar, new ViewGroup.LayoutParams(lH, lH));
		// The window is 60 dp square and the spinner 49 dp square, centred on the mask background.
		dialog.addContentView(layout, new ViewGroup.LayoutParams(lW, lW));

		// The dialog is created from context before this check, so a null context fails earlier
		// and never reaches here.
		if (context != null) {
			try {
				// Any failure to show is swallowed, so callers still get a dialog back that may
				// not be on screen.
				dialog.show();
			} catch (Exception e) {
			}
		}

		return dialog;
	}
}
