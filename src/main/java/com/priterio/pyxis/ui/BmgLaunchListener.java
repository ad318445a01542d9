/*
 * Handles a dialog button click by turning the JSON payload given at construction into a launch of
 * PAPlayBmgActivity. Only the first entry of "bmg_list" is read into a UserProfile. That profile
 * is saved to PreferenceStore as Gson JSON under "selected_bmg" before the type is checked. The
 * top-level "Challengetype" then picks the branch: 1 starts the activity with request code 102 and
 * oppoappuserno, 2 starts it with request code 103 and the challenge id, and any other value
 * starts nothing. The clicked dialog and the button index are not used.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.ui.model.UserProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BmgLaunchListener implements DialogInterface.OnClickListener {
    final UIController owner;

    /**
     * Payload supplied at construction; it is only read, on every click.
     */
    private final JSONObject json;

    BmgLaunchListener(UIController controller, JSONObject data) {
        this.owner = controller;
        this.json = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        String oppoappuserno = "";
        String challengeid = "";
        String pascore = "";
        ArrayList<UserProfile> userProfiles = new ArrayList<UserProfile>();

        if (this.json.has("bmg_list")) {
            try {
                JSONArray array = this.json.getJSONArray("bmg_list");

                if (array != null) {
                    // Only element 0 is used. An empty array or a non-object entry throws
                    // JSONException, which is caught below and leaves userProfiles empty.
                    JSONObject contentObject = array.getJSONObject(0);

                    if (contentObject != null) {
                        final UserProfile user = new UserProfile();

                        // Keys go into setters whose names differ from them: "bmgno" into title,
                        // "portrait" into description, "url" into status, and so on. optString
                        // gives an empty string for a missing key.
                        user.setTitle(contentObject.optString("bmgno"));
                        user.setSubtitle(contentObject.optString("title"));
                        user.setImageUrl(contentObject.optString("bmgstar"));
                        user.setDescription(contentObject.optString("portrait"));
                        user.setPrice(contentObject.optString("bannerimg"));
                        user.setCurrency(contentObject.optString("img"));
                        user.setStatus(contentObject.optString("url"));
                        user.setNote(contentObject.optString("comment"));
                        user.setExtra(contentObject.optString("gameticket"));
                        userProfiles.add(user);
                    }
                }
            } catch (JSONException e) {
                // Silently handle unexpected behaviors
            }
        }

        // Stays -1 when the key is absent, which matches neither branch at the end, so the profile
        // is still saved but nothing is started.
        int type = -1;
        if (this.json.has("Challengetype")) {
            type = this.json.optInt("Challengetype");
        }

        if (this.json.has("oppoappuserno")) {
            oppoappuserno = this.json.optString("oppoappuserno");
        }

        if (this.json.has("challengeid")) {
            challengeid = this.json.optString("challengeid");
        }

        if (this.json.has("pascore")) {
            pascore = this.json.optString("pascore");
        }

        // Nothing is launched when "bmg_list" was absent or unparsable, since nothing
        // was added to userProfiles.
        if (userProfiles.isEmpty()) {
            return;
        }
        final UserProfile mainUser = userProfiles.get(0);
        String userProfileJson = new Gson().toJson(mainUser);
        if (!TextUtils.isEmpty(userProfileJson)) {
            PreferenceStore.putString("selected_bmg", userProfileJson);
        }

        boolean adsAvailable = false;
        // Ad parameters are added only when the secret key equals "1" ignoring case, the debug
        // flag is set and appnextAd is non-null.
        if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1")
                && GameInfo.getInstance().isDebugFlag()) {
            if (PlatformContext.getInstance().appnextAd != null) {
                adsAvailable = true;
            }
        }

        // PAMainActivity.instance must be set when the button is clicked, since both its context
        // and its startActivityForResult are used.
        Intent intent = new Intent(PAMainActivity.instance.getApplicationContext(), PAPlayBmgActivity.class);
        if (type == 1) {
            Bundle bundle = new Bundle();
            // The extras are read in the slots BmgOptionDialog fills: portrait, url and bmgno.
            bundle.putString("Orientation", mainUser.getDescription());

            if (adsAvailable) {
                // Example: status "u?a=1", image URL "i" and ad title "t" give
                // "u?a=1&icon_img=i&icon_title=t"; the values are joined as they are.
                bundle.putString("Bmgurl", mainUser.getStatus() + "&icon_img=" + PlatformContext.getInstance().appnextAd.getImageURL()
                        + "&icon_title=" + PlatformContext.getInstance().appnextAd.getAdTitle());
            } else {
                bundle.putString("Bmgurl", mainUser.getStatus());
            }

            bundle.putString("Bmgno", mainUser.getTitle());
            // Type 1 sends oppoappuserno, while type 2 sends "Challengeid" in the same place; the
            // other extras match.
            bundle.putString("Oppoappuserno", oppoappuserno);
            bundle.putString("Gamescore", pascore);
            intent.putExtras(bundle);
            PAMainActivity.instance.startActivityForResult(intent, 102);
        } else if (type == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("Orientation", mainUser.getDescription());

            if (adsAvailable) {
                bundle.putString("Bmgurl", mainUser.getStatus() + "&icon_img=" + PlatformContext.getInstance().appnextAd.getImageURL()
                        + "&icon_title=" + PlatformContext.getInstance().appnextAd.getAdTitle());
            } else {
                bundle.putString("Bmgurl", mainUser.getStatus());
            }

            bundle.putString("Bmgno", mainUser.getTitle());
            bundle.putString("Challengeid", challengeid);
            bundle.putString("Gamescore", pascore);
            intent.putExtras(bundle);
            PAMainActivity.instance.startActivityForResult(intent, 103);
        }
    }
}
