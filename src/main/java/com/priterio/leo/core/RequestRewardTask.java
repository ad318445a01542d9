/*
 * Requests a reward through the JavaScript interface, parses the XML reply into its response
 * field, and then posts its successTask to the interface's handler.
 */
package com.priterio.leo.core;

import android.util.Log;

class RequestRewardTask implements Runnable {

	final PADRewardJavaScriptInterface rewardInterface;
	
	RequestRewardTask(PADRewardJavaScriptInterface rwInterface) {
		rewardInterface = rwInterface;
	}
	
	@Override
	public void run() {
		String res = rewardInterface.requestReward();
		Log.d("RESULT", res);
		rewardInterface.response = XmlResponseParser.parseReturnResponse(res);
		// Posted only after response is set, so successTask reads the parsed reply.
		rewardInterface.handler.post(rewardInterface.successTask);
	}
		
}
