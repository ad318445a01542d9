package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

/**
 * Shows a screen where the player picks one of the add-ons.
 */
public class AddOnSelectionScreen 
{	
	public final static int RETURNED_EVENT_BACK				= 0;
	public final static int RETURNED_EVENT_ADD_ON_PICKED	= 1;	
	public final static int RETURNED_EVENT_CLIENT_CANCELLED	= 2;	
	
	//Buttons
	private final static int TEXTBOX_CLICK_EVENT			= 0;
	private final static int PICK_RANDOM_BUTTON_EVENT		= 0;
	
	//Private static instances of all subsystems
	//and attributes
	private static MenusSimpleButton 	 	sm_backButton;
	private static AddOnSelectionBar 			sm_bar;
	private static SpriteObject					sm_overlay;
	private static MenusTextField				sm_titleTextField; 
	private static int[] 						sm_layoutBoxesX;
	private static int[] 						sm_layoutBoxesY;
	private static int[] 						sm_layoutBoxesW;
	private static int[] 						sm_layoutBoxesH;
	private static int	sm_addOnSelected;
	
	//Collision box indices in the layout animation
	private static int BOX_INDEX_TITLE 				= 0;
	private static int BOX_INDEX_POINTER_LEFT 		= 1;
	private static int BOX_INDEX_LEVELS_BAR 		= 2;
	private static int BOX_INDEX_POINTER_RIGHT 		= 3;
	private static int BOX_INDEX_BUTTON_RANDOM 		= 4;
	private static int BOX_INDEX_BUTTON_BACK 		= 5;
	private static int TOTAL_BOXES 					= 6;
	
	//Adjust this value to make the add-on selection bar smaller
	private final static int ADD_ON_SELECTION_BAR_X_OFFSET = 0;
		
	public static void doDraw( Graphics graphics )
	{	
	    DCLoop3D.drawBackgroundRect();
	    
		DCLoop3D.drawOverlay(graphics, ResourceManager.getAnimation(5));
		
		//Paint the textfield with the title
		sm_titleTextField.draw( graphics, true );
        
		sm_backButton.draw( graphics, true );
		
		//Paint the Add-On Selection Bar
		sm_bar.doDraw(graphics);
	}
	
	public static int getSelectedAddOn()
	{
		return sm_addOnSelected;
	}
	
	public static void init()
	{
	    //Read layout values from the layout animation
		sm_addOnSelected = -1;
	    sm_layoutBoxesX = new int[TOTAL_BOXES];
	    sm_layoutBoxesY = new int[TOTAL_BOXES];
	    sm_layoutBoxesW = new int[TOTAL_BOXES];
	    sm_layoutBoxesH = new int[TOTAL_BOXES];
	    SpriteObject layout = ResourceManager.getAnimation(67);
	    for (int i=0; i < TOTAL_BOXES; i++) 
		{
	        // Collision box i of the layout maps to the BOX_INDEX_ constants, so TOTAL_BOXES must
	        // match the number of boxes in the layout.
	        int CB = layout.getCollisionBox(i);
			sm_layoutBoxesX[i] = layout.getCollisionBoxValue(CB, 2);
			sm_layoutBoxesY[i] = layout.getCollisionBoxValue(CB, 3);
			sm_layoutBoxesW[i] = layout.getCollisionBoxValue(CB, 4);
			sm_layoutBoxesH[i] = layout.getCollisionBoxValue(CB, 5);
		}
	    
	    sm_overlay = ResourceManager.getAnimation( 5 );

		updateTexts();
	}
	
	//-----------------------------------------------------
	/**
     * Updates the back button and the selection bar and returns the
     * resulting event, or -1 while nothing has happened.
     */
    //-----------------------------------------------------
	public static int logicUpdate( int frameTimeMS )
	{
		//Check for button click
		int button_event = sm_backButton.update( frameTimeMS );
		// The back button's event value is 0, the same as PICK_RANDOM_BUTTON_EVENT, so a back
		// click is recognised by comparing against TEXTBOX_CLICK_EVENT.
		if (button_event == TEXTBOX_CLICK_EVENT)
		{
			return RETURNED_EVENT_BACK;
		}
		else
		{
			
		//Update selecton bar
			int bar_event = sm_bar.logicUpdate( frameTimeMS );
			// A bar event of 0 means an add-on was picked; any other value keeps the screen
			// running and returns -1.
			if( bar_event == 0 )
			{
				// The choice is stored only on a pick event, so getSelectedAddOn stays -1 after
				// init until the player picks.
				sm_addOnSelected = sm_bar.getSelectedAddOn();
				
				System.out.println("SELECTED:"+ sm_addOnSelected);
				
				return RETURNED_EVENT_ADD_ON_PICKED;		
			}
			else 
			{
				//Continue iterating
				return -1;	
			}
		}
	}

	
	//-----------------------------------------------------
	public static void pointerEventOccurred( int pointerX, int pointerY, int eventType)
	{
		//An open add-on dialog has priority over this screen
		if( MenusWindowsManager.isAddOnDialogOpen() == false )
		{
			// Both the back button and the bar get the same event; neither consumes it.
			sm_backButton.pointerEvent(pointerX, pointerY, eventType);
			sm_bar.pointerEvent(pointerX, pointerY, eventType);
		}
	}
	
	public static void updateTexts()
	{
		// The bar and button are rebuilt from the cached layout boxes, so init must have filled
		// the box arrays before this runs. Arrow points are box centres, e.g. x 20, width 40 gives
		// 40.
		sm_bar = new AddOnSelectionBar( 
			sm_layoutBoxesX[BOX_INDEX_LEVELS_BAR] + ADD_ON_SELECTION_BAR_X_OFFSET,
			sm_layoutBoxesY[BOX_INDEX_LEVELS_BAR],
			sm_layoutBoxesW[BOX_INDEX_LEVELS_BAR] - ADD_ON_SELECTION_BAR_X_OFFSET,
			sm_layoutBoxesH[BOX_INDEX_LEVELS_BAR],
			sm_layoutBoxesX[BOX_INDEX_POINTER_LEFT]  + (sm_layoutBoxesW[BOX_INDEX_POINTER_LEFT] >> 1),
			sm_layoutBoxesY[BOX_INDEX_POINTER_LEFT]  + (sm_layoutBoxesH[BOX_INDEX_POINTER_LEFT] >> 1),
			sm_layoutBoxesX[BOX_INDEX_POINTER_RIGHT] + (sm_layoutBoxesW[BOX_INDEX_POINTER_RIGHT] >> 1),
			sm_layoutBoxesY[BOX_INDEX_POINTER_RIGHT] + (sm_layoutBoxesH[BOX_INDEX_POINTER_RIGHT] >> 1) );
		
		//Create the back button
		sm_backButton = new MenusSimpleButton( ResourceManager.getLocalizedAnimation(99) );

		sm_backButton.setEvent( TEXTBOX_CLICK_EVENT );	
    	// Places the back button's centre so its left edge sits 10 pixels from the screen edge,
    	// and its centre 30 pixels above the bottom.
    	sm_backButton.setX( (sm_backButton.getWidth() >> 1) + 10 );
    	sm_backButton.setY( Toolkit.getScreenHeight() - 30 );
        
		sm_titleTextField = new MenusTextField();  
		sm_titleTextField.setFont( DCLoop3D.smButtonsFont );
				
		//Load title text		
		String text = Toolkit.getText( 101 );
		sm_titleTextField.setText( text ); 
		
		sm_titleTextField.setX( sm_layoutBoxesX[BOX_INDEX_TITLE] ); 
		sm_titleTextField.setY( sm_layoutBoxesY[BOX_INDEX_TITLE] );  
		sm_titleTextField.setWidth( sm_layoutBoxesW[BOX_INDEX_TITLE] );
		sm_titleTextField.setAlignment( 17 );  
		sm_titleTextField.setLineSpacing( -8 ); 
	}
}
