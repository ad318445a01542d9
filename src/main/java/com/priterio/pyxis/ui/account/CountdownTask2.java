package com.priterio.pyxis.ui.account;

class CountdownTask2 implements Runnable
   {
	final UiThreadTimerTask owner;
	/**
	 * Shows the remaining time as hours : minutes : seconds and counts it down by one.
	 * 
	 */
	CountdownTask2(UiThreadTimerTask task)
        {
        owner = task;
        }
    
	@Override
	public void run()
	   {
    	// Stops once the value falls below zero, so 0 is the last value shown.
    	if (owner.owner.resetTimeMillis >= 0) {
    		// The value is treated as seconds despite its name. Example: 3725 gives 1 : 2 : 5.
    		int sec = (int)(owner.owner.resetTimeMillis % 60);
    		
    		int rem = (int)(owner.owner.resetTimeMillis / 60);
            int hour = rem / 60;
            int min = rem % 60;
    		// Fields are not zero-padded, so 5 seconds shows as 5.
    		owner.owner.eventTimeText.setText(new StringBuilder(String.valueOf(hour)).append(" : ").append(min).append(" : ").append(sec).toString());
    		owner.owner.resetTimeMillis -= 1;
    	}
	   }
   }
