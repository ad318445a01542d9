/*
 * Decides whether to show the event dialog and fills it with video or text content. When showEvent
 * is true, the dialog is suppressed if the event status is "1" and the stored ad-show date equals
 * today; when showEvent is false, it shows whenever there is content. Event type "1" loads the
 * content as a video; any other type loads it as text with a title and action hyperlink. The
 * dialog is kept on core.adapter, and any exception ends the run silently.
 */
package com.priterio.leo.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.core.ui.EventDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ShowEventDialogRunnable implements Runnable {
    final PAManagerCore core;
    private final boolean showEvent;
    private final String message;
    private final Context context;
    private final String title;
    private final String actionText;

    /**
     * The third argument becomes the dialog content (the message field), the fifth the hyperlink
     * title, and the sixth the hyperlink action text.
     */
    ShowEventDialogRunnable(PAManagerCore pCore, boolean showFromSplash, String videoList,
            Context pContext, String message, String actionText) {
        this.core = pCore;
        this.showEvent = showFromSplash;
        this.message = videoList;
        this.context = pContext;
        this.title = message;
        this.actionText = actionText;
    }

    @Override
    public void run() {
        try {

            String typeVideo = "";
            boolean isShowEvent = true;
            // Any failure here, such as a null status, keeps the values set
            // so far.
            try {
                String str_date_show_ads = PAManagerCore
                        .getInstance().sessionManager.getDateShowAds();
                // the event is shown only once a day
                if (str_date_show_ads != null && str_date_show_ads.trim().length() > 0) {
                    if (PAManagerCore.getInstance().gameInfo != null
                            && PAManagerCore.getInstance().gameInfo.eventInfo != null) {
                        if (PAManagerCore.getInstance().gameInfo
                                .getEventStatus().trim()
                                .equalsIgnoreCase("1")) {
                            Date currentDate = Calendar.getInstance()
                                    .getTime();
                            SimpleDateFormat df = new SimpleDateFormat(
                                    "yyyyMMdd");
                            // Today is formatted as yyyyMMdd, so the stored value must use the
                            // same eight-digit form for the match to suppress the event.
                            String strCurentDate = df
                                    .format(currentDate);
                            if (str_date_show_ads
                                    .equalsIgnoreCase(strCurentDate)) {
                                isShowEvent = false;
                            }
                        }
                    }
                }

                // The event type is read only when the event status is "1"; otherwise typeVideo
                // stays "" and the content is loaded as text.
                if (PAManagerCore.getInstance().gameInfo != null
                        && PAManagerCore.getInstance().gameInfo.eventInfo != null) {
                    if (PAManagerCore.getInstance().gameInfo
                            .getEventStatus().trim()
                            .equalsIgnoreCase("1")) {
                        typeVideo = PAManagerCore
                                .getInstance().gameInfo.eventInfo
                                .getEventType();
                    }
                }

            } catch (Exception e) {
            }
            Logger.print("Sam - PAManagerCore - showEventDialog - showEvent="
                    + isShowEvent);
            // This equals !showEvent || isShowEvent, so with showEvent false the date check has no
            // effect.
            if (!showEvent || (showEvent && isShowEvent)) {
                // Null or empty content shows nothing, even when the date check allows the dialog.
                if (message != null && message.length() > 0) {
                    core.adapter = new EventDialog(context, showEvent);
                    core.adapter.getWindow().setBackgroundDrawable(
                            new ColorDrawable(0));

                    if (typeVideo.equalsIgnoreCase("1")) {
                        core.adapter.loadVideo(message);
                    } else {
                        core.adapter.loadContent(message);
                        core.adapter.setHyperlink(title, actionText);
                    }

                    core.adapter.setCancelable(true);
                    core.adapter.show();
                }
            }
        } catch (Exception e) {
        }
    }

}
