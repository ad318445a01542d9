/*
 * Builds the profile editing form, fills it from the shared top section of SectionsFragment in
 * loadProfile, and turns edits into a request to UIController in saveProfile. loadProfile must run
 * before the form shows real data, and it also uses the sign-in state to decide which fields can
 * be edited. saveProfile checks the given values against that same top section, so an unchanged
 * form sends nothing. The photo button hands off to AvatarPickerFragment, and setUserPhoto redraws
 * the chosen image.
 */
package com.priterio.pyxis.ui.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.AvatarPickerFragment;
import com.priterio.pyxis.ui.authenticate.SectionsFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class EditProfileView extends LinearLayout implements View.OnClickListener {
    Context context;
    EditText nameEdit, emailEdit, birthYearEdit;
    RadioButton maleRadio, femaleRadio;
    public ImageView userPhoto, changePhotoButton;


    private TextView maleText;
    private TextView femaleText;

    /**
     * Date source for showDatePicker; it holds the moment the view was created until something
     * changes it.
     */
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener dateSetListener = new DefaultDateSetListener(this);

    public EditProfileView(Context context) {
        super(context);

        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes this LinearLayout the parent and returns it, so
        // rootView is this view and every lookup below searches its children.
        View rootView = inflater.inflate(R.layout.pa_myprofile_edit_profile, this, true);

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        userPhoto = (ImageView) rootView.findViewById(R.id.pa_myprofile_edit_profile_img_user_photo);
        nameEdit = (EditText) rootView.findViewById(R.id.pa_myprofile_edit_profile_edt_name);
        DialogUtils.bindHintBehavior(nameEdit);
        emailEdit = (EditText) rootView.findViewById(R.id.pa_myprofile_edit_profile_edt_email);
        DialogUtils.bindHintBehavior(emailEdit);
        birthYearEdit = (EditText) rootView.findViewById(R.id.pa_myprofile_edit_profile_edt_birthyear);
        DialogUtils.bindHintBehavior(birthYearEdit);
        maleRadio = (RadioButton) rootView.findViewById(R.id.pa_myprofile_edit_profile_radio_male);
        femaleRadio = (RadioButton) rootView.findViewById(R.id.pa_myprofile_edit_profile_radio_female);

        // birthdayClickListener is declared further down, but field initializers run before this
        // constructor body, so it is already non-null here.
        birthYearEdit.setOnClickListener(birthdayClickListener);

        maleText = (TextView) rootView.findViewById(R.id.pa_myprofile_edit_profile_txt_male);
        maleText.setClickable(true);
        maleText.setOnClickListener(new SecondOptionClickListener(this));
        femaleText = (TextView) rootView.findViewById(R.id.pa_myprofile_edit_profile_txt_female);

        femaleText.setClickable(true);
        femaleText.setOnClickListener(new ThirdOptionClickListener(this));

        changePhotoButton = (ImageView) rootView.findViewById(R.id.pa_myprofile_edit_profile_btn_change_user_photo);
        changePhotoButton.setOnClickListener(this);

        ImageView backBtn = (ImageView) rootView.findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Sends a change only when name, birthdate or gender differs from the stored top section.
     * Gender is compared as "0" for a stored male and "1" for anything else, so callers must pass
     * the same codes. When nothing differs it returns without any message.
     */
    final void saveProfile(String name, String birthdate, String gender) {
        String x = SectionsFragment.getInstance().topSection.gender.equalsIgnoreCase("male") ? "0" : "1";
        if (SectionsFragment.getInstance().topSection.birthday.equals(birthdate) == false ||
                SectionsFragment.getInstance().topSection.nickname.equals(name) == false ||
                x.equals(gender) == false) {
            // Trims leading and trailing whitespace, then collapses each run of two or more
            // whitespace characters into one space; for example "  Ann   Lee " becomes "Ann Lee",
            // 7 characters, which passes the 2 to 30 length check below.
            String name1 = name.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " ");
            if (name1.length() < 2 || name1.length() > 30) {
                DialogUtils.showAlertDialog(getContext(),
                        getContext().getString(R.string.pa_title_notice),
                        getContext().getString(R.string.pa_msg_invalidusername));
            } else {
                // A null or empty birthdate is accepted. Otherwise it must be yyyy-MM-dd with a
                // year from 1900 to 2099, a month from 01 to 12 and a day from 01 to 31, and the
                // day is not checked against the month. For example, "2001-07-15" passes and
                // "1899-07-15" is rejected.
                if (birthdate == null || birthdate.length() == 0 ||
                        birthdate.matches("^((19|20)\\d\\d)-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|3[01])$")) {
                    // The list holds the cleaned name, the birthdate as given and the gender code,
                    // in that order, and is passed to UIController under code 904.
                    ArrayList<String> args = new ArrayList<String>();
                    args.add(name1);
                    args.add(birthdate);
                    args.add(gender);

                    UIController.getInstance().onStringList(904, args);
                } else {
                    DialogUtils.showAlertDialog(getContext(),
                            getContext().getString(R.string.pa_title_notice),
                            getContext().getString(R.string.pa_msg_invalid_birthday));
                }
            }
        }
    }

    /**
     * Writes the calendar's date into the birthday field as yyyy-MM-dd, e.g. 2001-07-15; Locale.US
     * keeps the digits ASCII whatever the device locale.
     */
    final void showDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        birthYearEdit.setText(sdf.format(calendar.getTime()));
    }

    public void loadProfile() {
        ImageLoader.getInstance().displayImage(
                SectionsFragment.getInstance().topSection.imageUrl,
                userPhoto);

        nameEdit.setText(SectionsFragment.getInstance().topSection.nickname);
        emailEdit.setText(SectionsFragment.getInstance().topSection.email);
        birthYearEdit.setText(SectionsFragment.getInstance().topSection.birthday);

        // Any gender value other than "female" in any letter case checks the male button.
        if (SectionsFragment.getInstance().topSection.gender.equalsIgnoreCase("Female")) {
            femaleRadio.setChecked(true);
        } else {
            maleRadio.setChecked(true);
        }


        // When not signed in, name, birthday and gender are locked. The sign-in branch unlocks
        // them again.
        if (!PlatformContext.isSignedIn()) {
            nameEdit.setEnabled(false);
            nameEdit.setBackgroundResource(R.drawable.signin_signup_edit_text_bgr_disable);
            nameEdit.setTextColor(getResources().getColor(R.color.disable_edittext_text_color));

            birthYearEdit.setEnabled(false);
            birthYearEdit.setBackgroundResource(R.drawable.signin_signup_edit_text_bgr_disable);
            birthYearEdit.setTextColor(getResources().getColor(R.color.disable_edittext_text_color));

            maleRadio.setEnabled(false);
            femaleRadio.setEnabled(false);

            maleText.setEnabled(false);
            femaleText.setEnabled(false);
        } else {
            nameEdit.setEnabled(true);
            nameEdit.setBackgroundResource(R.drawable.signin_signup_edit_text_bgr);
            nameEdit.setTextColor(getResources().getColor(R.color.Black));

            birthYearEdit.setEnabled(true);
            birthYearEdit.setBackgroundResource(R.drawable.signin_signup_edit_text_bgr);
            birthYearEdit.setTextColor(getResources().getColor(R.color.Black));

            maleRadio.setEnabled(true);
            femaleRadio.setEnabled(true);

            maleText.setEnabled(true);
            femaleText.setEnabled(true);
        }

        // The email field is read-only and non-focusable in both sign-in states.
        emailEdit.setEnabled(false);
        emailEdit.setFocusable(false);
        emailEdit.setBackgroundResource(R.drawable.signin_signup_edit_text_bgr_disable);

    }

    public void setUserPhoto(String path) {
        ImageLoader.getInstance().displayImage(path, userPhoto);
    }

    private OnClickListener birthdayClickListener = new BirthdayPickerClickListener(this);

    /**
     * Only the change-photo button is registered with this view as its listener; the id check ties
     * the image picker to that button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pa_myprofile_edit_profile_btn_change_user_photo) {
            AvatarPickerFragment.getInstance().pickImage();
        }
    }
}
