/*
 * Draws a track card at a pin position, with a play-track button that has three star slots and a
 * race button that has one. A state machine of hidden, opening, showing and closing states, plus
 * star-update and race-unlock states, is advanced by logicUpdate with elapsed time and drawn by
 * doDraw for the same state. Opening and closing fade the card over 500 ms through the global
 * alpha. setup loads the earned star counts, and the display methods start animations that add
 * stars to the shown counts when they finish. Pointer releases on a button store an event, which
 * logicUpdate returns on every call until reset or setup clears it.
 */
package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

public class MapTrackCard
{
	//NOTES
	//-----
	//Track Card displays 2 buttons. Play Track (top button) and Play Race Track (bottom button).
	//Current Track stars + Current Race Track stars.
	
	// PLAY TRACK   - max 3 stars. 
	// PLAY RACE    - max 1 star.
	
	public static final int RETURNED_EVENT_NONE  = -1; // i.e. no event to report back,
	public static final int RETURNED_EVENT_PLAY_TRACK = 0; //When user clicks play track button.
	public static final int RETURNED_EVENT_PLAY_RACE_TRACK = 1; //When user clicks play race button.
	public static final int RETURNED_EVENT_RACE_MODE_AVAILABLE_DONE = 2; //When the race button has finished its unlock animation
	
	private static final int  MAX_TRACK_STARS = 3; 
	private static final int  MAX_RACE_TRACK_STARS = 1;
	private static final int  TOTAL_STARS_ON_TRACK_BUTTON = 3;
	private static final int  TOTAL_STARS_ON_RACE_BUTTON = 1;
	
	private static final int STATE_SHOWING = 0;
	private static final int STATE_OPENING = 1;
	private static final int STATE_CLOSING = 2;
	private static final int STATE_HIDDEN  = 3; 
	private static final int STATE_SHOWING_RACE_MODE_AVAILABLE = 4;
	private static final int STATE_SHOWING_TRACK_STARS_UPDATE = 5;
	private static final int STATE_SHOWING_RACE_STARS_UPDATE = 6; 
	private static final int STATE_SHOWING_RACE_MODE_AVAILABLE_DELAY = 7;
	private static final int STATE_SHOWING_TRACK_STARS_AND_NEW_RACE_UPDATE = 8;

	/**
	 * Number of stars drawn as earned; it starts at -1, which draws none, and it is also the index
	 * of the first slot that animates.
	 */
	private int mCurrentTrackStars;
	private int mCurrentRaceTrackStars;
	private boolean mIsGhostRaceEnabled;

	private int mCurrentState;
	private int mTargetX;
	private int mTargetY;
	/**
	 * Both updating counts hold how many stars are still to be added, not the new total.
	 */
	private int mUpdatingRaceTrackStarsCount;
	private int mUpdatingTrackStarsCount;
	private int mOpeningClosingElapsedTime;
    /**
     * Set by pointer releases and returned by every logicUpdate call until reset or setup.
     */
    private int mReturnedEvent;	
		
	private SpriteObject mBackground;
	private SpriteObject mPlayTrackButton;
	private SpriteObject mPlayRaceTrackButton;
	private SpriteObject mPlayTrackStar;
	private SpriteObject mPlayRaceTrackStar;
	
	private int mPlayTrackCollisionX;
	private int mPlayTrackCollisionY;
	private int mPlayTrackCollisionW; 
	private int mPlayTrackCollisionH; 
	
	private int mPlayRaceTrackCollisionX; 
	private int mPlayRaceTrackCollisionY; 
	private int mPlayRaceTrackCollisionW; 
	private int mPlayRaceTrackCollisionH;
	
	/**
	 * Star offsets relative to each button's top-left corner, read from that button's collision
	 * boxes.
	 */
	private int[] mPlayTrackButtonStarsX;
	private int[] mPlayTrackButtonStarsY;
	private int[] mPlayRaceTrackButtonStarsX;
	private int[] mPlayRaceTrackButtonStarsY;
	private int mUpdatingTrackStarElapsedTime;
	private int mUpdatingRaceTrackStarElapsedTime;
	
	/**
	 * Static, so it is shared by every card; states 4 and 8 hold it at 0 while the race button
	 * animates, then state 7 counts it up.
	 */
	private static int smRaceModeDelayElapseTime = 0;
	private static final int RACE_MODE_AVAILABLE_DELAY = 400;
	private static final int OPENING_CLOSING_TIME = 500;
	
	public MapTrackCard()
	{
		mCurrentTrackStars = -1;
		mCurrentRaceTrackStars = -1;
		mIsGhostRaceEnabled = false; 
		mCurrentState = STATE_HIDDEN;
		mTargetX = 0;
		mTargetY = 0; 
		mUpdatingRaceTrackStarsCount = 0;
		mUpdatingTrackStarsCount = 0;
		mOpeningClosingElapsedTime = 0;
		mReturnedEvent = RETURNED_EVENT_NONE;
		
		mBackground      = ResourceManager.getAnimation(46);
		mPlayTrackButton = ResourceManager.getLocalizedAnimation(104);
		mPlayRaceTrackButton = ResourceManager.getLocalizedAnimation(105);
		mPlayTrackStar   = ResourceManager.getAnimation(47);  
		mPlayRaceTrackStar = ResourceManager.getAnimation(48);
		
		// Collision box 0 of the background is the play-track button's rectangle relative to the
		// card origin, and box 1 is the race button's.
		int collisionIndex = mBackground.getCollisionBox(0);
		mPlayTrackCollisionX = mBackground.getCollisionBoxValue(collisionIndex,2); 
		mPlayTrackCollisionY = mBackground.getCollisionBoxValue(collisionIndex,3); 
		mPlayTrackCollisionW = mBackground.getCollisionBoxValue(collisionIndex,4); 
		mPlayTrackCollisionH = mBackground.getCollisionBoxValue(collisionIndex,5); 
		
		collisionIndex = mBackground.getCollisionBox(1);
		mPlayRaceTrackCollisionX = mBackground.getCollisionBoxValue(collisionIndex,2); 
		mPlayRaceTrackCollisionY = mBackground.getCollisionBoxValue(collisionIndex,3); 
		mPlayRaceTrackCollisionW = mBackground.getCollisionBoxValue(collisionIndex,4); 
		mPlayRaceTrackCollisionH = mBackground.getCollisionBoxValue(collisionIndex,5); 
		
		mPlayTrackButtonStarsX = new int[TOTAL_STARS_ON_TRACK_BUTTON];
		mPlayTrackButtonStarsY = new int[TOTAL_STARS_ON_TRACK_BUTTON];
		for(int i=0; i<TOTAL_STARS_ON_TRACK_BUTTON; ++i)
		{
			collisionIndex = mPlayTrackButton.getCollisionBox(i);
			mPlayTrackButtonStarsX[i] = mPlayTrackButton.getCollisionBoxValue(collisionIndex,2);
			mPlayTrackButtonStarsY[i] = mPlayTrackButton.getCollisionBoxValue(collisionIndex,3);
		}
		
		mPlayRaceTrackButtonStarsX = new int[TOTAL_STARS_ON_RACE_BUTTON];
		mPlayRaceTrackButtonStarsY = new int[TOTAL_STARS_ON_RACE_BUTTON];
		for(int i=0; i<TOTAL_STARS_ON_RACE_BUTTON; ++i)
		{
			// The race star offsets are read on the second-to-last frame, the enabled frame that
			// setGhostRaceEnabled uses.
			mPlayRaceTrackButton.setAnimationFrame(mPlayRaceTrackButton.getFrameCount()-2);
			collisionIndex = mPlayRaceTrackButton.getCollisionBox(i);
			mPlayRaceTrackButtonStarsX[i] = mPlayRaceTrackButton.getCollisionBoxValue(collisionIndex,2);
			mPlayRaceTrackButtonStarsY[i] = mPlayRaceTrackButton.getCollisionBoxValue(collisionIndex,3);
		}
		// Back to frame 0, the disabled look used by setGhostRaceEnabled(false).
		mPlayRaceTrackButton.setAnimationFrame(0);
		
		mUpdatingTrackStarElapsedTime = 0; 
		mUpdatingRaceTrackStarElapsedTime = 0;
	}
	
	public int logicUpdate(int delta) 	
	{
		switch(mCurrentState)
		{
			case  1: //OPENING
				// Opening and closing both end once 500 ms have added up, e.g. deltas of 200, 200
				// and 150 reach 550 and change the state.
				mOpeningClosingElapsedTime += delta;
				if(mOpeningClosingElapsedTime >= OPENING_CLOSING_TIME)
				{
					mOpeningClosingElapsedTime = 0;
					mCurrentState = STATE_SHOWING;
				}
				break;

			case  2: //CLOSING
				mOpeningClosingElapsedTime += delta; 
				if(mOpeningClosingElapsedTime >= OPENING_CLOSING_TIME)
				{
					mOpeningClosingElapsedTime = 0;
					mCurrentState = STATE_HIDDEN;
				} 
				break;
							
			case  6: //STATE_SHOWING_RACE_STARS_UPDATE
				float alpha = delta / 10.0f;
				mUpdatingRaceTrackStarElapsedTime += delta;
				// Each time the elapsed time passes the star animation, one star moves to the
				// shown count and the remainder is kept, e.g. with a length of 300, 320 ms gives
				// one star and leaves 20.
				if(mUpdatingRaceTrackStarElapsedTime > (mPlayRaceTrackStar.getAnimationLength()-1))
				{
					mUpdatingRaceTrackStarsCount--;
					mCurrentRaceTrackStars++;
					mUpdatingRaceTrackStarElapsedTime %= mPlayRaceTrackStar.getAnimationLength();
				}
				
				// Back to showing once no race stars are left to add.
				if(mUpdatingRaceTrackStarsCount < 1)
				{
					mCurrentState = STATE_SHOWING;
					break;
				}
				
				break;
				
			case  5: //STATE_SHOWING_TRACK_STARS_UPDATE
				mUpdatingTrackStarElapsedTime += delta;
				// The whole batch of track stars is added at once when the animation ends, e.g. 1
				// shown plus 2 updating gives 3.
				if(mUpdatingTrackStarElapsedTime > (mPlayTrackStar.getAnimationLength()-1))
				{
					mCurrentTrackStars += mUpdatingTrackStarsCount;
					mUpdatingTrackStarElapsedTime %= mPlayTrackStar.getAnimationLength();				

					mCurrentState = STATE_SHOWING;
				}
				break;
				
			case  4:
				// The delay counter is held at 0 while the unlock animation plays, so the 400 ms
				// delay starts only when the target frame is reached.
				smRaceModeDelayElapseTime = 0;
				mPlayRaceTrackButton.logicUpdate(delta);
				if(mPlayRaceTrackButton.getCurrentFrameIndex() == (mPlayRaceTrackButton.getFrameCount()-2))
				{
					mCurrentState = STATE_SHOWING_RACE_MODE_AVAILABLE_DELAY;
				}
				break;
				
			case  7:
				smRaceModeDelayElapseTime+=delta;
				// After 400 ms the race button is enabled and this call returns
				// RACE_MODE_AVAILABLE_DONE directly, without touching mReturnedEvent, so the event
				// is reported only once.
				if(smRaceModeDelayElapseTime >= RACE_MODE_AVAILABLE_DELAY)
				{
					mCurrentState = STATE_SHOWING;
					mIsGhostRaceEnabled = true; 
					return RETURNED_EVENT_RACE_MODE_AVAILABLE_DONE;
				}
				break;
			case 8:
				float Updatingalpha = delta / 10.0f;
				mUpdatingTrackStarElapsedTime += delta;
				smRaceModeDelayElapseTime = 0;
				
				// In this state the race button's animation, not the star animation, decides when
				// the new track stars are added to the shown count.
				mPlayRaceTrackButton.logicUpdate(delta);
				
				if(mPlayRaceTrackButton.getCurrentFrameIndex() == (mPlayRaceTrackButton.getFrameCount()-2))
				{
					mCurrentState = STATE_SHOWING_RACE_MODE_AVAILABLE_DELAY;
					// mUpdatingTrackStarsCount holds the difference, not the total, so this adds
					// the number of added stars to the shown count.
					mCurrentTrackStars += mUpdatingTrackStarsCount;
				}
				break;
		}
		// A stored pointer event repeats on each call until reset() or setup() clears it.
		return mReturnedEvent;
	}
	
	/**
	 * The card origin; every part is drawn and hit-tested relative to it.
	 */
	public void setTargetPinPostion(int x, int y)
	{
		mTargetX = x;
		mTargetY = y;		
	}
	
	public int getTargetPinPostionX()
	{
		return mTargetX;
	}
	
	public int getTargetPinPostionY()
	{
		return mTargetY;
	}
	
	private void drawAllNonUpdatingItems(Graphics g)
	{
		mBackground.draw(g, mTargetX, mTargetY);
		
		mPlayTrackButton.draw(g, (mTargetX + mPlayTrackCollisionX), (mTargetY + mPlayTrackCollisionY));
		
		mPlayRaceTrackButton.draw(g, (mTargetX + mPlayRaceTrackCollisionX), (mTargetY + mPlayRaceTrackCollisionY));
		
		drawCurrentStars(g);
	}
	
	private void drawCurrentStars(Graphics g)
	{
		int x, y;
		// Finished stars use the last frame of the star animation; a count of 0 or -1 draws none.
		for(int i=0; i< mCurrentTrackStars; ++i)
		{
			x = mTargetX + mPlayTrackCollisionX + mPlayTrackButtonStarsX[i];
			y = mTargetY + mPlayTrackCollisionY + mPlayTrackButtonStarsY[i];
			mPlayTrackStar.setAnimationFrame(mPlayTrackStar.getFrameCount()-1);
			mPlayTrackStar.draw(g,x,y);
		}
		
		for(int i=0; i< mCurrentRaceTrackStars; ++i)
		{
			x = mTargetX + mPlayRaceTrackCollisionX + mPlayRaceTrackButtonStarsX[i];
			y = mTargetY + mPlayRaceTrackCollisionY + mPlayRaceTrackButtonStarsY[i];
			mPlayRaceTrackStar.setAnimationFrame(mPlayRaceTrackStar.getFrameCount()-1);
			mPlayRaceTrackStar.draw(g,x,y);
		}
	}
	
	private void drawUpdatingTrackStars(Graphics g)
	{
		int diff = mUpdatingTrackStarsCount - mCurrentTrackStars;
		
		// Animating stars fill the slots after the shown ones, e.g. 1 shown and 2 updating draw
		// slots 1 and 2 at the current animation time.
		for(int i=0; i<mUpdatingTrackStarsCount; ++i)
		{
			int x = mTargetX + mPlayTrackCollisionX + mPlayTrackButtonStarsX[mCurrentTrackStars+i];
			int y = mTargetY + mPlayTrackCollisionY + mPlayTrackButtonStarsY[mCurrentTrackStars+i];
						
			mPlayTrackStar.draw(g, x, y, mUpdatingTrackStarElapsedTime);
		}
	}


	private void drawUpdatingRaceTrackStars(Graphics g)
	{
		// The animating race star goes in the next empty slot, which is index
		// mCurrentRaceTrackStars.
		int x = mTargetX + mPlayRaceTrackCollisionX + mPlayRaceTrackButtonStarsX[mCurrentRaceTrackStars];
		int y = mTargetY + mPlayRaceTrackCollisionY + mPlayRaceTrackButtonStarsY[mCurrentRaceTrackStars];
		mPlayRaceTrackStar.draw(g,x, y, mUpdatingRaceTrackStarElapsedTime);
	}
	
	public void doDraw(Graphics g) 
	{
		switch(mCurrentState)
		{
			case 0: //STATE_SHOWING:
					drawAllNonUpdatingItems(g);
					break;
					
			case 1: //STATE_OPENING:
					// The previous global alpha is saved and restored, so only the card fades; at
					// 250 of 500 ms the alpha is 0.5.
					float alpha = mOpeningClosingElapsedTime/(float)OPENING_CLOSING_TIME;
					float currentAlpha = iWrapper.getAlpha();
					iWrapper.setAlpha(alpha);
					drawAllNonUpdatingItems(g);
					iWrapper.setAlpha(currentAlpha);
					break;
			
			case 2: //STATE_CLOSING:
					alpha = mOpeningClosingElapsedTime/(float)OPENING_CLOSING_TIME;
					currentAlpha = iWrapper.getAlpha();
					// Closing fades the other way, e.g. 100 ms gives 1 - 0.2 = 0.8.
					iWrapper.setAlpha(1.0f - alpha);
					drawAllNonUpdatingItems(g);
					iWrapper.setAlpha(currentAlpha);
					break;
			
			case 3: //STATE_HIDDEN:
					break;
			
			case 4: //STATE_SHOWING_RACE_MODE_AVAILABLE:
			case 7:
					drawAllNonUpdatingItems(g);
					break;
					
			case 6: //STATE_SHOWING_RACE_STARS_UPDATE:
					drawAllNonUpdatingItems(g);
					drawUpdatingRaceTrackStars(g);
					break;
					
			case 5: //STATE_SHOWING_TRACK_STARS_UPDATE:
					drawAllNonUpdatingItems(g);
					drawUpdatingTrackStars(g);
					break;
					
			case 8:
					drawAllNonUpdatingItems(g);
					// Draws the added stars in the slots after the shown ones; the updating count
					// already holds the difference.
					int counter = mUpdatingTrackStarsCount;
					for(int i=0; i<counter; ++i)
					{
						int x = mTargetX + mPlayTrackCollisionX + mPlayTrackButtonStarsX[mCurrentTrackStars+i];
						int y = mTargetY + mPlayTrackCollisionY + mPlayTrackButtonStarsY[mCurrentTrackStars+i];
									
						mPlayTrackStar.draw(g, x, y, mUpdatingTrackStarElapsedTime);
					}
					break;
		}
	}
	
	public void hide()
	{
		// Repeating the call would restart the closing timer.
		if( (mCurrentState == STATE_HIDDEN) || (mCurrentState == STATE_CLOSING) )
		{
			return;	//DO NOT repeat this operation! 
		}
		
		mOpeningClosingElapsedTime = 0;
		mCurrentState = STATE_CLOSING;
	}
	
	public boolean isVisible()
	{
		// Only opening and showing count as visible; the update states return false even though
		// they draw the card.
		if( (mCurrentState == STATE_OPENING) || (mCurrentState == STATE_SHOWING) )
		{
			return true;
		}
		return false;
	}
	
	public void show()
	{
		// Called from any other state, including closing, it restarts the fade-in from 0.
		if( (mCurrentState == STATE_SHOWING) || (mCurrentState == STATE_OPENING) )
		{
			return;
		}
		
		mOpeningClosingElapsedTime = 0;
		mCurrentState = STATE_OPENING;	 		
	}
	
	/**
	 * Skips the fade-in.
	 */
	public void forceShow()
	{
		mOpeningClosingElapsedTime = 0;
		mCurrentState = STATE_SHOWING;	 
	}
	
	/**
	 * Restarts the race button's unlock animation from frame 0; logicUpdate state 4 plays it.
	 */
	public void displayRaceModeAvailable() 
	{
		mOpeningClosingElapsedTime = 0;
		mCurrentState = STATE_SHOWING_RACE_MODE_AVAILABLE;
		mPlayRaceTrackButton.setAnimationFrame(0);
	}
	
	public void displayTrackStarsAndRaceModeUpdate(int trackStarsCount)
	{
		// Only counts above the shown count and at most 3 are taken, e.g. 1 shown and a request
		// for 3 give 2 updating; any other input leaves the state unchanged.
		if( (trackStarsCount > mCurrentTrackStars) && (trackStarsCount < (MAX_TRACK_STARS+1)) )
		{
			mCurrentState = STATE_SHOWING_TRACK_STARS_AND_NEW_RACE_UPDATE;
			mUpdatingTrackStarsCount = trackStarsCount - mCurrentTrackStars; 
			mUpdatingTrackStarElapsedTime = 0;
		}
	}
	
	public void displayTrackStarsUpdate(int trackStarsCount)
	{
		if( (trackStarsCount > mCurrentTrackStars) && (trackStarsCount < (MAX_TRACK_STARS+1)) )
		{
			mCurrentState = STATE_SHOWING_TRACK_STARS_UPDATE;
			mUpdatingTrackStarsCount = trackStarsCount - mCurrentTrackStars; 
			mUpdatingTrackStarElapsedTime = 0;
		}
	}
	
	public void displayRaceStarsUpdate(int raceStarsCount)
	{
		// Only a count above the shown count and at most 1 is taken, so going from 0 to 1 gives 1
		// updating star.
		if((raceStarsCount > mCurrentRaceTrackStars) && (raceStarsCount < (MAX_RACE_TRACK_STARS+1)) )
		{
			mCurrentState = STATE_SHOWING_RACE_STARS_UPDATE;
			mUpdatingRaceTrackStarsCount = raceStarsCount - mCurrentRaceTrackStars; 
		}
	}
	
	public boolean isInCollisionArea(int x, int y)
	{
		if((mCurrentState == STATE_HIDDEN) || (mCurrentState == STATE_CLOSING))
		{
			return false;
		}
		
		// The hit area spans the play button's x range and runs from its top to the bottom of the
		// race button, so the gap between the buttons counts; the comparisons are strict, so the
		// edges do not count.
		int bx1 = mTargetX + mPlayTrackCollisionX;
		int by1 = mTargetY + mPlayTrackCollisionY;
		int bx2 = bx1 + mPlayTrackCollisionW;
		int by2 = mTargetY + mPlayRaceTrackCollisionY + mPlayRaceTrackCollisionH;
		
		if((x > bx1) && (x < bx2))
		{
			if((y > by1) && (y < by2))
			{
				return true;
			}
		}
		return false;
	}
	
	public void setGhostRaceEnabled(boolean enable)
	{
		mIsGhostRaceEnabled = enable;
		if(mIsGhostRaceEnabled == false)
		{
			mPlayRaceTrackButton.setAnimationFrame(0);
			return;
		}
		// When enabled, the button rests on its second-to-last frame; the last frame is shown
		// while it is pressed.
		mPlayRaceTrackButton.setAnimationFrame(mPlayRaceTrackButton.getFrameCount()-2); 
	}
	
	public void setup(int currentTrackStars, int currentRaceTrackStars, boolean enableGhostRace, boolean instant)
	{
		mCurrentTrackStars = currentTrackStars;
		mCurrentRaceTrackStars = currentRaceTrackStars;
		mIsGhostRaceEnabled = enableGhostRace;
		
		mUpdatingRaceTrackStarsCount = 0;
		mUpdatingTrackStarsCount = 0;
		mOpeningClosingElapsedTime = 0; 
	    mReturnedEvent = RETURNED_EVENT_NONE;
	    
	    // With instant false the state is left unchanged, so show() is needed to fade the card in.
	    if(instant==true)
	    {
	    	mCurrentState = STATE_SHOWING;
	    }
 
	    // Keeps the race button's frame in step with the flag.
	    setGhostRaceEnabled(mIsGhostRaceEnabled);
	}
	
	public void reset()
	{
		// Clears the stored event so logicUpdate returns RETURNED_EVENT_NONE again.
		mReturnedEvent = RETURNED_EVENT_NONE;
	}
	
	// event: 1 = released, 0 = pressed
	public  void pointerEventOccurred(int x, int y, int event)
	{							
		if( (mCurrentState == STATE_HIDDEN) || (mCurrentState == STATE_CLOSING))
		{
			return;
		}
		
		int playBtnX = mTargetX+mPlayTrackCollisionX;
		int playBtnY = mTargetY+mPlayTrackCollisionY;
		
		int raceBtnX = mTargetX+mPlayRaceTrackCollisionX; 
		int raceBtnY = mTargetY+mPlayRaceTrackCollisionY;
		
		// On the play button, a release (1) records the event and sets the resting frame, and a
		// press (0) shows the last frame.
		if( (x > playBtnX) && (x < playBtnX+mPlayTrackCollisionW)
				&& (y > playBtnY) && (y < playBtnY+mPlayTrackCollisionH))
		{	
			if((event == 1) )
			{
				mReturnedEvent = RETURNED_EVENT_PLAY_TRACK;
				mPlayTrackButton.setAnimationFrame(mPlayTrackButton.getFrameCount()-2);
			}
			else if(event == 0)
			{
				mPlayTrackButton.setAnimationFrame(mPlayTrackButton.getFrameCount()-1);
			}
		}
		else if( (x > raceBtnX) && (x < raceBtnX+mPlayRaceTrackCollisionW)
				&& (y > raceBtnY) && (y < raceBtnY+mPlayRaceTrackCollisionH))
		{	
			// While the race button is disabled, touches on it are ignored and no frames are
			// reset.
			if(mIsGhostRaceEnabled == true)
			{
				if((event == 1) )
				{
					mReturnedEvent = RETURNED_EVENT_PLAY_RACE_TRACK; 
					mPlayRaceTrackButton.setAnimationFrame(mPlayRaceTrackButton.getFrameCount()-2);
				}
				else if(event == 0)
				{
					mPlayRaceTrackButton.setAnimationFrame(mPlayRaceTrackButton.getFrameCount()-1);
				}
			}
		}
		else
		{
			// A pointer outside both buttons puts both back on their resting frames but does not
			// clear an event already recorded.
			mPlayTrackButton.setAnimationFrame(0);
			if(mIsGhostRaceEnabled == true)
			{
				mPlayRaceTrackButton.setAnimationFrame(mPlayRaceTrackButton.getFrameCount()-2); 
			}
			else
			{
				mPlayRaceTrackButton.setAnimationFrame(0);
			}
		}
	}
}
