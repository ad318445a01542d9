/*
 * Turns a dialog button click into a string-list callback on the UIController singleton, using the
 * JSON payload given at construction. A "Challengetype" of 1 sends code 803 and 2 sends code 806.
 * Any other value, including the -1 default for a missing key, sends nothing. Missing string
 * fields become empty strings.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.json.JSONObject;

class ChallengeClickListener implements DialogInterface.OnClickListener {
    final UIController owner;

    private final JSONObject json;

    ChallengeClickListener(UIController controller, JSONObject data) {
        this.owner = controller;
        this.json = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int challengetype = -1;
        String oppoappuserno = "";
        String challengeid = "";
        String score = "";

        if (this.json.has("Challengetype")) {
            challengetype = this.json.optInt("Challengetype");
        }

        if (this.json.has("oppoappuserno")) {
            oppoappuserno = this.json.optString("oppoappuserno");
        }

        if (this.json.has("challengeid")) {
            challengeid = this.json.optString("challengeid");
        }

        if (this.json.has("pascore")) {
            score = this.json.optString("pascore");
        }

        // Each branch sends five strings: oppoappuserno here or the challenge id for type 2, then
        // the score, then the fixed "0", "-1", "0". Example: type 2, challengeid "c9", pascore
        // "120" sends ["c9", "120", "0", "-1", "0"] with 806.
        if (challengetype == 1) {
            ArrayList<String> callbackContent = new ArrayList<String>();
            callbackContent.add(oppoappuserno);
            callbackContent.add(score);
            callbackContent.add("0");
            callbackContent.add("-1");
            callbackContent.add("0");

            UIController.getInstance().onStringList(803, callbackContent);
        } else if (challengetype == 2) {
            ArrayList<String> callbackContent = new ArrayList<String>();
            callbackContent.add(challengeid);
            callbackContent.add(score);
            callbackContent.add("0");
            callbackContent.add("-1");
            callbackContent.add("0");

            UIController.getInstance().onStringList(806, callbackContent);
        }
    }
}
