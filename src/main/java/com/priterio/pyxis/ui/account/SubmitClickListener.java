/*
 * Profile submit handler: it first notifies the UI controller with code -1 and a null list. Then,
 * only if the platform context reports ready, it reads name, gender and birth year from the edit
 * view and passes them to saveProfile.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class SubmitClickListener implements View.OnClickListener {
    final EditProfileView screen;

    SubmitClickListener(EditProfileView view) {
        screen = view;
    }

    @Override
    public void onClick(View v) {
        UIController.getInstance().onStringList(-1, (ArrayList<String>) null);
        if (PlatformContext.isReady()) {
            String fullName = screen.nameEdit.getText().toString();
            // Gender is sent as a string: "1" when the female option is checked, otherwise "0",
            // which includes the case where no option is checked.
            String gender = screen.femaleRadio.isChecked() ? "1" : "0";
            String birthYear = screen.birthYearEdit.getText().toString();
            // The arguments go in the order name, birth year, gender, which is not the order the
            // values were read.
            screen.saveProfile(fullName, birthYear, gender);
        }
    }
}
