/*
 * Closes the event dialog's loading spinner when run on the main handler, doing nothing if the
 * spinner was never created or is already hidden.
 */
package com.priterio.leo.core.ui;

class DismissProgressRunnable implements Runnable
{
    DismissProgressRunnable(EventDialog dlg) 
    {
    	owner = dlg;
    }
    
    final EventDialog owner;

    public void run()
    {
    	try
    	{
        	if(owner.progressDialog != null && owner.progressDialog.isShowing())
        	{
        		try
        		{
        			owner.progressDialog.dismiss();
        		}
        		catch(Exception e)
        		{
        			// If dismiss throws, cancel is tried instead; any error from either is
        			// swallowed by the outer catch.
        			owner.progressDialog.cancel();
        		}
        	}
    	}
    	catch (Exception e)
		{
		}
    }
}
