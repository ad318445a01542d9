package com.talriro.rollnycommon.Game;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The TorneDor framework's MIDlet: it loads the sprites and textures, hands the life-cycle to
 * the game as app events (2 start, 0 pause, 1 resume) and runs the game's frames. A frame takes
 * the time since the last one, updates the game, draws it, and finishes the activity once the
 * game has asked to exit (m_exitApplication).
 */
public abstract class TorneDorMIDlet extends MIDlet
{

	private static final int APP_EVENT_PAUSE = 0;
	private static final int APP_EVENT_RESUME = 1;
	private static final int APP_EVENT_START = 2;

	private static TorneDorMIDlet smInstance;

	public boolean m_exitApplication;

	private boolean mStarted;
	private long mLastFrameTime;
	private int mRealDeltaTime;
	private Graphics mGraphics;

	public TorneDorMIDlet()
	{
		smInstance = this;
	}

	/** The running MIDlet; null before one is made and after it is destroyed. */
	public static TorneDorMIDlet getInstance()
	{
		return smInstance;
	}

	@Override
	protected void startApp()
	{
		resetTimer();
		if (!mStarted)
		{
			mStarted = true;
			ResourceManager.readAllAnimations();
			ResourceManager.initializeTextures(null);
			appEventOccurred(APP_EVENT_START);
		}
		else
		{
			SoundsPlayer.getInstance().resumeMusic();
			appEventOccurred(APP_EVENT_RESUME);
		}
	}

	@Override
	protected void pauseApp()
	{
		appEventOccurred(APP_EVENT_PAUSE);
	}

	@Override
	protected void destroyApp(boolean unconditional)
	{
		SoundsPlayer.getInstance().cleanup();
		if (smInstance == this)
		{
			smInstance = null;
		}
	}

	public void resetTimer()
	{
		mLastFrameTime = SystemClock.uptimeMillis();
		mRealDeltaTime = 0;
	}

	/** The time between the last two frames, in ms. */
	public int getRealDeltaTime()
	{
		return mRealDeltaTime;
	}

	/** One frame of the game; the renderer calls it for every frame it shows. */
	public void runFrame()
	{
		long now = SystemClock.uptimeMillis();
		mRealDeltaTime = (int) (now - mLastFrameTime);
		mLastFrameTime = now;

		IFAndroidHelper helper = IFAndroidHelper.getInstance();
		helper.latchBackKey();
		logicUpdate(mRealDeltaTime);
		helper.endFrame();

		if (mGraphics == null)
		{
			mGraphics = new Graphics(Bitmap.createBitmap(Toolkit.getScreenWidth(), Toolkit.getScreenHeight(),
					Bitmap.Config.ARGB_8888));
		}
		doDraw(mGraphics);

		if (m_exitApplication && !getActivity().isFinishing())
		{
			getActivity().finish();
		}
	}

	public abstract void logicUpdate(int deltaTime);

	public abstract void doDraw(Graphics g);

	public abstract void appEventOccurred(int event);

	public abstract IMenu getNewMenuObject();

	public abstract String[][] getHighscoreTables();

	public abstract String getFormattedScore(int highScoreTable, int column, int score);

	/** A key: code is a MIDP key code, event 0 pressed, 1 released, 3 soft key. */
	public abstract void keyEventOccurred(int code, int event);

	/** A touch in the 480x320 design space: event 0 pressed, 1 released, 2 dragged. */
	public abstract void pointerEventOccurred(int x, int y, int event);

	public abstract void touchEventOccurred(int[][] touchPoints, int[] gestures);
}
