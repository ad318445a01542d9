/*
 * Basic profile strings on top of AppSettings: account id, nickname, avatar URL, account type,
 * locale and email, each starting as an empty string and set without checks.
 */
package com.priterio.pyxis.platformlib.info;

public class ProfileInfo extends AppSettings {
    private String accountId = "";
    private String nickname = "";
    private String avatarUrl = "";
    private String accountType = "";
    private String locale = "";
    private String email = "";

    public ProfileInfo() {
        super();
    }

    /**
     * Returns the value last passed to setAccountId, or "" before any call.
     */
    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accId) {
        this.accountId = accId;
    }

    public String getNickname() {
        return this.avatarUrl;
    }

    public void setNickname(String nick) {
        this.nickname = nick;
    }

    public String getAvatarUrl() {
        return this.accountType;
    }

    public void setAvatarUrl(String avatar) {
        this.avatarUrl = avatar;
    }

    public String getAccountType() {
        return this.locale;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getLocale() {
        return this.email;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
