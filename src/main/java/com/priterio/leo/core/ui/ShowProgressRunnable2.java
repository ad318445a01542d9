package com.priterio.leo.core.ui;

import android.app.ProgressDialog;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;

//runnable for progress dailog show
class ShowProgressRunnable2 implements Runnable {
       	final DashboardView owner;
       	
       	ShowProgressRunnable2(DashboardView frien) {
       		owner= frien;
       	}
       	public void run() {
       		try {      		
       			 // A dialog that is already showing is left alone and no second timer is posted.
       			 // Each show or creation schedules its hide 15000 ms (15 seconds) later.
       			 if (owner.progressDialog != null) {  		   
     	    		   if (!owner.progressDialog.isShowing()) {
      	    			  owner.progressDialog.show();
      	    			   PAManagerCore.getInstance().mainHandler.postDelayed(new RefreshRunnable(this), 15000L);
      	    		   }
      	    	   } else {
      	    		   // On first use, the dialog is created and given the custom progress layout.
      	    		   owner.progressDialog = ProgressDialog.show(owner.mainActivity, "", "", true);
      	    	       owner.progressDialog.setContentView(R.layout.pa_progress_dialog);  
      	    	       PAManagerCore.getInstance().mainHandler.postDelayed(new RefreshRunnable2(this), 15000L);
                       }
       		 } catch (Exception e) { }    		
       	}    
       }
