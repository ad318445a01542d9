/*
 * Runnable that fetches the profile for the session's user id and copies the name, sex, birthday
 * and photo onto the ApiManager session. It then reports the session as JSON to the dialog's
 * listener with flag 1. On any exception it reports flag 2 with a "Login VK error" response
 * instead.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.platformlib.social.ApiManager;
import com.perm.kate.api.User;

import java.util.ArrayList;

class VkProfileFetchTask implements Runnable {
    final VkAuthDialog owner;

    VkProfileFetchTask(VkAuthDialog vkAuthActivity) {
        this.owner = vkAuthActivity;
    }

    @Override
    public void run() {
        ArrayList<Long> uids = new ArrayList();
        uids.add(Long.valueOf(ApiManager.getInstance().session.getUserId()));
        try {
            // Only the session's own id is requested, with sex, birth date and a photo among the
            // fields.
            for (User u : ApiManager.getInstance().api.getProfiles(uids, null, "sex, bdate , photo_100", "nom", null, null)) {
                ApiManager.getInstance().session.setFirstName(u.first_name);
                ApiManager.getInstance().session.setLastName(u.last_name);
                // invertCode swaps 0 and 2, so a profile sex of 2 is stored as 0, and 0 is stored
                // as 2.
                ApiManager.getInstance().session.setSex(this.owner.invertCode(u.sex.intValue()));
                if (u.birthdate != null) {
                    // Reorders a dotted day.month.year date into year-month-day
                    String[] birthdate = u.birthdate.split("[.]");
                    if (birthdate != null && birthdate.length == 3) {
                        // For example, "5.3.1990" becomes "1990-3-5". A date without exactly three
                        // parts, such as "5.3", is stored unchanged.
                        u.birthdate = new StringBuilder(String.valueOf(birthdate[2])).append("-").append(birthdate[1]).append("-").append(birthdate[0]).toString();
                    }
                }
                ApiManager.getInstance().session.setBirthday(u.birthdate);
                ApiManager.getInstance().session.setPhoto(u.photo_medium_rec);
            }
            // Success is reported even when getProfiles returns no users; the session then keeps
            // the values set in the dialog.
            this.owner.listener.onResult(1, ApiManager.getInstance().session.toJson());
        } catch (Exception e) {
            this.owner.listener.onResult(2, JsonResults.buildResponse(2, "Login VK error"));
        }
    }
}
