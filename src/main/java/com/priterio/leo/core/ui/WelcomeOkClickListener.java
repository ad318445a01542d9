/*
 * OK handler for the welcome dialog. It saves the welcome status, dismisses the dialog and any
 * adapter the core holds, then branches on the dialog's signedUp flag.
 */
package com.priterio.leo.core.ui;

import android.content.Intent;
import android.view.View;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

class WelcomeOkClickListener implements android.view.View.OnClickListener {
    final WelcomeDialog owner;

    WelcomeOkClickListener(WelcomeDialog dialog)
    {
        owner = dialog;
    }
    
    public void onClick(View v)
    {
        // Saving first means the status is stored even if a later step throws.
        PAManagerCore.getInstance().sessionManager.saveWelcomeStatus();
        owner.self.dismiss();
        if(PAManagerCore.getInstance().adapter != null){
            PAManagerCore.getInstance().adapter.dismiss();
        }
        
        Intent intent;
    	// For a signed-up user, the main activity is brought to the front with REORDER_TO_FRONT,
    	// and screenOpenType is set to "12" before the activity starts.
    	if(owner.signedUp){
    		intent = new Intent(owner.context,PAMainActivity.class);
    		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PAManagerCore.getInstance().screenOpenType = String.valueOf(12);
    		owner.context.startActivity(intent);
    	} else {
            // Otherwise the opponent screen is refreshed. An event dialog with the ad's name,
            // image and URL is shown only when the trimmed game type is "1", the trimmed ad type
            // is "2" and the activity's screen type is 1.
            PAMainActivity.getInstance().refreshOpponentScreen();
            if(PAManagerCore.getInstance().gameInfo!=null &&
                    PAManagerCore.getInstance().gameInfo.adverGame!=null &&
                    PAManagerCore.getInstance().gameInfo.getType().trim().equalsIgnoreCase("1") &&
                    PAManagerCore.getInstance().gameInfo.adverGame.getAdType().trim().equalsIgnoreCase("2"))
            {
                if(PAMainActivity.getInstance().getScreenType()==1) {
                    String strMesber=PAManagerCore.getInstance().gameInfo.adverGame.getAdName();
                    PAManagerCore.getInstance().showEventDialog(PAMainActivity.getInstance(), strMesber, PAManagerCore.getInstance().gameInfo.adverGame.getAdImage(), PAManagerCore.getInstance().gameInfo.adverGame.getAdUrl(), true);
                }
            }
    	}
    }
}
