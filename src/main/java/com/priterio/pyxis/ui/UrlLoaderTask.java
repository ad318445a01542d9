package com.priterio.pyxis.ui;

import android.text.TextUtils;

import com.priterio.pyxis.Logger;

/**
 * Runnable for the play activity. An empty or null url submits the advergame score. Otherwise the
 * url is loaded into the web view and logged.
 */
class UrlLoaderTask implements Runnable {
  final PAPlayBmgActivity activity;

  UrlLoaderTask(PAPlayBmgActivity activity) {
   this.activity=activity;
  }

  @Override
  public void run() {
   if(TextUtils.isEmpty(activity.url)) {
    activity.submitScoreAdvergame();
   } else {
    activity.webView.loadUrl(activity.url);
    Logger.logTagged("BGM URL", activity.url);
   }
  }
 }
