/*
 * Runs a static map selection screen. init reads six layout rectangles from the collision boxes of
 * animation 65 and sizes the map selection bar from them. It then calls updateTexts to build the
 * back button and the title. Each frame, logicUpdate polls the back button and then the bar and
 * returns a RETURNED_EVENT code, while doDraw paints the background, overlay, title, button and
 * bar. Pointer input goes to the button and the bar only while no add-on dialog is open. Every
 * field is set by init, so init must run before any other method.
 */
package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

public class MapSelectionScreen 
{
	/**
	 * Indexes into the sm_layoutBoxes arrays; each one is the collision box of that index in the
	 * layout animation, as read in init's loop.
	 */
	private static int BOX_INDEX_TITLE       = 0;
	private static int BOX_INDEX_POINTER_LEFT = 1;
	private static int BOX_INDEX_LEVELS_BAR = 2;
	private static int BOX_INDEX_POINTER_RIGHT = 3;	
	private static int BOX_INDEX_BUTTON_RANDOM = 4;	
	private static int BOX_INDEX_BUTTON_BACK = 5;
	private static int TOTAL_BOXES = 6;
	
	private static final int PICK_RANDOM_BUTTON_EVENT = 0;
	private static final int TEXTBOX_CLICK_EVENT = 0;
	
	private static int []sm_layoutBoxesX;
	private static int []sm_layoutBoxesY;
	private static int []sm_layoutBoxesW;
	private static int []sm_layoutBoxesH;
	
	/**
	 * Stays -1 after init until logicUpdate copies a pick from the bar.
	 */
	private static int sm_mapSelected;
		
	private static SpriteObject sm_overlay; 
	private static MenusTextField sm_titleTextField;
	
	private static MenusSimpleButton sm_backButton;
	private static MapSelectionBar sm_bar;
	
	private static final int MAP_SELECTION_BAR_X_OFFSET = 50;
	
	public static final int  RETURNED_EVENT_BACK = 0;
	public static final int  RETURNED_EVENT_MAP_PICKED = 1; 
	public static final int  RETURNED_EVENT_CLIENT_CANCELLED = 2;


	public static void doDraw(Graphics g) 
	{
		DCLoop3D.drawBackgroundRect();
		DCLoop3D.drawOverlay(g, ResourceManager.getAnimation(5));				
		sm_titleTextField.draw(g, true);
		sm_backButton.draw(g, true);
		
		sm_bar.doDraw(g);
	}
	
	public static int getSelectedMap()
	{
		return sm_mapSelected;
	}
	
	public static void init()
	{
		sm_mapSelected = -1;
		
		sm_layoutBoxesX = new int[TOTAL_BOXES];
		sm_layoutBoxesY = new int[TOTAL_BOXES];
		sm_layoutBoxesW = new int[TOTAL_BOXES];
		sm_layoutBoxesH = new int[TOTAL_BOXES];
		
		SpriteObject layout = ResourceManager.getAnimation(65);
		for(int i=0; i<TOTAL_BOXES; ++i)
		{
			// Slots 2 to 5 of each collision box are stored as x, y, width and height.
			int collIndex = layout.getCollisionBox(i);
			sm_layoutBoxesX[i] = layout.getCollisionBoxValue(collIndex, 2);
			sm_layoutBoxesY[i] = layout.getCollisionBoxValue(collIndex, 3);
			sm_layoutBoxesW[i] = layout.getCollisionBoxValue(collIndex, 4);
			sm_layoutBoxesH[i] = layout.getCollisionBoxValue(collIndex, 5);
		}
		
		sm_overlay = ResourceManager.getAnimation(5);
		// The bar starts 50 px right of the levels-bar box and is 50 px narrower, so its right
		// edge stays put; each pointer position is its box's centre, e.g. x 20 and width 40 give
		// 20 + (40 >> 1) = 40.
		sm_bar = new MapSelectionBar(sm_layoutBoxesX[BOX_INDEX_LEVELS_BAR] + MAP_SELECTION_BAR_X_OFFSET,
								  sm_layoutBoxesY[BOX_INDEX_LEVELS_BAR],
								  sm_layoutBoxesW[BOX_INDEX_LEVELS_BAR] - MAP_SELECTION_BAR_X_OFFSET,
								  sm_layoutBoxesH[BOX_INDEX_LEVELS_BAR] ,
								  sm_layoutBoxesX[BOX_INDEX_POINTER_LEFT]  + (sm_layoutBoxesW[BOX_INDEX_POINTER_LEFT] >>1),
								  sm_layoutBoxesY[BOX_INDEX_POINTER_LEFT]  + (sm_layoutBoxesH[BOX_INDEX_POINTER_LEFT] >>1),
								  sm_layoutBoxesX[BOX_INDEX_POINTER_RIGHT] + (sm_layoutBoxesW[BOX_INDEX_POINTER_RIGHT] >>1),
								  sm_layoutBoxesY[BOX_INDEX_POINTER_RIGHT] + (sm_layoutBoxesH[BOX_INDEX_POINTER_RIGHT] >>1));

		// Runs last because the title is placed from the layout arrays filled above.
		updateTexts();
	}
	
	public static int logicUpdate(int elapsedTime)
	{
		int event;
		event = -1;
		// The back button is checked first, and its early return skips the bar update for that
		// frame.
		int btnEvent = sm_backButton.update(elapsedTime);
		
		if(btnEvent == 0) 
		{
			event = RETURNED_EVENT_BACK;
			return event;
		}
		
		// A bar result of 0 counts as a pick; the bar's selection is copied so getSelectedMap
		// reports it, and any other frame returns -1.
		int barEvent = sm_bar.logicUpdate(elapsedTime);
		if(barEvent == 0)
		{
			sm_mapSelected = sm_bar.getSelectedMap();
			System.out.println("SELECTED:"+sm_mapSelected);
			event = RETURNED_EVENT_MAP_PICKED;
		}
		return event;
	}
	
	public static void pointerEventOccurred(int x, int y, int code)
	{
		// While an add-on dialog is open, all pointer input to this screen is dropped.
		if(MenusWindowsManager.isAddOnDialogOpen()==false)
		{
			sm_backButton.pointerEvent(x, y, code);
			sm_bar.pointerEvent(x, y, code);
		}
	}
	
	public static void updateTexts()
	{
		// Each call builds a new button and title field, replacing the old objects.
		sm_backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		sm_backButton.setEvent(MapSelectionScreen.RETURNED_EVENT_BACK);
		int offsetFromBottom = 30;
		int offsetFromLeft = 10;
		// With a button 80 px wide, x = (80 >> 1) + 10 = 50, so a centred button's left edge sits
		// 10 px from the screen edge.
		sm_backButton.setX((sm_backButton.getWidth()>>1) + offsetFromLeft);	//centered button
		sm_backButton.setY(Toolkit.getScreenHeight() - offsetFromBottom);
		
		MapSelectionScreen.sm_titleTextField = new MenusTextField();
		sm_titleTextField.setFont(DCLoop3D.smButtonsFont);
		String text = Toolkit.getText(102);
		sm_titleTextField.setText(text);
		sm_titleTextField.setX(sm_layoutBoxesX[BOX_INDEX_TITLE]);
		sm_titleTextField.setY(sm_layoutBoxesY[BOX_INDEX_TITLE]);
		sm_titleTextField.setWidth(sm_layoutBoxesW[BOX_INDEX_TITLE]);
		sm_titleTextField.setAlignment(Graphics.HCENTER | Graphics.TOP);
		sm_titleTextField.setLineSpacing(-8);
	}


}
