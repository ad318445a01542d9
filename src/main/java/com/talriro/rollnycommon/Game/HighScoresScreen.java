package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

/**
 * The player's totals: the track scores, the race scores, their sum, and the grade that sum earns.
 * The back button leaves it (event 0).
 */
public class HighScoresScreen
{
	private static final int GRADES = 12;

	private static int smTrackTotal;
	private static int smRaceTotal;
	private static MenusSimpleButton smBackButton;
	private static MenusTextField smText;

	public static void init()
	{
		updateTexts();
	}

	public static void updateTexts()
	{
		smBackButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		smBackButton.setEvent(0);
		smBackButton.setX(10 + (smBackButton.getWidth() >> 1));
		smBackButton.setY(Toolkit.getScreenHeight() - 30);

		smText = new MenusTextField();
		smText.setFont(DCLoop3D.smLightTextFont);
		smText.setAlignment(Graphics.HCENTER | Graphics.TOP);
		smText.setX(90);
		smText.setY(50);
		smText.setWidth(Toolkit.getScreenWidth() - 180);
		setScores(smTrackTotal, smRaceTotal);
	}

	/**
	 * The grade, 0..11: twelve even steps up to the sum of all the tracks' par scores (all tracks
	 * ridden at par).
	 */
	static int getGrade(int total)
	{
		long parTotal = 0;
		for (int i = 0; i < Tuner.TRACK_PAR_SCORES.length; i++)
		{
			for (int j = 0; j < Tuner.TRACK_PAR_SCORES[i].length; j++)
			{
				parTotal += Tuner.TRACK_PAR_SCORES[i][j];
			}
		}
		return (int) Math.min(GRADES - 1, total * (GRADES - 1L) / parTotal);
	}

	public static void setScores(int trackTotal, int raceTotal)
	{
		smTrackTotal = trackTotal;
		smRaceTotal = raceTotal;
		int total = trackTotal + raceTotal;
		smText.setText(Toolkit.getText(8) + "\\n\\n" + Toolkit.getText(13) + " " + trackTotal + "\\n" + Toolkit.getText(14) + " " + raceTotal + "\\n"
				+ Toolkit.getText(15) + " " + total + "\\n" + Toolkit.getText(16) + " " + Toolkit.getText(70 + getGrade(total)));
	}

	/** @return 0 when the back button was tapped, else -1 */
	public static int logicUpdate(int ms)
	{
		return smBackButton.update(ms);
	}

	public static void pointerEventOccurred(int x, int y, int type)
	{
		smBackButton.pointerEvent(x, y, type);
	}

	public static void doDraw(Graphics g)
	{
		DCLoop3D.drawBackgroundRect();
		ResourceManager.getAnimation(53).draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
		smText.draw(g, true);
		smBackButton.draw(g, true);
	}
}
