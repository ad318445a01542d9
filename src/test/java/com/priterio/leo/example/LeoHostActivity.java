package com.priterio.leo.example;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.priterio.leo.core.PAManagerCore;

/**
 * The README's example: a game's activity that opens leo's Pocket Arena, as a game would, with
 * its Facebook (the game's own app id), and is called back (resumeToGame) when the player leaves it.
 */
public class LeoHostActivity extends Activity {

	boolean backInGame = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PAManagerCore.getInstance().facebook = new Facebook("100200300400500");
		PAManagerCore.getInstance().setResumeToGame(new Runnable() {
			public void run() {
				backInGame = true;
			}
		});
		PAManagerCore.getInstance().showPocketArenaMenu(this);
	}
}
