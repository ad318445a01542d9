/*
 * Runnable that dismisses the host DashboardView's progress dialog when it exists and is showing,
 * swallowing any exception.
 */
package com.priterio.leo.core.ui;

class DialogDismissTask implements Runnable{
	final DashboardView host;

	DialogDismissTask(DashboardView host) {
		this.host = host;
	}

	@Override
	public void run() {
	
		try{
			
			if(host.progressDialog!=null && host.progressDialog.isShowing())
				host.progressDialog.dismiss();
			
		}catch(Exception e){}
	}
	
}
