/*
 * A Runnable that submits a finished game's result. It sends code 201 with no payload, then queues
 * a timed request through PALib carrying the current user number, competeno, both start times,
 * mygamenickname and oppoappuserno. GameResultCallback receives the reply, sends the matching 202
 * and updates the cached lists.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class RequestTask implements Runnable {
	final PlatformContext owner;
	private final String competeno;
	private final long start1sttime;
	private final long start2ndtime;
	private final int mygamenickname;
	private final String oppoappuserno;
	private final Task listener;
	
	RequestTask(PlatformContext owner, String competeno, long start1sttime, long start2ndtime,
			int mygamenickname, String oppoappuserno, Task listener) {
		this.owner = owner;
		this.competeno = competeno;
		this.start1sttime = start1sttime;
		this.start2ndtime = start2ndtime;
		this.mygamenickname = mygamenickname;
		this.oppoappuserno = oppoappuserno;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		owner.resultSender.send(201, (JSONObject) null);
		PALib.sendQueuedTimedRequest(new GameResultCallback(this, listener, competeno), StorageUtil.getUserNo(), competeno, start1sttime,
				start2ndtime, mygamenickname, oppoappuserno);
	}
}
