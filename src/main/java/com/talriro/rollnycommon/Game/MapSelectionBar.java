/*
 * A horizontal bar of two map buttons that the user picks from by touch. The constructor reads
 * sprite collision boxes to size the buttons and the digit glyphs, then lays the buttons out left
 * to right. pointerEvent records the pressed button on press and, on a release inside the bar,
 * stores the selected button and a pending return event. logicUpdate reports that pending event
 * once as RETURNED_EVENT_MAP_SELECTED, after which the caller reads getSelectedMap. doDraw draws
 * each visible button with its 1-based number. Most of the scroll and pointer fields are static,
 * so every instance shares them.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;
import com.talriro.rollnycommon.iPhoneUtil.util.intVector;

import javax.microedition.lcdui.Graphics;

public class MapSelectionBar
{
	/* 
	  * Selection list states.
	 */
	static private final int STATE_NORMAL					= 0;
	static private final int STATE_ARROW_SCROLLING			= 1;
	static private final int STATE_CENTERING_LEVEL			= 2;
	static private final int STATE_SCROLLING_MARGIN 		= 3;
	static private final int STATE_ARROW_SCROLLING_UP 		= 4;
	
	private final static int DRAG_MARGIN = 200;


	private final static int DRAG_MARGIN_SCROLL_TIME = 500;

	/*----------- Animation's control variables -----------------*/
	private final static int SCROLLING_STEP_TIME	= 300;
	private final static int LEVEL_BUTTONS_OFFSET	= 20;
	private final static int DELTA_X_FOR_SCROLL		= 20;
	
	private final static int TOTAL_CENTERING_TIME	= 700;

	//animation's control variables
	private static int   sm_elapsedCenteringTime;
	/**
	 * Added to each button's base x in updateButtonsPositions.
	 */
	private static float m_scrollingOffset;
	private static float sm_centeringStartOffset;
	private static float sm_centeringDeltaOffset;
	private static int   sm_totalScrolled;
	private static int   sm_totalLength;
	
	/**
	 * logicUpdate moves this 5 closer to zero on each normal-state update without overshooting,
	 * for example 12, then 7, then 2, then 0.
	 */
	private static float sm_pointerSpeed;
	private static float sm_scrolledX;
	private static int sm_oldPointerX;
	private static boolean sm_isDragging;
	private static boolean sm_useSpeed;
	
	private static int sm_draggingMarginStartX;
	private static int sm_draggingMarginDeltaX;
	private static int sm_draggingMarginTime;
	private static int[] sm_draggingMarginBounds;
	
	// Numbers
	private static int[] smDigitBoxesWidth;
	/**
	 * The collision box x and width of each score font frame 0..11. drawNumber uses them to space
	 * the digits.
	 */
	private static int[] smDigitBoxesX;
	private static SpriteObject smScoreFont;
	
	private static intVector sm_numbers;
	
	/*--------- Logic control variables --------------*/
	private static float m_scrollingIncrease;
	private static int m_currentState;
  
	
	/* 
	  *
	  * Returned events 
	  *
	 */
	
	public final static int RETURNED_EVENT_MAP_SELECTED = 0;
  
	/* 
	  *
	  * SpriteObjects loaded for every button 
	  * 
	 */
	static private SpriteObject sm_levelButtonSprite;
	static private SpriteObject sm_levelMaskSprite;


	/* 
	  *
	  * Collision box of the level button sprite.
	  * 
	 */
	private int m_buttonCollisionX;
	private int m_buttonCollisionY;
	private int m_buttonCollisionW;
	private int m_buttonCollisionH;
	
	static private float SCROLLING_STEP = 0.3f;
	private static float sm_scrollingStep = 0;
	private static int   sm_scrollingStepTime = 0;
	
	private int m_x;
	private int m_y;
	private int m_width;
	private int m_height;
	
	/* This variable indicates the event to return once the user finishes 
	 * performing some action, or -1 when there is none. The user
	 * manager can then catch this event in order to take some action.
	 */
	private int m_returnEvent;
	
	/* This variable indicates the map button pushed, or -1 if nothing
	 * has been selected.
	 */
	private int m_selectedMap;
	/**
	 * The index of the button under the pointer at the last press, or -1. doDraw draws the mask
	 * sprite over this button.
	 */
	private int m_pressedLevel;
	
	// x positions of the map buttons
	private float[] m_allLevelButtonsX;


	

	/*----------------------------------  Class's Constructor --------------------------------------

	   Creates an object for the class. x, y and width parameters control the position
	   and width of the bar.
	*/
	public MapSelectionBar(int x, int y, int width, int height,
		int arrowLeftX, int arrowLeftY,
		int arrowRightX, int arrowRightY)
    {		
		int i;
    	
		sm_elapsedCenteringTime = 0;
		sm_numbers = new intVector(2);
		m_scrollingIncrease = 0;
		m_currentState = STATE_NORMAL;
    	m_returnEvent = -1;

		m_selectedMap = -1;
		m_pressedLevel = -1;

		// basic setting
    	m_x                     = x;
    	m_y                     = y;
    	m_width                 = width;

    	sm_levelButtonSprite = ResourceManager.getAnimation(64);
    	sm_levelMaskSprite   = ResourceManager.getAnimation(66);
    	
    	// We assume that each level face will have the same width and height
		// collision box values: 2 = x, 3 = y, 4 = width, 5 = height
		int buttonBox = sm_levelButtonSprite.getCollisionBox(0);
		m_buttonCollisionX  = sm_levelButtonSprite.getCollisionBoxValue(buttonBox, 2);
		m_buttonCollisionY  = sm_levelButtonSprite.getCollisionBoxValue(buttonBox, 3);
		m_buttonCollisionW  = sm_levelButtonSprite.getCollisionBoxValue(buttonBox, 4);
		m_buttonCollisionH  = sm_levelButtonSprite.getCollisionBoxValue(buttonBox, 5);
		
		// The bar height comes from the button's collision box height, so the height argument does
		// not set it.
		m_height = m_buttonCollisionH;
		
		m_allLevelButtonsX	= new float[2];
		
		// Numbers display
		smScoreFont = ResourceManager.getAnimation(52);
		smDigitBoxesX = new int[12];
		smDigitBoxesWidth = new int[12];
		
		sm_draggingMarginBounds = new int[2];
		
		for(i = 0; i < 12; i++)
		{
			smScoreFont.setAnimationFrame(i);
			int collisionBox = smScoreFont.getCollisionBox(0);
			int width1 = smScoreFont.getCollisionBoxValue(collisionBox, 4);
			int x1 = smScoreFont.getCollisionBoxValue(collisionBox, 2);
			
			smDigitBoxesWidth[i] = width1;
			smDigitBoxesX[i] = x1;
		}  
		
		int collisionBox = ResourceManager.getAnimation(59).getCollisionBox(0);
		int leftArrowWidth = ResourceManager.getAnimation(59).getCollisionBoxValue(collisionBox, 4);
		
		// The drag bounds sit half an arrow width inward from each arrow x. The width of animation
		// 59 is used for both sides.
		sm_draggingMarginBounds[0] = arrowLeftX + (leftArrowWidth >> 1);
		sm_draggingMarginBounds[1] = arrowRightX - (leftArrowWidth >> 1);
		
		// Calculate total length
		
		sm_totalLength = 2 * m_buttonCollisionW + ( 2-1 ) * LEVEL_BUTTONS_OFFSET;

		// begin values
    	for(i = 0; i < 2; i++)
		{
    		// Button i starts at m_x + i*(W + 20). For example, with m_x 10 and W 100, the buttons
    		// start at 10 and 130.
    		m_allLevelButtonsX[i] = m_x + m_buttonCollisionW * i +  i * LEVEL_BUTTONS_OFFSET;
		}
		
	}

	/* 
	 *
	 *Cubic easing functions:
	 * 
	 */
     public static float cubicEaseIn(float t, float b, float c, float d) 
     {
         // t is the elapsed time, b the start value, c the total change and d the duration. At t =
         // d/2 this returns b + c/8.
         return c * (t /= d) * t * t + b;
     }

     public static float cubicEaseInOut(float t, float b, float c, float d) 
     {
         // t is rescaled to half-durations. The first half follows c/2*t^3 + b, and the second
         // half shifts t down by 2, so at t = d (t = 2) the result is b + c.
         if ((t /= d / 2) < 1) return c / 2 * t * t * t + b;
         return c / 2 * ((t -= 2) * t * t + 2) + b;
     }

     public static float cubicEaseOut(float t, float b, float c, float d) 
     {
         // At t = 0 the inner term is -1 + 1, which returns b. At t = d it returns b + c.
         return c * ((t = t / d - 1) * t * t + 1) + b;
     }
	
	public void changeState(int newState)
    {
    	if (newState != m_currentState)
    	{
    		m_currentState = newState;
    	}
    }

    public int getSelectedMap()
    {
    	return m_selectedMap;
    } 

    /**
     * Only STATE_NORMAL is handled, so every other state returns -1. A pending return event is
     * reported once and then cleared. Otherwise the pointer speed decays, and while not dragging
     * with speed left the buttons are moved. In that branch m_returnEvent is already -1, so that
     * is what is returned.
     */
    public int logicUpdate(int timeElapsed)
    {
    	int returnValue = -1;
    	
    	switch(m_currentState)
    	{
    		case STATE_NORMAL:
    			if (m_returnEvent != -1)
    			{
    				returnValue = RETURNED_EVENT_MAP_SELECTED;
    				m_returnEvent = -1;
    			}else
    			{
    				// slow down the pointer speed towards zero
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
    				
    				if (! sm_isDragging)
					{
    					if (sm_pointerSpeed != 0)
						{
    						clipOffset();
    						updateButtonsPositions();
						}
					}
    				
    				returnValue = m_returnEvent;
    			}
		    	break;
    	}
    	
    	return returnValue;
    }
    
    /**
     * Uses the same layout as the constructor plus the scroll offset. The "* +" is a
     * multiplication by a unary-plus operand, so the spacing is still i*LEVEL_BUTTONS_OFFSET.
     */
    public void updateButtonsPositions()
    {
		for(int i = 0 ; i < 2; i++)
		{
			m_allLevelButtonsX[i] = m_x + m_buttonCollisionW * i + i *  + LEVEL_BUTTONS_OFFSET + m_scrollingOffset;
		}
    }
    
	public void clipOffset()
	{
		m_scrollingOffset = Math.min(DRAG_MARGIN, m_scrollingOffset);
		m_scrollingOffset = Math.max(m_scrollingOffset, m_width - sm_totalLength - DRAG_MARGIN);
		m_scrollingOffset = DRAG_MARGIN;
	}
    
	public void doDraw(Graphics g)
	{
		int i;
		
		int selectedY;
		// Buttons and numbers are anchored at the bar's bottom edge.
		selectedY = m_y + m_height;

		// The clip starts at m_x, so nothing left of the bar is drawn. After the loop it is reset
		// to the full screen.
		iWrapper.setClip(m_x, 0, (int)IFAndroidHelper.getInstance().getActualWidth(), (int)IFAndroidHelper.getInstance().getActualHeight());
		
		for(i = 0; i < 2; i++)
		{
			// Only draw the level button if it is inside the bar's area
			if (isButtonVisible(i))
			{
				sm_levelButtonSprite.setAnimationFrame(i);
				
				float scale = getScaleForButton(i);
				
				// The pivot is the button's anchor, so scaling happens around it. Both pivot and
				// scale are reset after drawing so they do not affect the number or later draws.
				iWrapper.setPivotPoint((int)m_allLevelButtonsX[i], selectedY);
				iWrapper.setScale(scale, scale);
				
				// draw levels number button for current i
				{
					sm_levelButtonSprite.draw(g, (int)m_allLevelButtonsX[i], selectedY);
					
					// Draw level mask
					if (m_pressedLevel == i)
					{
						sm_levelMaskSprite.draw(g, (int)m_allLevelButtonsX[i], selectedY);
					}
				}
				
				iWrapper.setPivotPoint(0, 0);
				iWrapper.setScale(1f, 1f);
				
				int scaledButtonW = (int)(m_buttonCollisionW * scale);
				int scaledButtonH = (int)(m_buttonCollisionH * scale);
				
				// Buttons from index 9 up show labels of 10 or more, which are moved 14 pixels
				// left.
				int xOffset = (i > 8) ? -14 : 0;
				
				// The number starts at the scaled button's horizontal center, half a scaled height
				// above the bottom edge.
				drawNumber(g, i + 1, ((int)m_allLevelButtonsX[i]) + (scaledButtonW >> 1) + xOffset, selectedY - (scaledButtonH >> 1), scale, scale);
			}

		} 
		iWrapper.setClip(0, 0, (int)IFAndroidHelper.getInstance().getActualWidth(), (int)IFAndroidHelper.getInstance().getActualHeight());
	}
	
	private float getScaleForButton(int button)
	{
		return 1f;
	}
	
	/**
	 * The number is split into digits with %10 and /10, inserting each one at the front, so the
	 * list is most significant first: 12 gives 2, then 1 in front, so [1,2]. The do-while loop
	 * makes 0 produce the single digit 0.
	 */
	private static void drawNumber(Graphics g, int number, int x, int y, float xScale, float yScale)
	{
		int newNumber, i, j;
		sm_numbers.removeAllElements();
		
		j = 0;
		i = number;
		do
		{
			// get one digit number
			newNumber = (i % 10);
			i /= 10;
			
			// add digit to the front of the list
			sm_numbers.add( 0, newNumber);
			j++;
		}
		// stop once all digits have been taken
		while (i != 0);
		
		int size = sm_numbers.size();
		for(i = 0; i < size; i++)
		{
			// get one digit number
			newNumber = sm_numbers.elementAt(i);
			smScoreFont.setAnimationFrame(newNumber);
			
			iWrapper.setPivotPoint(x, y);
			iWrapper.setScale(xScale, yScale);
			smScoreFont.draw(g, x, y);
			iWrapper.setScale(1f, 1f);
			iWrapper.setPivotPoint(0, 0);
			
			if (! (i == size - 1))
			{
				// update x for next digit 
				int currentNumber = sm_numbers.elementAt(i + 1);
				// The next glyph's box starts where this glyph's box ends. For example, a width of
				// 10, a box x of 2 and a next box x of 1 move x by 11.
				x += smDigitBoxesWidth[newNumber] + smDigitBoxesX[newNumber] - smDigitBoxesX[currentNumber];
			}
		}
	}
    
    /**
     * True when any part of the button overlaps [m_x, m_x+m_width). With m_x 0, width 200 and W
     * 100, a button at -50 counts as visible and one at -100 does not.
     */
    private boolean isButtonVisible(int index)
    {
    	return m_allLevelButtonsX[index] + m_buttonCollisionW  > m_x && m_allLevelButtonsX[index] < m_x + m_width; 
    }
	
	
    /**
     * Ignored while centering. A release (type 1) anywhere clears the pressed button and dragging.
     * Presses and selections only count strictly inside the bar's rectangle.
     */
    public void pointerEvent(int x, int y, int eventType)
    { 
    	if (m_currentState != STATE_CENTERING_LEVEL)
    	{
    		// release
    		if (eventType == 1)
    		{
    			m_pressedLevel = -1; 
				sm_isDragging = false;
    		} 
    		
	    	if ( (x > m_x) && (x < (m_x + m_width)) && (y > m_y) && (y < (m_y + m_height)) )
	    	{
		    	if(eventType == 1)
		    	{
			    	// The first visible button whose x span holds the pointer is selected, but
			    	// only if less than 20 pixels were scrolled. The scroll total is reset on
			    	// every release inside the bar.
			    	for (int i = 0; i < 2; ++i)
			    	{
			    		if (x > (m_allLevelButtonsX[i] ) &&  
			    			x < (m_allLevelButtonsX[i] + m_buttonCollisionW) &&
			    			isButtonVisible(i) &&
			    			sm_totalScrolled < DELTA_X_FOR_SCROLL) 
			    		{ 
			    			m_selectedMap   = i;
			    			m_returnEvent = RETURNED_EVENT_MAP_SELECTED;
			    			break;
			    		}
			    	}
			    	sm_totalScrolled = 0;
		    	}
		    	// press
		    	else if (eventType == 0)
		    	{
		    		// There is no break, so when spans overlap the last matching button wins. The
		    		// pointer x is stored as the starting point for later drag handling.
		    		for (int i = 0; i < 2; ++i)
			    	{
			    		if (x > (m_allLevelButtonsX[i] ) &&  
			    			x < (m_allLevelButtonsX[i] + m_buttonCollisionW) &&
			    			isButtonVisible(i) ) 
			    		{
			    			m_pressedLevel = i;
			    		}
			    	}
		    		
					sm_oldPointerX = x;
		    	}
	    	}
    	}
    }
}
