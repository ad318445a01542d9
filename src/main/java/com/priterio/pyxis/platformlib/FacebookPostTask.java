package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

/**
 * Posts to Facebook through the platform server, adding the user's session and device details to
 * the post fields.
 */
class FacebookPostTask implements Runnable {

    final PlatformContext owner;
    private final String appId;
    private final String title;
    private final String message;
    private final String link;
    private final String name;
    private final String caption;
    private final String description;
    private final String imageUrl;
    private final String actionUrl;
    private final Task resultHandler;

    FacebookPostTask(final PlatformContext owner, final String appId, final String title, final String message,
                     final String link, final String name, final String caption, final String description,
                     final String imageUrl, final String actionUrl, final Task resultHandler) {
        this.owner = owner;
        this.appId = appId;
        this.title = title;
        this.message = message;
        this.link = link;
        this.name = name;
        this.caption = caption;
        this.description = description;
        this.imageUrl = imageUrl;
        this.actionUrl = actionUrl;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        // Progress is shown here; AuthResultCallback receives the response.
        owner.uiCallback.onResult(201, (JSONObject) null);
        // The post's own appId differs from owner.appId, the platform app id; the name value is
        // sent twice.
        PALib.sendSignupRequest(new AuthResultCallback(this, this.resultHandler),
                owner.getDeviceInfo().getDeviceId(), owner.appId, "",
                this.appId, this.title, this.message, this.link, this.name, this.name, "",
                this.caption, this.description, this.imageUrl.replace("http://graph.facebook.com/",
                        "https://graph.facebook.com/"), "0", owner.getDeviceInfo().getOsVersion(),
                owner.getDeviceInfo().getMacAddress2(), owner.getDeviceInfo().getMobileCountryCode() + "",
                owner.getDeviceInfo().getMobileNetworkCode() + "", owner.getDeviceInfo().getManufacturer(),
                owner.getDeviceInfo().getModel(), owner.getDeviceInfo().getScreenWidth() + "",
                owner.getDeviceInfo().getScreenHeight() + "", owner.getDeviceInfo().getCountryCode(),
                "0", actionUrl, owner.getLanguage());
    }
}
