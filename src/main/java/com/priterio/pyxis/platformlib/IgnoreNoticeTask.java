/*
 * A Runnable that sends an "ignore" request for one notice id through
 * PlatformContext.sendPaRequest, with NoticeCallback handling the reply.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;

class IgnoreNoticeTask implements Runnable {
	final PlatformContext owner;
	private final String helpId;
	private final Task listener;
	
	IgnoreNoticeTask(PlatformContext s, String helpStr, Task task) {
		owner = s;
		helpId = helpStr;
		listener = task;
	}
	
	@Override
	public void run() {
		owner.sendPaRequest(
				new NoticeCallback(this, listener, helpId),
				"ignore", helpId, "");
	}
}
