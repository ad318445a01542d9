package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.ResultInfo;

import org.junit.Test;

/**
 * Achievements from the side menu: the level that the player's wins on the server reach, and,
 * behind "how to get more", the wins each level needs (highest first) and the medals.
 */
public class AchievementsJobTest extends LeoExampleTest {

	@Test
	public void sixWinsShowLevelOneAndTheWinsEachLevelNeeds() throws Exception {
		ResultInfo me = player("achiever");
		ResultInfo rival = player("achiever-rival");
		for (int i = 0; i < 6; i++)
			win(me, rival);
		savedAccount(me);
		openExample();

		leo.findViewById(R.id.pa_btn_achievements_menu).performClick();
		TextView wins = (TextView) leo.findViewById(R.id.pa_achievement_txt_your_wins_score);
		waitUntil(() -> wins.getText().length() > 0);
		assertEquals("6", wins.getText().toString());
		assertEquals("Your level: Level 1", text(R.id.pa_achievements_txt_your_level));
		assertEquals("4 more wins to reach the next level", text(R.id.pa_achievement_txt_need_wins));
		assertEquals("6", text(R.id.pa_achievements_txt_award_score_gold));

		leo.findViewById(R.id.pa_achievement_btn_next_arrow).performClick();
		TextView first = (TextView) leo.findViewById(R.id.pa_achievements_txt_get_1);
		waitUntil(() -> first.getText().length() > 0);
		assertEquals("Level 10", text(R.id.pa_achievements_txt_1));
		assertEquals("50 total wins", first.getText().toString());
		assertEquals("5 total wins", text(R.id.pa_achievements_txt_get_10));
		assertEquals("Gold medal: win a challenge", text(R.id.pa_achievements_txt_13));
		assertEquals("1 wins to get", text(R.id.pa_achievements_txt_get_13));
	}

	/** The rival challenges the player, who answers with a higher score. */
	static void win(ResultInfo me, ResultInfo rival) throws Exception {
		PocketArenaApi.challengeFriend(10, 0, me.getUserId(), rival.getUserId(), rival.getPassword(), "");
		String compete = "";
		for (PANotifyItemData n : PocketArenaApi.getNotifyList(me.getUserId(), me.getPassword(), 1).items)
			if (compete.isEmpty() && n.getCompeteNo().length() > 0 && n.getCompeteType().equals("0"))
				compete = n.getCompeteNo();
		PocketArenaApi.acceptChallenge(20, 0, compete, me.getUserId(), me.getPassword(), "");
	}

	String text(int id) {
		return ((TextView) leo.findViewById(id)).getText().toString();
	}
}
