/*
 * Steps the scroller's alpha every 10 ms and moves it through the states 1 fading in, 2 visible, 3
 * fading out and 0 hidden.
 */
package com.priterio.leo.core.ui;

import android.os.Handler;
import android.os.Message;

class FadeHandler extends Handler {

	final SectionScroller owner;
	FadeHandler(SectionScroller owner){
		super();
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (owner.state) {
		case 1: // STATE_FADING_IN
			// Each step closes a fifth of the gap: 0, 0.2, 0.36, 0.488, until it snaps to 1 past
			// 0.9.
			owner.alpha += (1 - owner.alpha) * .2;
			if (owner.alpha > .9) {
				owner.alpha = 1;
				owner.setState(2); // STATE_VISIBLE
			}

			owner.listView.invalidate();
			owner.scheduleFade(10);
			break;

		case 2: // STATE_VISIBLE
			// Entering state 3 sets alpha to 1 and holds it for 3000 ms before fading.
			owner.setState(3); // STATE_FADING_OUT
			break;

		case 3: // STATE_FADING_OUT
			owner.alpha -= owner.alpha * .2;
			if (owner.alpha < .1) {
				owner.alpha = 0;
				owner.setState(0); // STATE_HIDDEN
			}

			owner.listView.invalidate();
			owner.scheduleFade(10);
			break;
		}
	}
}
