/*
 * Turns a tap on the event WebView into the event's configured action: start a game, open the main
 * activity, show a menu or a login prompt, or just close. On finger-up with an enabled event whose
 * touch is not disabled, it saves the checked date and then branches on the action flags.
 */
package com.priterio.leo.core.ui;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

class EventTouchListener implements View.OnTouchListener
{
    EventTouchListener(EventDialog dlg) 
    {
    	owner = dlg;
    }
    
    final EventDialog owner;

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		try
		{
			// Only ACTION_UP acts, so one tap triggers a single action rather than one per motion
			// event.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if(PAManagerCore.getInstance().gameInfo != null && PAManagerCore.getInstance().gameInfo.eventInfo!= null && PAManagerCore.getInstance().gameInfo.getEventEnabled().trim().equalsIgnoreCase("1") && PAManagerCore.getInstance().gameInfo.eventInfo.getTouchDisabled().equalsIgnoreCase("1") == false)
				{
					owner.saveCheckedDate();

					// Enabled actions: type "1" either starts a game or goes through login, type
					// "2" opens the menu, and any other type leaves the dialog open.
					if(PAManagerCore.getInstance().gameInfo.eventInfo.getActionEnabled().trim().equalsIgnoreCase("1") == true)
					{
						if(PAManagerCore.getInstance().gameInfo.eventInfo.getActionType().equalsIgnoreCase("1") == true)
						{
							if(owner.needsLogin == true)
							{
								// When login is needed and the user isn't logged in, the prompt is
								// posted to the main handler and the event dialog stays open.
								if(!PAManagerCore.getInstance().sessionManager.isLoggedIn())
								{
									PAManagerCore.getInstance().mainHandler.post(new ShowPromptDialogRunnable(this));
								}
								else
								{
									Intent intent = new Intent(owner.context, PAMainActivity.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									// Sets the screen-open type to "12" before the main activity
									// is brought to the front.
									PAManagerCore.getInstance().screenOpenType = String.valueOf(12);
									owner.context.startActivity(intent);
									owner.dialog.dismiss();
								}
							}
							else
							{
								PAMainActivity.getInstance().startRandomOpponentGame();
								owner.dialog.dismiss();
							}
						}
						else if(PAManagerCore.getInstance().gameInfo.eventInfo.getActionType().equalsIgnoreCase("2") == true)
						{
							PAManagerCore.getInstance().showPocketArenaMenu(owner.context);
							owner.dialog.dismiss();
						}
					}
					else
					{
						// With actions disabled, type "1" still starts a game, and the dialog
						// closes for every type.
						if(PAManagerCore.getInstance().gameInfo.eventInfo.getActionType().equalsIgnoreCase("1") == true)
						{
							PAMainActivity.getInstance().startRandomOpponentGame();
						}
						owner.dialog.dismiss();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure, such as a null flag string, is logged, so the touch still falls
			// through.
			Log.e("EventTouchListener", "Failed to handle event touch", e);
		}
		// Returning false leaves the event unconsumed, so the WebView still gets its own touch
		// handling.
		return false;
	}
}
