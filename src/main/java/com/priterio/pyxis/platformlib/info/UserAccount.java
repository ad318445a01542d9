/*
 * A singleton facade over the signed-in user's account, nickname, image URL, account type and
 * locale. Each setter updates a static field and writes the same value to PreferenceStore. Each
 * getter returns the field and reloads it from preferences when it is empty, so values survive a
 * restart. toJson builds a JSON object from the four profile fields.
 */
package com.priterio.pyxis.platformlib.info;

import android.text.TextUtils;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import org.json.JSONObject;

public class UserAccount {
    /**
     * The fields are static, so they are shared process-wide. getInstance creates the instance
     * lazily and without locking.
     */
    private static UserAccount instance = null;
    private static String account = "";
    private static String nickname = "";
    private static String imageUrl = "";
    private static String accountType = "";
    private static int loginMode = 0;
    private static String locale = "";

    private UserAccount() {
        super();
    }

    public static UserAccount getInstance() {
        if (null == instance) {
            instance = new UserAccount();
        }

        return instance;
    }

    /**
     * Only setAccount and getAccount are synchronized; the other accessors are not.
     */
    public synchronized final void setAccount(String account) {
        this.account = account;
        PreferenceStore.putString("USER_ACCOUNT", account);
    }

    public synchronized final String getAccount() {
        if (TextUtils.isEmpty(account)) {
            // If the stored value is empty too, the field stays empty and the next call reads
            // preferences again.
            account = PreferenceStore.getStringOrNull("USER_ACCOUNT");
        }
        return account;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
        PreferenceStore.putString("USER_ACCTYPE", accountType);
    }

    public final String getAccountType() {
        if (TextUtils.isEmpty(accountType)) {
            accountType = PreferenceStore.getStringOrNull("USER_ACCTYPE");
        }
        return accountType;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
        PreferenceStore.putString("USER_NICK", nickname);
    }

    public final String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            nickname = PreferenceStore.getStringOrNull("USER_NICK");
        }
        return nickname;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        PreferenceStore.putString("USER_IMG", imageUrl);
    }

    public final String getImageUrl() {
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = PreferenceStore.getStringOrNull("USER_IMG");
        }
        return imageUrl;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
        PreferenceStore.putString("LOCALE", locale);
    }

    /**
     * Falls back to "system" when neither the field nor the preference has a value. The fallback
     * is kept in the field but is not written to preferences.
     */
    public final String getLocale() {
        if (TextUtils.isEmpty(locale)) {
            locale = PreferenceStore.getStringOrNull("LOCALE");
        }
        if (TextUtils.isEmpty(locale)) {
            locale = "system";
        }
        return locale;
    }

    public JSONObject toJson() {

        // Reads the static fields directly rather than through the getters, so a value not yet
        // reloaded from preferences appears as empty, and a null field becomes the text null
        // inside quotes.
        String jsonObj1 = "{" +
                "\"useraccount\":\"" + account + "\"," +
                "\"userNick\":\"" + nickname + "\"," +
                "\"userImg\":\"" + imageUrl + "\"," +
                "\"accounttype\":\"" + accountType + "\"" +
                '}';
        JSONObject jsonObj = JsonResults.parseJson(jsonObj1);
        return jsonObj;
    }

}
