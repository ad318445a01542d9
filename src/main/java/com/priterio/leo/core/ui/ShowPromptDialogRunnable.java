/*
 * Shows a welcome dialog on the main thread when an event tap needs login but the user isn't
 * logged in, using the event dialog's context.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.TypefaceApplier;

class ShowPromptDialogRunnable implements Runnable
{
    ShowPromptDialogRunnable(EventTouchListener eventTouchListener) 
    {
    	owner = eventTouchListener;
    }
    
    final EventTouchListener owner;

	@Override
    public void run()
    {
    	// Reaches the event dialog's context through the touch listener's owner; setup runs before
    	// signedUp is set and fonts applied, then it is shown.
    	WelcomeDialog d = new WelcomeDialog(owner.owner.context);
    	d.setup();
		d.signedUp = true;
		TypefaceApplier.applyFonts(d.getWindow().getDecorView());
    	d.show();    		        		    		
    }
}
