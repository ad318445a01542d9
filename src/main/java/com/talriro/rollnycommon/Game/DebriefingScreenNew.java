package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

/**
 * The score card over the finished ride. The score counts up, then the medals earned come one by
 * one, then the high score mark. A tap while this runs shows it all at once; after that a tap goes
 * on (event 0) and the back button goes to the map (event 1).
 */
public class DebriefingScreenNew
{
	public static final int EVENT_CONTINUE = 0;
	public static final int EVENT_TO_MAP = 1;

	private static final int MAX_MEDALS = 5;
	private static final int SCORE_COUNT_TIME = 1000;
	private static final int MEDAL_TIME = 300;
	private static final int END_TIME = SCORE_COUNT_TIME + MAX_MEDALS * MEDAL_TIME;

	private static int smMedals;
	private static int smScore;
	private static boolean smIsHighscore;
	private static boolean smIsRace;
	/** 0 draw, 1 won, 2 lost (or a ride that was no race). */
	private static int smResult;
	private static boolean smIsMultiplayer;

	private static int smTimer;
	private static MenusSimpleButton smContinueButton;
	private static MenusSimpleButton smBackButton;
	private static CharArrayString smScoreText = new CharArrayString(20);

	public static void init()
	{
		updateTexts();
		reset();
	}

	/** Builds the buttons again with the pictures of the selected language. */
	public static void updateTexts()
	{
		smContinueButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(101));
		smContinueButton.setEvent(EVENT_CONTINUE);
		smContinueButton.setX(Toolkit.getScreenWidth() >> 1);
		smContinueButton.setY(Toolkit.getScreenHeight() - 30);
		// Any tap goes on, save one on the back button.
		smContinueButton.setHitArea(-smContinueButton.getX(), -smContinueButton.getY(), Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

		smBackButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		smBackButton.setEvent(EVENT_TO_MAP);
		smBackButton.setX(10 + (smBackButton.getWidth() >> 1));
		smBackButton.setY(Toolkit.getScreenHeight() - 30);
	}

	/** Starts the card's show again from the beginning. */
	public static void reset()
	{
		smTimer = 0;
		if (smContinueButton != null)
		{
			smContinueButton.reset();
			smBackButton.reset();
		}
	}

	/**
	 * @param medals the medals of the ride (0..5)
	 * @param score the ride's score; in a race, the ms the player finished ahead of the ghost
	 * @param isHighscore whether the score beat the track's best
	 * @param isRace whether the ride was a race
	 * @param result 0 draw, 1 won, 2 lost (or not a race)
	 */
	public static void setup(int medals, int score, boolean isHighscore, boolean isRace, int result)
	{
		setup(medals, score, isHighscore, isRace, result, false);
	}

	public static void setup(int medals, int score, boolean isHighscore, boolean isRace, int result, boolean isMultiplayer)
	{
		smMedals = Math.max(0, Math.min(MAX_MEDALS, medals));
		smScore = score;
		smIsHighscore = isHighscore;
		smIsRace = isRace;
		smResult = result;
		smIsMultiplayer = isMultiplayer;
		reset();
	}

	/** The localized picture that heads the card. */
	static int getHeadline()
	{
		if (smIsRace)
		{
			return smResult == 1 ? 89 : (smResult == 0 ? 90 : 87);
		}
		if (smMedals == MAX_MEDALS)
		{
			return 82;
		}
		if (smMedals >= 3)
		{
			return 84;
		}
		return smMedals > 0 ? 83 : 88;
	}

	/** The medals shown so far: one more each MEDAL_TIME after the score has counted up. */
	static int getShownMedals()
	{
		if (smIsRace || smTimer < SCORE_COUNT_TIME)
		{
			return 0;
		}
		return Math.min(smMedals, (smTimer - SCORE_COUNT_TIME) / MEDAL_TIME + 1);
	}

	/**
	 * Whether the card shows the high score mark: a race's best time is kept only when the race
	 * is won, and a multiplayer race keeps none.
	 */
	static boolean showsHighscore()
	{
		return smIsHighscore && !smIsMultiplayer && (!smIsRace || smResult == 1);
	}

	private static boolean isShowDone()
	{
		return smTimer >= END_TIME;
	}

	/** @return EVENT_CONTINUE, EVENT_TO_MAP or -1 */
	public static int logicUpdate(int ms)
	{
		int medals = getShownMedals();
		smTimer = Math.min(END_TIME, smTimer + ms);
		if (getShownMedals() > medals)
		{
			SoundsPlayer.getInstance().playSoundEffect(268, 1);
		}
		int back = smBackButton.update(ms);
		int next = smContinueButton.update(ms);
		return back != -1 ? back : next;
	}

	public static void pointerEventOccurred(int x, int y, int type)
	{
		if (!isShowDone())
		{
			if (type == 1)
			{
				smTimer = END_TIME;
			}
			return;
		}
		smBackButton.pointerEvent(x, y, type);
		smContinueButton.pointerEvent(x, y, type);
	}

	public static void doDraw(Graphics g)
	{
		int centerX = Toolkit.getScreenWidth() >> 1;
		DCLoop3D.drawBackgroundRect();
		ResourceManager.getAnimation(36).draw(g, centerX, Toolkit.getScreenHeight() >> 1);
		ResourceManager.getLocalizedAnimation(getHeadline()).draw(g, centerX, 60);

		if (!smIsMultiplayer)
		{
			ResourceManager.getLocalizedAnimation(86).draw(g, centerX, 110);
			smScoreText.clear();
			int shown = smTimer < SCORE_COUNT_TIME ? (int) ((long) smScore * smTimer / SCORE_COUNT_TIME) : smScore;
			if (smIsRace)
			{
				// Seconds ahead of the ghost, or behind it.
				smScoreText.append(shown < 0 ? "-" : "+");
				smScoreText.append(Math.abs(shown) / 1000);
				smScoreText.append(Math.abs(shown) % 1000 < 100 ? ".0" : ".");
				smScoreText.append(Math.abs(shown) % 1000 / 10);
			}
			else
			{
				smScoreText.append(shown);
			}
			DCLoop3D.smHeavyFont.drawString(g, smScoreText, centerX, 130, Graphics.HCENTER | Graphics.TOP);
		}

		if (!smIsRace)
		{
			int shownMedals = getShownMedals();
			for (int i = 0; i < MAX_MEDALS; i++)
			{
				ResourceManager.getAnimation(i < shownMedals ? 33 : 34).draw(g, centerX + (i - 2) * 40, 190);
			}
		}

		if (isShowDone())
		{
			if (showsHighscore())
			{
				ResourceManager.getLocalizedAnimation(85).draw(g, centerX, 230);
			}
			smContinueButton.draw(g, true);
			smBackButton.draw(g, true);
		}
	}
}
