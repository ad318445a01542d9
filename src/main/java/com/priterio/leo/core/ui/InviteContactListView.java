/*
 * Shows a contact list for e-mail invites. The constructor only inflates the layout; showContent
 * attaches it, wires listeners through setupViews and fills the adapter, in that order. The invite
 * button runs inviteTask on a new thread, which reads the ticked rows and posts its outcome back
 * to the main thread, while a progress dialog is shown. A select-all box and row taps toggle the
 * rows' check boxes.
 */
package com.priterio.leo.core.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.adapter.ContactsAdapter;

/**
 * Contact list from which friends are invited by e-mail.
 */
public class InviteContactListView extends LinearLayout {

	// ----- Local Variables -----
	ListView contactListView;
	/**
	 * The constructor's context must be a PAMainActivity; the cast throws ClassCastException
	 * otherwise.
	 */
	PAMainActivity mainActivity;
	private View contentView;
	/**
	 * Fill-parent in both directions, used when showContent attaches contentView.
	 */
	private LinearLayout.LayoutParams layoutParams;
	CheckBox selectAllCheckBox;
	// ----- Local Variables -----

	// ----- Constructor -----
	public InviteContactListView(Context context) {
		super(context);

		// ----- Initialize Local Variables -----
		mainActivity = (PAMainActivity) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so nothing shows until showContent adds it.
		contentView = inflater.inflate(R.layout.pa_friend_contact_list, null);
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	// ----- Constructor -----

	private void setupViews() {
		// Runs on every showContent, so all listeners below are created again each time.
		TypefaceApplier.applyFonts(contentView);

		selectAllCheckBox = (CheckBox) contentView
				.findViewById(R.id.pa_friend_contact_chk_selectall);
		selectAllCheckBox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					// Fires on any change of the box, including populateContacts resetting it from
					// checked to unchecked.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						selectAll();
					}

					// Looks only at the rows currently laid out as children. If all of them are
					// ticked, it unticks them all; otherwise it ticks them all. Example: 3 visible
					// rows with 2 ticked become all 3 ticked. With no child rows, checked stays
					// true and nothing changes.
					private void selectAll() {
						boolean checked = true;
						for (int i = 0; i < contactListView.getChildCount(); i++) {
							CheckBox chkBox = (CheckBox) contactListView
									.getChildAt(i).findViewById(
											R.id.pa_friendcontact_chk_select);
							if (chkBox.isChecked() == false) {
								checked = false;
								break;
							}
						}

						if (checked) { // unselect all
							for (int i = 0; i < contactListView.getChildCount(); i++) {
								CheckBox chkBox = (CheckBox) contactListView
										.getChildAt(i).findViewById(
												R.id.pa_friendcontact_chk_select);
								chkBox.setChecked(false);
							}

						} else { // select all
							for (int i = 0; i < contactListView.getChildCount(); i++) {
								CheckBox chkBox = (CheckBox) contactListView
										.getChildAt(i).findViewById(
												R.id.pa_friendcontact_chk_select);
								chkBox.setChecked(true);
							}
						}
					}
				});
		// Hides the soft keyboard before the box toggles. Returning false lets the touch still
		// reach the check box.
		selectAllCheckBox.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.
						getSystemService(Activity.INPUT_METHOD_SERVICE);
				View currentFocusedView = mainActivity.getCurrentFocus();
				if (currentFocusedView != null) {
					inputMethodManager.hideSoftInputFromWindow(
							currentFocusedView.getWindowToken(),
							InputMethodManager.RESULT_UNCHANGED_SHOWN);
				}
				return false;
			}
		});

		// The layout must hold a PAIndexableListView here; it is kept through the plain ListView
		// field.
		contactListView = (PAIndexableListView) contentView
				.findViewById(R.id.pa_friend_contact_lsv_emailcontact);
		contactListView.setFastScrollEnabled(true);
		contactListView.setDividerHeight(0);
		contactListView.setOnItemClickListener(new OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping anywhere on a row flips that row's check box.
				CheckBox chkBox = (CheckBox) view
						.findViewById(R.id.pa_friendcontact_chk_select);
				boolean isTicked = chkBox.isChecked();
				chkBox.setChecked(!isTicked);
			}
		});

		Button sendBtn = (Button) contentView
				.findViewById(R.id.pa_friend_contact_btn_invite);
		sendBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The worker's result runnables call hideProgress, which dismisses the dialog
				// opened just after this.
				Thread inviteThread = new Thread(null, inviteTask,
						"inviteEmail");
				inviteThread.start();
				showProgress();
			}
		});
	}

	/**
	 * One Runnable instance is shared, but each click runs it on a new thread.
	 */
	Runnable inviteTask = new InviteEmailRunnable(this);

	/**
	 * Show the progress dialog for refreshment.
	 */
	final void showProgress() {
		// Creates a new dialog on every call and replaces the reference, so hideProgress can
		// dismiss only the latest one.
		progressDialog = ProgressDialog.show(mainActivity, "", "", true);
		progressDialog.setContentView(R.layout.pa_progress_dialog);
	}

	private ProgressDialog progressDialog = null;

	/**
	 * Needs setupViews to have run, since contactListView and selectAllCheckBox are assigned
	 * there. The label shows the adapter count, e.g. 12 items give "<select all>(12)".
	 */
	public void populateContacts() {
		contactAdapter = new ContactsAdapter(mainActivity,
				android.R.layout.simple_list_item_1,
				PAManagerCore.adverGameList);
		contactListView.setAdapter(contactAdapter);
		selectAllCheckBox.setChecked(false);
		selectAllCheckBox.setText(mainActivity.getString(R.string.pa_msg_select_all) + "(" + contactAdapter.getCount() + ")");		

	}

	ContactsAdapter contactAdapter;
	boolean contactsLoaded = false;

	/**
	 * Shows the contact list and fills it.
	 */
	public void showContent() {
		// Removing first keeps repeated showContent calls from adding contentView twice, which
		// would throw because it would already have a parent.
		removeAllViews();
		addView(contentView, layoutParams);
		setupViews();
		populateContacts();

	}

	/**
	 * Hide Progress Dialog
	 */
	public void hideProgress() {
		// Can be called at any time: it does nothing if the dialog is missing or already
		// dismissed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void releaseListView() {
		contactListView = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pops the screen. The method returns false for every key, including back.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			mainActivity.backScreen(mainActivity.popScreen());
		}
		return false;
	}
}
