/*
 * Turns a tap on the event WebView into a dismissal of EventDialog2, then runs the action that the
 * dialog's closeType selects.
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

class EventDialogTouchListener implements View.OnTouchListener {
	final EventDialog2 dialog;

	EventDialogTouchListener(EventDialog2 aDialog) {
		dialog= aDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// On ACTION_DOWN the flag is set and the start point is recorded; a later move of more
			// than 10 px on either axis clears the flag.
			dialog.touchMoved= true;
			dialog.touchX= (int) event.getX();
			dialog.touchY= (int) event.getY();	
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			int deltaX= Math.abs((int) event.getX() - dialog.touchX);
			int deltaY= Math.abs((int) event.getY() - dialog.touchY);
			// For example, a touch from (100,100) to (105,108) is still a tap, but a touch to
			// (100,115) is not.
			if (deltaX > 10 || deltaY > 10)
			{
				dialog.touchMoved= false;
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// Returns true only when the dialog was dismissed; every other event returns false, so
			// the WebView can still scroll.
			if (dialog.touchMoved)
			{
				dialog.touchMoved= false;

				dialog.self.dismiss();

				// "1" starts a random-opponent game, "2" shows the dashboard and selects its menu
				// section, and any other value just closes the dialog.
				if (dialog.closeType.equalsIgnoreCase("1"))
				{
					dialog.activity.startRandomOpponentGame();
				}
				else if (dialog.closeType.equalsIgnoreCase("2"))
				{
					dialog.activity.showDashboard();
					dialog.activity.topBar.selectSection(MainMenuView.MenuSection.DASHBOARD);										
				}

				return true;
			}				
		}

		return false;
	}
}
