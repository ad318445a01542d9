/*
 * Runnable that ends a play session. It resets the page's isFinished flag and stops its interval
 * timer through a javascript URL, then returns an OK result intent carrying scores and play time
 * and finishes the activity. Any exception is swallowed, so the activity may stay open.
 */
package com.priterio.pyxis.ui;

import android.app.Activity;
import android.content.Intent;

class ResultIntentTask implements Runnable {
  final PAPlayBmgActivity activity;

  ResultIntentTask(PAPlayBmgActivity activity) {
   this.activity=activity;
  }

  @Override
  public void run() {
   try {
    activity.webView.loadUrl("javascript:localStorage.setItem('isFinished','0');"+"clearInterval(xInterval);");

    // A positive in-play score becomes the ad score when no ad score was recorded, and
    // scorePlaying is cleared.
    if(activity.adScore<=0 && activity.scorePlaying>0) {
     activity.adScore=activity.scorePlaying;
     activity.scorePlaying=0;
    }

    // Elapsed milliseconds are truncated to whole seconds; a start 95400 ms earlier gives Playtime
    // 95.
    int finishTime=(int)(System.currentTimeMillis()-activity.startTime);
    finishTime/=1000;

    Intent returnIntent=new Intent();
    // Opponent and challenge ids are added only when non-empty; the remaining extras are always
    // sent.
    if(activity.oppouserno!=null&&activity.oppouserno.length()>0) {
     returnIntent.putExtra("Oppoappuserno",activity.oppouserno);
    }

    if(activity.challengeid!=null&&activity.challengeid.length()>0) {
     returnIntent.putExtra("Challengeid",activity.challengeid);
    }

    returnIntent.putExtra("Gamescore",activity.pascore);
    returnIntent.putExtra("Adscore",String.valueOf(activity.adScore));
    returnIntent.putExtra("Bmgno",activity.bmgno);
    returnIntent.putExtra("Playtime",String.valueOf(finishTime)); //total time in seconds

    activity.setResult(Activity.RESULT_OK,returnIntent);
    activity.finish();
   } catch(Exception e) {
   }
  }
 }
