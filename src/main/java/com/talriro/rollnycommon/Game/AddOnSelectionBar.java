/*
 * Horizontally scrolling bar of two add-on buttons with a left and a right arrow, run by a state
 * machine in logicUpdate that the caller ticks with elapsed milliseconds while pointerEvent feeds
 * it touches. Drags, arrow holds and centerOnLevel all change one shared scroll offset, which
 * clipOffset bounds and updateButtonsPositions turns into the button x positions used by doDraw
 * and the hit tests. Letting go past either end hands off to an eased spring-back state. A tap on
 * a button, or a finished centering, makes logicUpdate return the selection event. Most state is
 * static, so all instances share it and each constructor resets it.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;
import com.talriro.rollnycommon.iPhoneUtil.util.intVector;

import javax.microedition.lcdui.Graphics;

public class AddOnSelectionBar
{
	/**
	 * Peak arrow scroll speed in pixels per millisecond, reached after SCROLLING_STEP_TIME ms of
	 * holding; with 16 ms frames, full speed moves the buttons 0.30 * 16 = 4.8 px per update.
	 */
	private static float SCROLLING_STEP = 0.30f;

	/**
	 * 
	 * Return events
	 * 
	 */
	public final static int RETURNED_EVENT_ADD_ON_SELECTED = 0;

	/**
	 * Pending selection set by a tap in pointerEvent, then reported once and cleared by
	 * logicUpdate in the normal state; -1 means none.
	 */
	private int m_returnEvent = -1;
	private int m_selectedAddOn = -1;
	/**
	 * Index of the button under a held press, drawn with the mask overlay; -1 when none is held.
	 */
	private int m_pressedLevel = -1;
	/**
	 * X positions of the add-on buttons
	 */
	private float[] m_allLevelButtonsX;
	private int m_x;
	private int m_y;
	private int m_width;
	private int m_height;
	private int m_buttonCollisionX;
	private int m_buttonCollisionY;
	private int m_buttonCollisionW;
	private int m_buttonCollisionH;
	private static SpriteObject sm_levelButtonSprite;
	private static SpriteObject sm_levelMaskSprite;
	private static SpriteObject sm_purchasedSprite;
	private static SpriteObject smScoreFont;

	/**
	 * Total scrolling offset
	 */
	private static float m_scrollingOffset;
	/**
	 * Arrow scroll velocity in pixels per millisecond; positive moves the buttons right.
	 */
	private static float m_scrollingIncrease = 0;

	private static final int LEVEL_BUTTONS_OFFSET = 20;


	//arrow keys size
	private static int[] sm_draggingMarginBounds;
	private static final int DRAG_MARGIN = 200;
	private static final int DRAG_MARGIN_SCROLL_TIME = 500;
	/**
	 * Elapsed time, start offset and distance of the current spring-back in
	 * STATE_SCROLLING_MARGIN.
	 */
	private static int sm_draggingMarginTime;
	private static int sm_draggingMarginStartX;
	private static int sm_draggingMarginDeltaX;

	/**
	 * Total pointer travel in pixels below which a release counts as a tap on a button rather than
	 * a scroll.
	 */
	private static final int DELTA_X_FOR_SCROLL = 20;
	private static AddOnSelectionArrowButton sm_rightArrowButton;
	private static AddOnSelectionArrowButton sm_leftArrowButton;
	private static final int RIGHT_ARROW_EVENT = 2;
	private static final int LEFT_ARROW_EVENT = 1;
	/**
	 * Width of both buttons plus the gap between them, the full scrollable content width.
	 */
	private static int sm_totalLength;

	private static final int SCROLLING_STEP_TIME = 300;
	private static int sm_scrollingStepTime = 0;
	private static float sm_scrollingStep = 0;
	private static float sm_scrollingStepStart = 0;
	/**
	 * Direction of the last arrow scroll, reused by the slow-down that runs after both arrows are
	 * released.
	 */
	private static boolean sm_leftArrowLastPressed;

	/**
	 * States
	 */
	private static int m_currentState = 0;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_ARROW_SCROLLING = 1;
	private static final int STATE_CENTERING_LEVEL = 2;
	private static final int STATE_SCROLLING_MARGIN = 3;
	private static final int STATE_ARROW_SCROLLING_UP = 4;
	
	private static final int TOTAL_CENTERING_TIME = 700;
	private static int[] smDigitBoxesWidth;
	private static int[] smDigitBoxesX;
	private static intVector sm_numbers;
	/**
	 * Returns c * (t/d)^3 + b; for example, t = 150 and d = 300 give b + c * 0.125.
	 */
	static public float cubicEaseIn(float t, float b, float c, float d)
	{
		return c * (t /= d) * t * t + b;
	}
	
	/**
	 * Eases in over the first half of d and out over the second; t = d / 2 gives b + c / 2, and t
	 * = d gives b + c.
	 */
	static public float cubicEaseInOut(float t, float b, float c, float d)
	{
		if ((t /= d / 2) < 1)
		{
			return c / 2 * t * t * t + b;
		}
		return c / 2 * ((t -= 2) * t * t + 2) + b;
	}
	
	/**
	 * Fast start, slow finish: returns c * ((t/d - 1)^3 + 1) + b, so t = 0 gives b and t = d gives
	 * b + c.
	 */
	static public float cubicEaseOut(float t, float b, float c, float d)
	{
		return c * ((t = t / d - 1) * t * t + 1) + b;
	}
	
	/**
	 * State of the centerOnLevel animation: elapsed ms, the offset at its start and the distance
	 * to travel.
	 */
	private static int sm_elapsedCenteringTime = 0;
	private static float sm_centeringStartOffset;
	private static float sm_centeringDeltaOffset;
	/**
	 * Starts an eased scroll that puts the given button's middle at the bar's center, clamped to
	 * the scroll range; levelX ignores the current offset. With m_x 0, width 200, button width 150
	 * and level 1: levelX is 170, centerX is 100, and the target is 100 - 170 - 75 = -145. The max
	 * with 200 - 320 = -120 then gives -120. logicUpdate runs the animation.
	 */
	public void centerOnLevel(int level_no)
	{
		sm_elapsedCenteringTime = 0;
		m_selectedAddOn = level_no;
		m_pressedLevel = level_no;
		int levelX = m_x + m_buttonCollisionW * level_no + LEVEL_BUTTONS_OFFSET*level_no;
		int centerX = m_x + (m_width >> 1);
		float finalOffset = centerX - levelX - (m_buttonCollisionW >> 1);
		finalOffset = Math.min(0, finalOffset);
		finalOffset = Math.max(finalOffset, m_width - sm_totalLength);
		sm_centeringStartOffset = m_scrollingOffset;
		sm_centeringDeltaOffset = finalOffset - m_scrollingOffset;
		changeState(STATE_CENTERING_LEVEL);
		clipOffset();
		updateButtonsPositions();
	}
	
	/**
	 * Switches only when the state differs and does no entry work, so callers reset timers
	 * themselves.
	 */
	public void changeState(int new_state)
	{
		if (new_state != m_currentState)
		{
			m_currentState = new_state;
		
		}
	}
	/**
	 * Loads the sprites, caches collision box sizes, and places the arrows and buttons. It also
	 * resets the shared static offset, drag and state fields, so a new bar restarts the scrolling
	 * of any earlier one.
	 */
	public AddOnSelectionBar(int x, int y, int width, int height, int leftX,
		int leftY, int rightX, int rightY)
	{
		sm_elapsedCenteringTime = 0;
		sm_numbers = new intVector(2);
		m_scrollingIncrease = 0;
		m_scrollingOffset = 0;
		sm_isDragging = false;
		sm_totalScrolled = 0;
		sm_pointerSpeed = 0;
		m_currentState = STATE_NORMAL;
		m_x = x;
		m_y = y;
		m_width = width;
		sm_levelButtonSprite = ResourceManager
			.getLocalizedAnimation(106);
		sm_levelMaskSprite = ResourceManager
			.getAnimation(68);
		sm_purchasedSprite = ResourceManager
		.getLocalizedAnimation(108);
		int buttonsCollisionBox = sm_levelButtonSprite.getCollisionBox(0);
		// collision box values: 2 = x, 3 = y, 4 = width, 5 = height
		m_buttonCollisionX = sm_levelButtonSprite.getCollisionBoxValue(
			buttonsCollisionBox, 2);
		m_buttonCollisionY = sm_levelButtonSprite.getCollisionBoxValue(
			buttonsCollisionBox, 3);
		m_buttonCollisionW = sm_levelButtonSprite.getCollisionBoxValue(
			buttonsCollisionBox, 4);
		m_buttonCollisionH = sm_levelButtonSprite.getCollisionBoxValue(
			buttonsCollisionBox, 5);

		// The bar height is the button collision height, which also bounds the touch area in
		// pointerEvent.
		m_height = m_buttonCollisionH;

		m_allLevelButtonsX = new float[2];
		smScoreFont = ResourceManager
			.getAnimation(52);
		smDigitBoxesX = new int[12];
		smDigitBoxesWidth = new int[12];
		sm_draggingMarginBounds = new int[2];
		int nIndexCollisionBox;

		// Caches the collision-box x offset and width of each of the first 12 font frames, for
		// digit spacing in drawNumber.
		for (int i = 0; i < 12; i++)
		{
			smScoreFont.setAnimationFrame(i);
			nIndexCollisionBox = smScoreFont.getCollisionBox(0);
			int width_ = smScoreFont.getCollisionBoxValue(nIndexCollisionBox,
				4);
			int x_ = smScoreFont.getCollisionBoxValue(nIndexCollisionBox,
				2);

			smDigitBoxesWidth[i] = width_;
			smDigitBoxesX[i] = x_;

		}
		int arrowBox = ResourceManager.getAnimation(
			59).getCollisionBox(0);
		int arrowBoxWidth = ResourceManager.getAnimation(
			59).getCollisionBoxValue(arrowBox,
			4);
		// Half the arrow width inward from each arrow x; an arrow width of 40 and a leftX of 10
		// give a left bound of 30.
		sm_draggingMarginBounds[0] = (arrowBoxWidth >> 1) + leftX;
		sm_draggingMarginBounds[1] = rightX - (arrowBoxWidth >> 1);

		sm_totalLength = (m_buttonCollisionW * 2)
			+ LEVEL_BUTTONS_OFFSET;
		sm_leftArrowButton = new AddOnSelectionArrowButton(ResourceManager
			.getAnimation(59));
		sm_leftArrowButton.setEvent(LEFT_ARROW_EVENT);
		sm_leftArrowButton.setX(leftX);
		sm_leftArrowButton.setY(m_y + m_height - (m_buttonCollisionH >>1));

		sm_rightArrowButton = new AddOnSelectionArrowButton(ResourceManager
			.getAnimation(62));
		sm_rightArrowButton.setEvent(RIGHT_ARROW_EVENT);
		sm_rightArrowButton.setX(rightX);
		sm_rightArrowButton.setY(m_y + m_height - (m_buttonCollisionH >>1));

		//Place the buttons
		for (int i = 0; i < 2; i++)
		{
			// Same layout as updateButtonsPositions with a zero offset: button i sits at m_x + i *
			// (width + 20).
			m_allLevelButtonsX[i] = m_x + m_buttonCollisionW * i
				+ LEVEL_BUTTONS_OFFSET * i;
		}
	}

	/**
	 * Draws the visible buttons at their scrolled positions inside a clip starting at m_x, the
	 * held button's mask and the purchased badge for unlocked packs, then the arrows that point to
	 * hidden content.
	 */
	public void doDraw(Graphics g)
	{
		int buttonY = m_y + m_height;
		iWrapper.setClip(m_x, 0, m_width, Toolkit.getScreenHeight());
		iWrapper.setClip(m_x, 0, (int)IFAndroidHelper.getInstance().getActualWidth(), (int)IFAndroidHelper.getInstance().getActualHeight());
		int offset_ = 0;
		for (int i = 0; i < 2; i++)
		{
			if (isButtonVisible(i))
			{
				sm_levelButtonSprite.setAnimationFrame(i);

				float scale = getScaleForButton(i);
				iWrapper.setPivotPoint((int)m_allLevelButtonsX[i], buttonY);
				iWrapper.setScale(scale, scale);
				sm_levelButtonSprite.draw(g, (int)m_allLevelButtonsX[i], buttonY);

				if (m_pressedLevel == i)
				{
					sm_levelMaskSprite.draw(g, (int)m_allLevelButtonsX[i], buttonY);
				}
				iWrapper.setPivotPoint(0, 0);
				iWrapper.setScale(1, 1);

				int buttonWidth = (int)(m_buttonCollisionW * scale);
				int buttonHeight = (int)(m_buttonCollisionH * scale);
				
				if(i >8)
					offset_ = -14;
				else
					offset_ = 0;
				// The badge is centered horizontally on the button and placed 50 px below buttonY
				// minus half the button height, for button 0 or 1 when the matching pack check
				// passes.
				if(i == 0 && DCLoop3D.isMapPack1Available())
					sm_purchasedSprite.draw(g, ((int)m_allLevelButtonsX[i] + (buttonWidth >> 1) + offset_), buttonY - (buttonHeight >> 1) + 50);
				else if(i == 1 && DCLoop3D.isCheatPackAvailable())
					sm_purchasedSprite.draw(g, ((int)m_allLevelButtonsX[i] + (buttonWidth >> 1) + offset_), buttonY - (buttonHeight >> 1) + 50);

			}
		}
		

		iWrapper.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		iWrapper.setClip(0, 0, (int)IFAndroidHelper.getInstance().getActualWidth(), (int)IFAndroidHelper.getInstance().getActualHeight());
		// An offset above -1 means the bar is at its start, so only the right arrow shows. Within
		// 1 of m_width - sm_totalLength means the end, so only the left arrow shows; otherwise
		// both do.
		if (m_scrollingOffset > -1)
		{
			//draw the right arrow
			sm_rightArrowButton.draw(g, true);
		}
		else if (m_scrollingOffset < m_width - sm_totalLength + 1)
		{
			//draw the left arrow
			sm_leftArrowButton.draw(g, true);
		}
		else
		// we are in the middle
		{
			//draw the both arrows
			sm_rightArrowButton.draw(g, true);
			sm_leftArrowButton.draw(g, true);
		}
	}

	private float getScaleForButton(int levelButton)
	{
		return 1f;
	}

	/**
	 * Splits number into decimal digits by repeated % 10, inserting each at the front, so 305
	 * becomes 3, 0, 5; the do-while keeps one digit for 0. Each step advances x by the current
	 * digit box's right edge minus the next digit box's x offset.
	 */
	private static void drawNumber(Graphics g, int number, int x, int y,
		float scaleX, float scaleY)
	{
		sm_numbers.removeAllElements();
		int digitCount = 0;
		do
		{
			int mod = number % 10;
			number /= 10;
			sm_numbers.add(0, mod);
			digitCount++;
		}
		while (number != 0);
		int length = sm_numbers.size();
		for (int i = 0; i < length; i++)
		{
			int num = sm_numbers.elementAt(i);
			smScoreFont.setAnimationFrame(num);
			iWrapper.setPivotPoint(x, y);
			iWrapper.setScale(scaleX, scaleY);
			iWrapper.setScale(1, 1);
			iWrapper.setPivotPoint(0, 0);
			if (i != length - 1)
			{
				int num2 = sm_numbers.elementAt(i + 1);
				int incrementX = (smDigitBoxesWidth[num] + smDigitBoxesX[num])
					- smDigitBoxesX[num2];
				x += incrementX;
			}
		}
	}

	/**
	 * True when the button overlaps the open interval from m_x to m_x + m_width, so a partly shown
	 * button counts as visible.
	 */
	private boolean isButtonVisible(int levelNumber)
	{
		return (m_allLevelButtonsX[levelNumber] + m_buttonCollisionW > m_x && m_allLevelButtonsX[levelNumber] < m_x + m_width);
	}

	public int getSelectedAddOn()
	{
		return m_selectedAddOn;
	}

	private static boolean sm_isDragging;
	private static float sm_scrolledX;
	private static int sm_totalScrolled;

	/**
	 * Advances the current state by deltaTime ms. Returns RETURNED_EVENT_ADD_ON_SELECTED when a
	 * tap or a centering selection is ready, and -1 otherwise.
	 */
	public int logicUpdate(int deltaTime)
	{
		switch (m_currentState)
		{
			case STATE_ARROW_SCROLLING:
			{

				// Stops when the held arrow points past an end already reached: the left arrow at
				// an offset above -1, the right arrow within 1 of the far limit.
				if ((m_scrollingOffset > -1 && sm_leftArrowButton.isPressed())
					|| (m_scrollingOffset < m_width - sm_totalLength + 1 && sm_rightArrowButton
						.isPressed()))
				{
					changeState(STATE_NORMAL);
					m_scrollingIncrease = 0;
					break;
				}

				sm_scrollingStepTime += deltaTime;
				sm_scrollingStepTime = Math.min(SCROLLING_STEP_TIME,
					sm_scrollingStepTime);

				// Speed ramps from 0 to SCROLLING_STEP over SCROLLING_STEP_TIME ms, then stays
				// there because the time is capped.
				sm_scrollingStep = cubicEaseIn(sm_scrollingStepTime, 0, SCROLLING_STEP, SCROLLING_STEP_TIME);

				if (sm_rightArrowButton.isPressed())
				{
					// The right arrow moves the buttons left to reveal later ones, so the offset
					// decreases.
					m_scrollingIncrease = -sm_scrollingStep;
				}
				else if (sm_leftArrowButton.isPressed())
				{
					m_scrollingIncrease = sm_scrollingStep;
				}

				m_scrollingOffset += m_scrollingIncrease * deltaTime;

				clipOffset();
				updateButtonsPositions();
				sm_leftArrowButton.update(deltaTime);
				sm_rightArrowButton.update(deltaTime);

				if (!sm_leftArrowButton.isPressed()
					&& !sm_rightArrowButton.isPressed())
				{

					// On release, decelerate from the current speed instead of stopping at once.
					changeState(STATE_ARROW_SCROLLING_UP);
					sm_scrollingStepTime = 0;
					sm_scrollingStepStart = sm_scrollingStep;
				}
			}
				break;
			case STATE_CENTERING_LEVEL:
				sm_elapsedCenteringTime += deltaTime;
				m_scrollingOffset = cubicEaseInOut(sm_elapsedCenteringTime, sm_centeringStartOffset, sm_centeringDeltaOffset, TOTAL_CENTERING_TIME);
				updateButtonsPositions();
				if (sm_elapsedCenteringTime > TOTAL_CENTERING_TIME-1)
				{
					sm_elapsedCenteringTime = 0;
					changeState(STATE_NORMAL);
					m_returnEvent = -1; // Cleared so the normal state does not report the selection again.
					return RETURNED_EVENT_ADD_ON_SELECTED;
				}
				break;
			case STATE_SCROLLING_MARGIN:
				sm_draggingMarginTime += deltaTime;
				// Capping the time makes the last step land exactly on start + delta, which is 0
				// or m_width - sm_totalLength.
				sm_draggingMarginTime = Math.min(DRAG_MARGIN_SCROLL_TIME,
					sm_draggingMarginTime);
				m_scrollingOffset = cubicEaseOut(sm_draggingMarginTime,
					sm_draggingMarginStartX, sm_draggingMarginDeltaX,
					DRAG_MARGIN_SCROLL_TIME);

				if (sm_draggingMarginTime == DRAG_MARGIN_SCROLL_TIME)
				{

					m_currentState = STATE_NORMAL;
					sm_draggingMarginTime = 0;
				}
				updateButtonsPositions();
				break;
			case STATE_ARROW_SCROLLING_UP:
			{
				sm_scrollingStepTime += deltaTime;
				sm_scrollingStepTime = Math.min(SCROLLING_STEP_TIME,
					sm_scrollingStepTime);
				// Speed eases from the speed at release down to 0 over SCROLLING_STEP_TIME ms,
				// keeping the last arrow's direction.
				sm_scrollingStep = cubicEaseOut(sm_scrollingStepTime,
					sm_scrollingStepStart, -sm_scrollingStepStart, SCROLLING_STEP_TIME);

				if (!sm_leftArrowLastPressed)
				{
					m_scrollingIncrease = -sm_scrollingStep;
				}
				else
				{
					m_scrollingIncrease = sm_scrollingStep;
				}
				m_scrollingOffset += m_scrollingIncrease * deltaTime;

				clipOffset();
				updateButtonsPositions();
				if (sm_scrollingStepTime == SCROLLING_STEP_TIME)
				{
					// Once the slow-down ends, an offset beyond either end springs back to that
					// end; otherwise the state returns to normal.
					if (m_scrollingOffset > 0)
					{
						m_currentState = STATE_SCROLLING_MARGIN;
						sm_draggingMarginTime = 0;
						sm_draggingMarginStartX = (int)m_scrollingOffset;
						sm_draggingMarginDeltaX = (int)-m_scrollingOffset;
						sm_pointerSpeed = 0;
						changeState(STATE_SCROLLING_MARGIN);
					}
					else if (m_scrollingOffset < m_width - sm_totalLength)
					{
						m_currentState = STATE_SCROLLING_MARGIN;
						sm_draggingMarginTime = 0;
						sm_draggingMarginStartX = (int)m_scrollingOffset;
						sm_draggingMarginDeltaX = m_width - sm_totalLength
							- (int)m_scrollingOffset;
						sm_pointerSpeed = 0;
						changeState(STATE_SCROLLING_MARGIN);
					}
					else
					{
						changeState(STATE_NORMAL);
					}

				}
			}
				break;
			case STATE_NORMAL:
			{
				if (m_returnEvent != -1)
				{
					m_returnEvent = -1;
					return RETURNED_EVENT_ADD_ON_SELECTED;
				}

				sm_leftArrowButton.update(deltaTime);
				sm_rightArrowButton.update(deltaTime);

				// An arrow starts scrolling only when there is content that way: left needs an
				// offset below -1, right needs one above the far limit minus 1.
				if (sm_leftArrowButton.isPressed()
					&& m_scrollingOffset < -1)
				{
					sm_leftArrowLastPressed = true;
					changeState(STATE_ARROW_SCROLLING);
					m_scrollingIncrease = 0;
				}
				else if (sm_rightArrowButton.isPressed()
					&& m_scrollingOffset > m_width - sm_totalLength - 1)
				{
					sm_leftArrowLastPressed = false;
					changeState(STATE_ARROW_SCROLLING);
					m_scrollingIncrease = 0;
				}
				// With no arrow held, the ramp timer restarts, so the next hold begins slowly.
				if (!sm_leftArrowButton.isPressed()
					&& !sm_rightArrowButton.isPressed())
				{
					sm_scrollingStepTime = 0;
				}

				// Fling speed decays by 5 toward 0 on each update, whatever deltaTime is; for
				// example, 12 becomes 7, then 2, then 0.
				if (sm_pointerSpeed != 0)
				{
					if (sm_pointerSpeed > 0)
					{
						sm_pointerSpeed = Math.max(0, sm_pointerSpeed - 5);
					}
					else
					{
						sm_pointerSpeed = Math.min(0, sm_pointerSpeed + 5);
					}
				}
				// After a release, the fling moves the offset only if the finger was still moving
				// when lifted (sm_useSpeed), then springs back if it overshot.
				if (!sm_isDragging && sm_pointerSpeed != 0)
				{
					if (sm_useSpeed)
					{

						m_scrollingOffset += sm_pointerSpeed;
					}
					clipOffset();
					updateButtonsPositions();
					if (m_scrollingOffset > 0)
					{
						m_currentState = STATE_SCROLLING_MARGIN;
						sm_draggingMarginTime = 0;
						sm_draggingMarginStartX = (int)m_scrollingOffset;
						sm_draggingMarginDeltaX = (int)-m_scrollingOffset;
						sm_pointerSpeed = 0;
					}
					else if (m_scrollingOffset < m_width
						- sm_totalLength)
					{
						m_currentState = STATE_SCROLLING_MARGIN;
						sm_draggingMarginTime = 0;
						sm_draggingMarginStartX = (int)m_scrollingOffset;
						sm_draggingMarginDeltaX = m_width
							- sm_totalLength - (int)m_scrollingOffset;
						sm_pointerSpeed = 0;
					}
				}
				// When this line is reached, m_returnEvent is -1, since any pending event was
				// already returned above.
				return m_returnEvent;
			}
		}

		return -1;
	}

	/**
	 * Button i sits at m_x + i * (collision width + LEVEL_BUTTONS_OFFSET) + scroll offset; call
	 * this after every offset change so drawing and hit tests match.
	 */
	public void updateButtonsPositions()
	{
		for (int i = 0; i < 2; i++)
		{
			m_allLevelButtonsX[i] = m_x + m_buttonCollisionW * i
				+ LEVEL_BUTTONS_OFFSET * i + m_scrollingOffset;
		}

	}
	private static final int ARROW_BACK_LIMIT = 200;
	/**
	 * Allows up to ARROW_BACK_LIMIT px of overscroll past each end, which the spring-back later
	 * removes; a width of 200 and a total of 320 keep the offset between -320 and 200.
	 */
	public void clipOffset()
	{
		m_scrollingOffset = Math.min(ARROW_BACK_LIMIT, m_scrollingOffset);
		m_scrollingOffset = Math.max(m_scrollingOffset, m_width - sm_totalLength - ARROW_BACK_LIMIT);
	}

	private static int sm_oldPointerX;
	private static boolean sm_useSpeed;
	private static float sm_pointerSpeed;

	/**
	 * Passes each touch to both arrows, then handles taps and drags on the bar; it ignores input
	 * while centering so the animation runs undisturbed.
	 */
	public void pointerEvent(int x, int y, int event)
	{
		if(m_currentState == STATE_CENTERING_LEVEL)
			return;
		sm_leftArrowButton.pointerEvent(x, y, event);
		sm_rightArrowButton.pointerEvent(x, y, event);
		// event: 0 = pressed, 1 = released, 2 = dragged
		if (event == 1)
		{
			m_pressedLevel = -1;
			sm_isDragging = false;
		}

		// The bounds are exclusive, so a touch exactly on the bar's edge is not handled here.
		if (x > m_x && x < m_x + m_width && y > m_y
			&& y < m_y + m_height)
		{
			if (event == 1)
			{
				// A release selects the first button under x only if the pointer moved less than
				// DELTA_X_FOR_SCROLL px in total since the press, so a drag never selects.
				for (int i = 0; i < 2; i++)
				{
					// Check the collisions with the x button
					if (x > m_allLevelButtonsX[i]
						&& x < m_allLevelButtonsX[i] + m_buttonCollisionW
						&& isButtonVisible(i) && sm_totalScrolled < DELTA_X_FOR_SCROLL)
					{
						m_selectedAddOn = i;
						m_returnEvent = RETURNED_EVENT_ADD_ON_SELECTED;
						break;
					}
				}
				// Reset after the tap check; a press inside the bar also resets it.
				sm_totalScrolled = 0;
			}
			else if (event == 0)
			{
				sm_isDragging = true;
				sm_totalScrolled = 0;
				
				// Both x trackers restart at the press, so the first drag step is measured from
				// here.
				sm_scrolledX = x;
				for (int i = 0; i < 2; i++)
				{
					// Check the collisions with the buttons
					if (x > m_allLevelButtonsX[i]
							&& x < m_allLevelButtonsX[i] + m_buttonCollisionW
							&& isButtonVisible(i))
					{
						m_pressedLevel = i;
					}
				}
				
				sm_oldPointerX = x;
			}

		}
		// We stopped scrolling the arrows by hand. See if we had stopped
		// before the first button or after the end.
		if (event == 1)
		{
			// The fling counts only if the release is more than 5 px from the last press or drag
			// position.
			sm_useSpeed = Math.abs(x - sm_oldPointerX) > 5;

			// Any release while overscrolled, even outside the bar, starts the spring-back and
			// drops the fling speed.
			if (m_scrollingOffset > 0)
			{
				m_currentState = STATE_SCROLLING_MARGIN;
				sm_draggingMarginTime = 0;
				sm_draggingMarginStartX = (int)m_scrollingOffset;
				sm_draggingMarginDeltaX = (int)-m_scrollingOffset;
				sm_pointerSpeed = 0;
			}
			else if (m_scrollingOffset < m_width
				- sm_totalLength)
			{
				m_currentState = STATE_SCROLLING_MARGIN;
				sm_draggingMarginTime = 0;
				sm_draggingMarginStartX = (int)m_scrollingOffset;
				sm_draggingMarginDeltaX = m_width - sm_totalLength
					- (int)m_scrollingOffset;
				sm_pointerSpeed = 0;
			}

		}
		if (event == 2)
		{
			if (sm_isDragging)
			{
				
				// Each drag step adds 0.55 of its movement to the fling speed.
				int dx = x - sm_oldPointerX;
				sm_oldPointerX = x;
				sm_pointerSpeed += dx * .55f;
				// While overscrolled, the content follows the finger at half rate. A pointer
				// beyond the arrow margins then starts the spring-back, even mid-drag.
				if (m_scrollingOffset > 0
					|| m_scrollingOffset < m_width - sm_totalLength)
				{
					m_scrollingOffset += ((x - sm_scrolledX) * .5f);

					if (x > sm_draggingMarginBounds[1]
						|| x < sm_draggingMarginBounds[0])
					{
						if (m_scrollingOffset > 0)
						{
							m_currentState = STATE_SCROLLING_MARGIN;
							sm_draggingMarginTime = 0;
							sm_draggingMarginStartX = (int)m_scrollingOffset;
							sm_draggingMarginDeltaX = (int)-m_scrollingOffset;
							sm_pointerSpeed = 0;
						}
						else if (m_scrollingOffset < m_width
							- sm_totalLength)
						{
							m_currentState = STATE_SCROLLING_MARGIN;
							sm_draggingMarginTime = 0;
							sm_draggingMarginStartX = (int)m_scrollingOffset;
							sm_draggingMarginDeltaX = m_width - sm_totalLength
									- (int)m_scrollingOffset;
							sm_pointerSpeed = 0;
						}
					}

				}
				else
				{
					m_scrollingOffset += (x - sm_scrolledX);
				}
				
				// Absolute travel accumulates, so back-and-forth drags still pass the tap
				// threshold.
				sm_totalScrolled += Math.abs(x-sm_scrolledX);
				sm_scrolledX = x;
				clipOffset();
				updateButtonsPositions();
			}

		}
	}
}
