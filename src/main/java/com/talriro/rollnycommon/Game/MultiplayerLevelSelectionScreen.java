/*
 * Runs the multiplayer level pick, where the host chooses a level with a level bar or a random
 * button and a client only sees a text box. All state is static, and init must run before anything
 * else: it reads six layout boxes from a layout sprite, builds the bar and calls updateTexts to
 * create the other widgets. logicUpdate runs once per frame and returns -1 or one of the
 * RETURNED_EVENT_* values, while pointerEventOccurred routes touches to the same widgets. Both,
 * and doDraw, branch on sm_isHost, and the chosen level is kept in sm_levelSelected.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnyfull.RollNYFullActivity;

import javax.microedition.lcdui.Graphics;

public class MultiplayerLevelSelectionScreen {

	/**
	 * logicUpdate returns one of these, or -1 when nothing happened in that frame.
	 */
	public static final int RETURNED_EVENT_CANCEL			= 0;
	public static final int RETURNED_EVENT_LEVEL_PICKED		= 1;
	public static final int RETURNED_EVENT_CLIENT_CANCELLED	= 2;

	public static final int TOTAL_LEVELS = 10;

	/** Indices of the layout boxes that are read from the layout sprite
	 *  when the multiplayer level selection screen is initialized.
	 */
	private static int BOX_INDEX_TITLE = 0;
	private static int BOX_INDEX_POINTER_LEFT = 1;
	private static int BOX_INDEX_LEVELS_BAR = 2;
	private static int BOX_INDEX_POINTER_RIGHT = 3;
	private static int BOX_INDEX_BUTTON_RANDOM = 4;
	private static int BOX_INDEX_BUTTON_BACK = 5;

	private static int TOTAL_BOXES = 6;

	/**
	 * Chooses which widgets get updates, touches and drawing: the text box for a client, the back
	 * button, random button and bar for the host.
	 */
	private static boolean 			sm_isHost = false;
	private static TutorialTextBox  sm_textbox;
	private static MultiplayerLevelBar sm_bar;
	private static SpriteObject     sm_overlay;
	private static MenusSimpleButton sm_backButton;
	private static MenusTextField	sm_titleTextField;
	private static MenusButton		sm_buttonRandom;
	/**
	 * Set to -1 by init; written by the random button, a bar pick, getRandomLevel and
	 * setSelectedLevel.
	 */
	private static int				sm_levelSelected;
	
	/**
	 * Parallel arrays indexed by the BOX_INDEX_* values and filled in init.
	 */
	private static int[]			sm_layoutBoxesX;
	private static int[]			sm_layoutBoxesY;
	private static int[]			sm_layoutBoxesW;
	private static int[]			sm_layoutBoxesH;
	
	/**
	 * Widget update calls return 0 when their event fires, and logicUpdate compares against a
	 * literal 0.
	 */
	private static final int PICK_RANDOM_BUTTON_EVENT = 0;
	private static final int TEXTBOX_CLICK_EVENT = 0;
	
	/**
	 * Needs updateTexts to have created sm_textbox, so call it after init.
	 */
	public static void setAsHost(boolean isHost)
	{
		sm_isHost = isHost;
		if (!sm_isHost)
		{
			sm_textbox.enter();
		}			
	}
	
	public static boolean isHost()
	{
		return sm_isHost;
	}

	public static void doDraw(Graphics g)
	{
		System.out.println("textbox :: "+MenusWindowsManager.isTextBoxShown());
		// The whole screen is skipped while the windows manager shows a text box.
		if (!MenusWindowsManager.isTextBoxShown())
		{
			DCLoop3D.drawBackgroundRect();
			DCLoop3D.drawOverlay(g, ResourceManager.getAnimation(5));				
			sm_titleTextField.draw(g, true);
			sm_buttonRandom.draw(g, true);
			
			// The back button is drawn, updated and touched only when challengeType is -1.
			if (RollNYFullActivity.getInstance().challengeType==-1)
				sm_backButton.draw(g, true);
			
			sm_bar.doDraw(g);
			
			if (!sm_isHost)
				sm_textbox.draw(g, true);
		}
	}

	public static int getSelectedLevel()
	{
		return sm_levelSelected;
	}
	
	public static void setSelectedLevel(int levelSelected)
	{
		sm_levelSelected = levelSelected;
	}
	
	public static void init ()
	{
		
		// -1 means no level has been picked yet.
		sm_levelSelected = -1;
		
		sm_layoutBoxesX = new int [TOTAL_BOXES];
		sm_layoutBoxesY = new int [TOTAL_BOXES];
		sm_layoutBoxesW = new int [TOTAL_BOXES];
		sm_layoutBoxesH = new int [TOTAL_BOXES];
		
		SpriteObject layout = ResourceManager.getAnimation(60);
		for (int boxIndex = 0; boxIndex < TOTAL_BOXES; boxIndex++)
		{
			// Values 2 to 5 of each collision box are read as x, y, width and height.
			int box = layout.getCollisionBox(boxIndex);
			sm_layoutBoxesX [boxIndex] = layout.getCollisionBoxValue(box, 2);
			sm_layoutBoxesY [boxIndex] = layout.getCollisionBoxValue(box, 3);
			sm_layoutBoxesW [boxIndex] = layout.getCollisionBoxValue(box, 4);
			sm_layoutBoxesH [boxIndex] = layout.getCollisionBoxValue(box, 5);
		}
		
		sm_overlay = ResourceManager.getAnimation(5);
		
		// Each pointer box is passed as its centre, x + w/2: a box at x=20 with w=30 gives 35.
		sm_bar = new MultiplayerLevelBar (	sm_layoutBoxesX  [BOX_INDEX_LEVELS_BAR],
                							sm_layoutBoxesY  [BOX_INDEX_LEVELS_BAR],
                							sm_layoutBoxesW  [BOX_INDEX_LEVELS_BAR],
                                          	sm_layoutBoxesH  [BOX_INDEX_LEVELS_BAR],
                                          	sm_layoutBoxesX  [BOX_INDEX_POINTER_LEFT]  + (sm_layoutBoxesW [BOX_INDEX_POINTER_LEFT] >>1),
                                          	sm_layoutBoxesY  [BOX_INDEX_POINTER_LEFT]  + (sm_layoutBoxesH [BOX_INDEX_POINTER_LEFT] >>1),
                                          	sm_layoutBoxesX  [BOX_INDEX_POINTER_RIGHT] + (sm_layoutBoxesW [BOX_INDEX_POINTER_RIGHT] >>1),
                                          	sm_layoutBoxesY  [BOX_INDEX_POINTER_RIGHT] + (sm_layoutBoxesH [BOX_INDEX_POINTER_RIGHT] >>1));		

		// Must follow the loop, since updateTexts reads the layout arrays.
		updateTexts();
	}
	
	public static int logicUpdate(int interval)
	{
		int returnEvent = -1;
		
		if (!sm_isHost)
		{
			// For a client only the text box runs, and its event 0 means the client cancelled.
			int textBoxEvent = sm_textbox.update(interval);
			if (textBoxEvent == 0)
			{
				returnEvent = MultiplayerLevelSelectionScreen.RETURNED_EVENT_CLIENT_CANCELLED;
			}						
		}  
		else
		{
	    	int backEvent = sm_backButton.update(interval);
	    	// When back fires, logicUpdate returns cancel and skips the random button and the bar
	    	// for that frame.
	    	if (((RollNYFullActivity.getInstance().challengeType == -1) && (backEvent == 0)))
	    	{
	    		returnEvent = MultiplayerLevelSelectionScreen.RETURNED_EVENT_CANCEL;    		
	    	}
	    	else
	    	{
		    	int pickRandomButtonBackEvent = sm_buttonRandom.update(interval);
		    	if (pickRandomButtonBackEvent == 0)
		    	{
					// randf is scaled to 0..9 and rounded: 0.5 gives 4.5, which rounds to 5. The
					// draw repeats until it differs from the bar's current level. It sets the
					// level but returns no event.
					int randomLevel = Math.round(getRandom(0, 9));
					while (randomLevel == sm_bar.getSelectedLevel())
						randomLevel = Math.round(getRandom(0, 9));
		    		sm_levelSelected = randomLevel;
		    	}
	    		
		    	// A bar pick overrides any random value set in the same frame and is the only host
		    	// path that reports a pick.
		    	int barReturnEvent = sm_bar.logicUpdate(interval);
		    	if (barReturnEvent == 0)
		    	{
		    		sm_levelSelected = sm_bar.getSelectedLevel();
		    		returnEvent = MultiplayerLevelSelectionScreen.RETURNED_EVENT_LEVEL_PICKED;    		
		    	}
	    	}
		}
		
		return returnEvent;
	}

    /**
     * Maps randf linearly onto the from..to span.
     */
    private static float getRandom( float from, float to )
    {
        return Utils.randf() * ( to - from ) + from;
    }	
	
	/**
	 * Touch routing mirrors logicUpdate, including the challengeType check for the back button.
	 */
	public static void pointerEventOccurred( int x, int y, int type )
	{
		if (!sm_isHost)
		{
			sm_textbox.pointerEvent( x, y, type );
		}
		else
		{
			if (RollNYFullActivity.getInstance().challengeType==-1)		
				sm_backButton.pointerEvent(x,y,type);	
			
			sm_buttonRandom.pointerEvent(x, y, type);
			
			sm_bar.pointerEvent( x, y, type );			
		}
	}
	
	/**
	 * Each call replaces all four widgets with new instances, so the text box starts over.
	 */
	public static void updateTexts ()
	{
		
		sm_textbox = new TutorialTextBox( TEXTBOX_CLICK_EVENT, false, false );
		sm_textbox.setup(Toolkit.getText(42));
			

		// Back button
		
		sm_backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		sm_backButton.setEvent(0);
		// The back button's centre is its half width plus 10 from the left edge, 30 above the
		// screen bottom.
		final int offset = 30;
		final int xoffset = 10;
		sm_backButton.setX((sm_backButton.getWidth()>>1) + xoffset);
		sm_backButton.setY(Toolkit.getScreenHeight()-offset);		
		
		// Text Fields
		sm_titleTextField = new MenusTextField();
		sm_titleTextField.setFont(DCLoop3D.smButtonsFont );
	
		
		String text;
		
		// The title is text 45 up to a literal backslash-n pair. If the pair is absent, indexOf
		// gives -1 and substring throws.
		int index = Toolkit.getText(45).indexOf("\\n");
		text = Toolkit.getText(45).substring(0, index);
		
	
		sm_titleTextField.setText( text );
		sm_titleTextField.setX( sm_layoutBoxesX[BOX_INDEX_TITLE] );
		sm_titleTextField.setY( sm_layoutBoxesY[BOX_INDEX_TITLE] );
		sm_titleTextField.setWidth( sm_layoutBoxesW[BOX_INDEX_TITLE] );
		sm_titleTextField.setAlignment( Graphics.HCENTER | Graphics.TOP );
		
		
		sm_titleTextField.setLineSpacing(-8);
		
		// button random
						
			final int BUTTON_HEIGHT = 37;
		
		
			sm_buttonRandom = new MenusButton();
			sm_buttonRandom.setGraphics(ResourceManager.getAnimation(28));
			sm_buttonRandom.setText( Toolkit.getText(44) );
			sm_buttonRandom.setX( Toolkit.getScreenWidth()>>1 );
			sm_buttonRandom.setY( sm_layoutBoxesY  [BOX_INDEX_BUTTON_RANDOM ] );
			// The button is the text width plus 20, so an 80-pixel label gives a 100-pixel button.
			final int textLength =  DCLoop3D.smButtonsFont.stringWidth(Toolkit.getText(44));
			final int fontOffset = 20;
			sm_buttonRandom.setWidth( textLength + fontOffset);
			sm_buttonRandom.setHeight( BUTTON_HEIGHT);
			sm_buttonRandom.setTextYBorder(4);
			sm_buttonRandom.setButtonAlignment(Graphics.HCENTER | Graphics.TOP);
			sm_buttonRandom.setTextAlignment(Graphics.BOTTOM | Graphics.HCENTER);
			sm_buttonRandom.setEvent( MultiplayerLevelSelectionScreen.PICK_RANDOM_BUTTON_EVENT );			

	}
	
	/**
	 * Uses the same redraw-until-different rule as the random button, but returns the level
	 * directly.
	 */
	public static int getRandomLevel()
	{

		int randomLevel = Math.round(getRandom(0, 9));
		while (randomLevel == sm_bar.getSelectedLevel())
			randomLevel = Math.round(getRandom(0, 9));
		sm_levelSelected = randomLevel;
		return sm_levelSelected;
	}
	
}
