/*
 * Runs a scrollable level-selection map. init loads the sprites and reads each level pin's
 * position from the map sprite's collision boxes. logicUpdate advances a state machine held in the
 * static smCurrentScreenState, and doDraw renders the map, pins, stars, gate counter, card,
 * overlay, tutorial box and diploma. pointerEventOccurred handles presses, drags and releases,
 * which pan the map with fling speed and select levels. Progress lives in DCLoop3D's global arrays
 * and is copied into local arrays indexed by global level; after a track,
 * updateLevelInfoAfterTrack compares the two to decide which animation to play next. init must run
 * before the other methods, because it creates the card, gate text and map sprite they use.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;

public class MapScreen
{
    /**
     * Filled by initTutorialWidths with two widths, one each for available sectors 0 and 1, and
     * read by the gate tutorial with smCurrentAvailableSector as the index.
     */
    private static int[] GATE_TUTORIAL_WIDTHS;

    /**
     * Set by updateCard when the card reports a game choice and returned by every later
     * logicUpdate; only init and reset put it back to NO_EVENT.
     */
    private static int smReturnedEvent; // event that is returned when an event should be sent to outside world the event
    // can be two types, levels or system
    public static MenusTextField smText;
    public static MenusTextbox smTextBox;
    /**
     * Medal totals needed at each gate, shown as "have/needed" beside the gate and indexed by
     * smCurrentAvailableSector, so that value must stay within 0..2.
     */
    public static final int[] smGateNeededMedals = {30,70,161};
    private static MenusSimpleButton sm_backButton;
    
    /**
     * Indexes the per-map arrays in DCLoop3D and Tuner; map 1 selects map sprite 1 and every other
     * value selects sprite 0.
     */
    private int smMapNumber = 0;
    /**
     * Global index of this map's first pin; the level arrays are indexed by global level, so pin i
     * of the map sprite lands at smFirstLevel + i.
     */
    private int smFirstLevel = 0;
    /**
     * Inclusive global index of this map's last pin; the loops use smLastLevel + 1 as their
     * exclusive bound.
     */
    private int smLastLevel = 0;


    /**
     * Raised when a pin is selected on release; logicUpdate lowers it once the glow animation
     * reaches its last frame.
     */
    private static boolean smDrawGlow=false;
    private static SpriteObject smMapIcons;
    private static SpriteObject smPinLocked;
    /**
     * Last pointer position seen while dragging; a release sets the X value to -999, and the drag
     * code only moves horizontally while it is zero or more.
     */
    private static int smPointerOldX;
    private static int smPointerOldY;
    /**
     * Fling speed in pixels per frame: a drag step of more than 5 pixels adds 0.55 times that
     * step, and logicUpdate moves the map by it and pulls it 5 closer to zero each frame while
     * smUseSpeed is set.
     */
    private static float smCursorSpeedX = 0;
    private static float smCursorSpeedY = 0;
    /**
     * Overlay fade state, using the codes listed at openOverlay; smOverlayTime counts milliseconds
     * inside the current 200 ms fade.
     */
    private static int smOverlayState;
    private static int smOverlayTime;
    private static SpriteObject smOverlay;
    private static SpriteObject smStarAnimation;
    private static SpriteObject smSelectedLevelStarLayout;
    private static SpriteObject smStarsLayoutSmall;
    private static SpriteObject smStarsSmallGold;
    private static SpriteObject smStarsSmallGray;
    
    private static SpriteObject smPinGlow;
    /**
     * Per-slot star offsets from the pin centre, taken from collision boxes 2 and 3 of the large
     * star layout; slots 0..3 hold the stars, and the ghost-beaten drawing reads slot 5, so
     * LEVEL_STAR_POSITIONS_COUNT must be above 5.
     */
    private int[] smSelectedLevelStarPositionsX;
    private int[] smSelectedLevelStarPositionsY;
    /**
     * The same per-slot offsets for the small star layout drawn on pins that are not selected.
     */
    private int[] smSmallLevelStarPositionsX;
    private int[] smSmallLevelStarPositionsY;
    private static SpriteObject smPinBackGlow;
    private SpriteObject smMap;
    /**
     * Screen position of the map's top-left corner; a pin's screen position is this offset plus
     * its collision-box coordinate, and clipping keeps the value at or below zero.
     */
    private static int smMapOffsetX;
    private static CharArrayString smGatesText;
    private static int smMapOffsetY;
    private static SpriteObject sm_debugCircle;
    private static MapTrackCard smCard;
    // Tutorial
    private static TutorialSmallTextBox smTouchHereTutorial; // the tutorial box
    

    /**
     * Pin centres in map coordinates, indexed by global level; all six per-level arrays hold 83
     * entries, so every global level index and each DCLoop3D array copied into them must cover
     * 0..82.
     */
    private static int[] smCollisionBoxesX = new int[83];
    private static int[] smCollisionBoxesY = new int[83];
    /**
     * Filled with false by init for each pin that has a collision box.
     */
    private static boolean[] smUnlockedTracks = new boolean[83];
    /**
     * Local copy of DCLoop3D.smIPhoneGhostLevelsBeaten; it lags the global array until one of the
     * update methods copies it, and the after-track logic reads that lag as a newly won ghost
     * race.
     */
    private static boolean[] smGhostRacesWon = new boolean[83];
    /**
     * Stars per level including the ghost bonus (0..4 once computed); -1 is set by init and means
     * not yet computed, which getTotalMedals skips.
     */
    private static int[] smLevelMedals = new int[83];
    /**
     * Local copy of track scores; a value above -1 means the level has a score, which is also the
     * test that enables its ghost race on the card.
     */
    private static int[] smLevelScores = new int[83];
    /**
     * Eased camera offset of the current frame, rounded into smMapOffsetX/Y.
     */
    private static float smCameraCenteringPositionY;
    private static float smCameraCenteringPositionX;
    
    /**
     * End and start offsets of the eased camera move, set by centerScreenOnLevelWithAnimation and
     * read each frame by logicUpdate.
     */
    private static float smCameraCenteringEndY;
    private static float smCameraCenteringEndX;
    private static float smCameraCenteringStartY;
    private static float smCameraCenteringStartX;
    /**
     * Current and previous states, both written only through changeState except in
     * updateMedalsAfterLoading.
     */
    private static int smCurrentScreenState;
    private static int smPreviousScreenState;
    /**
     * State entered when a camera move ends, or at once when no move is needed; callers set it
     * before starting the move.
     */
    private static int smTargetScreenStateAfterCameraMove;
    /**
     * Milliseconds into the 1000 ms camera ease; it is reset to zero when a move ends or when a
     * press skips an update.
     */
    private static int smCameraCenteringTimeElapsed = 0;
    /**
     * Milliseconds spent in STATE_CENTERING_CAMERA_DELAY, reset on pin selection and on a skipping
     * press.
     */
    private static int smCameraDelayElapsedTime = 0;
    private static boolean smUseSpeed = false;



    /**
     * Diploma requests set from outside; updateLevelInfoAfterTrack shows the diploma when either
     * is set and no other change is pending, with the all-stars flag passed to Diploma.setup.
     */
    private static boolean smDisplayAllLevelsDiploma;
    private static boolean smDisplayAllStarsDiploma;
    /**
     * Set by updateDisplayGateTutorial and cleared when the gate tutorial is closed.
     */
    private static boolean smDisplayGateTutorial;
    /**
     * Index of the furthest open sector; the gate closing sector s sits at pin (s + 1) * 13 +
     * smFirstLevel, so sector 0 uses the 14th pin of the map.
     */
    private int smCurrentAvailableSector;
    /**
     * Number of unlocked levels in this map; global level i counts as unlocked when i <
     * smUnlockedLevelsCount + smFirstLevel.
     */
    private int smUnlockedLevelsCount;
    /**
     * Change flags computed by updateLevelInfoAfterTrack from the difference between the local
     * copies and DCLoop3D.
     */
    private static boolean smNewGhostRaceWon;
    private static int smNewMedalsAchievedCount;
    private static boolean smNewMedalsAchieved;
    private static boolean smNewSectorUnlocked;
    private static boolean smNewLevelUnlocked;
    private static boolean smNewRaceUnlocked;
    /**
     * Global index of the selected pin, or -1 when no pin is selected; this field is per instance
     * while most of the others are static.
     */
    private int smCurrentLevel;
    /**
     * Milliseconds since the current update animation started, reset whenever a new animation or
     * state begins.
     */
    private static int smUpdatedItemElapsedTime;
    /**
     * Sprite played by the update states: stars, gate opening, gate appearing or pin glow, chosen
     * by changeState or by the branch entering the state.
     */
    private static SpriteObject smCurrentUpdatedAnimation;
    private static SpriteObject smGateOpening;
    private static SpriteObject smGateAppearing;

    /**
     * Unlocked pin under the last press, or -1; a release only selects a pin when it matches this
     * one, so a press that drags off and back onto another pin does not select it.
     */
    private static int smLevelPressed = -1;
    /**
     * Set through lockScreen; while true, pointerEventOccurred ignores all input.
     */
    private static boolean smIsDisplayingTextBox;

    /**
     * Loads the map resources and the level pin positions of the given map.
     * @param mapNumber The Map Number
     */
    public void init( int mapNumber, int firstLevel, int lastLevel)
    {
        // Each static field is reassigned here, so a second init replaces the state left by an
        // earlier instance.
        smMapNumber = mapNumber;
        smFirstLevel = firstLevel;
        smLastLevel = lastLevel;

        // Must run before any gate tutorial is shown, because that reads the widths array by
        // sector.
        initTutorialWidths();
        
        smDisplayAllLevelsDiploma = false;
        smDisplayAllStarsDiploma = false;
        smDisplayGateTutorial = false;
        // Puts the overlay in the closed state (-1), so openOverlay can later start a fade-in.
        initOverlay();

        sm_backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
        sm_backButton.setEvent(MapScreenManager.EVENT_BACK);

        // Places the back button with its left edge 10 pixels from the screen's left side (x is
        // its centre), 30 pixels above the bottom.
        final int yoffset = 30;
        final int xoffset = 10;
        sm_backButton.setX( xoffset + (sm_backButton.getWidth() >> 1) );
        sm_backButton.setY( Toolkit.getScreenHeight() - yoffset );

        smTouchHereTutorial = new TutorialSmallTextBox(true);
        smTouchHereTutorial.setActive(false);
        smTouchHereTutorial.setText(Toolkit.getText(66));
        smTouchHereTutorial.setCloseEvent(0);
        
        // Screens whose actual width lies strictly between 1000 and 1100 get tutorial box type 4;
        // all others get type 0.
        if((int)IFAndroidHelper.getInstance().getActualWidth()> 1000 && (int)IFAndroidHelper.getInstance().getActualWidth() < 1100)
        {
           smTouchHereTutorial.setTextBoxType(4);
        }
        else
        {
           smTouchHereTutorial.setTextBoxType(0);
        }
        
        smTouchHereTutorial.reset();

        smCard = new MapTrackCard();
        sm_debugCircle = ResourceManager.getAnimation(51);
        
        switch(smMapNumber)
        {
            case 1:
            {
                smMap = ResourceManager.getAnimation(1);
                break;
            }
            default:
            {
                smMap = ResourceManager.getAnimation(0);
            }
        }
        // drawAllNonUpdatingItems checks this sprite for null before drawing it.
        smMapIcons = ResourceManager.getAnimation(-1);
        smReturnedEvent = MapScreenManager.NO_EVENT;
        smIsDisplayingTextBox = false;
        smPinLocked = ResourceManager.getAnimation(29);
        smPinBackGlow = ResourceManager.getAnimation(31);
        smSelectedLevelStarLayout = ResourceManager.getAnimation(38);

        smSelectedLevelStarPositionsX = new int[MapScreenManager.LEVEL_STAR_POSITIONS_COUNT];
        smSelectedLevelStarPositionsY = new int[MapScreenManager.LEVEL_STAR_POSITIONS_COUNT];
        smSmallLevelStarPositionsX = new int[MapScreenManager.LEVEL_STAR_POSITIONS_COUNT];
        smSmallLevelStarPositionsY = new int[MapScreenManager.LEVEL_STAR_POSITIONS_COUNT];

        smStarsLayoutSmall = ResourceManager.getAnimation(32);
        smStarsSmallGold = ResourceManager.getAnimation(33);
        smStarsSmallGray = ResourceManager.getAnimation(34);
        // Exclusive upper bound for the pin loop below, so smLastLevel itself is included.
        final int medalsLastLevelp1 = smLastLevel+1;

        // Collision box i of each star layout gives star slot i; values 2 and 3 of a box are used
        // as the x and y offset from the pin centre.
        for(int i=0;i<MapScreenManager.LEVEL_STAR_POSITIONS_COUNT;i++)
        {
            int box = smSelectedLevelStarLayout.getCollisionBox(i);
            smSelectedLevelStarPositionsX[i] = smSelectedLevelStarLayout.getCollisionBoxValue(box, 2);
            smSelectedLevelStarPositionsY[i] = smSelectedLevelStarLayout.getCollisionBoxValue(box, 3);

            box = smStarsLayoutSmall.getCollisionBox(i);
            smSmallLevelStarPositionsX[i] = smStarsLayoutSmall.getCollisionBoxValue(box, 2);
            smSmallLevelStarPositionsY[i] = smStarsLayoutSmall.getCollisionBoxValue(box, 3);
        }
        
        smStarAnimation = ResourceManager.getAnimation(37);
        smPinGlow = ResourceManager.getAnimation(35);
        
        smGateOpening = ResourceManager.getAnimation(41);
        smGateAppearing = ResourceManager.getAnimation(40);

        // Centred heavy-font text field spanning the screen width less 30 pixels on each side,
        // with placeholder text.
        MenusTextField info = new MenusTextField();
        info.setFont(DCLoop3D.smHeavyFont);
        String text = "BODY";
        info.setText(text);
        info.setY(60);
        info.setX(30);
        info.setLineSpacing(-1);
        info.setAlignment(Graphics.HCENTER|Graphics.TOP);
        info.setWidth(Toolkit.getScreenWidth() - 60);
        smText=info;
        
        // Starts on the map's first level until a selection or an after-track update moves it.
        smCurrentLevel = smFirstLevel;
        System.out.println("9 ["+smMapNumber+"] smCurrentLevel:"+smCurrentLevel);
        // Buffer for the gate counter text, such as "42/70".
        smGatesText = new CharArrayString(20);
        // find the collision boxes
        for(int i=smFirstLevel;i<medalsLastLevelp1;i++)
        {
            // Map-sprite collision boxes are numbered from zero per map, so pin i - smFirstLevel
            // is stored at global index i; a pin with no box (-1) keeps whatever coordinates and
            // progress were stored for that index before.
            int box = smMap.getCollisionBox(i-smFirstLevel);
            if(box!=-1)
            {
                int x = smMap.getCollisionBoxValue(box,2);
                int y = smMap.getCollisionBoxValue(box,3);
                smCollisionBoxesX[i] = x;
                smCollisionBoxesY[i] = y;
                // -1 marks medals and score as not yet computed until updateAll or the other
                // update methods copy real values.
                smLevelMedals[i] = -1;
                smLevelScores[i] = -1;
                smUnlockedTracks[i] = false;
            }
        }

        // Ends setup in the idle state, where dragging and pin selection work.
        changeState(MapScreenManager.STATE_NORMAL);
    }

    /**
     * True while the diploma is up; logicUpdate stops after the diploma update in this state and
     * pointer input only reaches the tutorial box and the diploma.
     */
    public boolean isShowingDiploma()
    {
        return (smCurrentScreenState == MapScreenManager.STATE_SHOWING_DIPLOMA);
    }

    /**
     * Records the outgoing state and, for the two gate states, selects the gate sprite and
     * restarts its timer; the other states keep the sprite and timer their caller set.
     */
    private void changeState( int newState)
    {
        smPreviousScreenState = smCurrentScreenState;
        smCurrentScreenState = newState;
        if( newState == MapScreenManager.STATE_UNLOCKING_CURRENT_GATE)
        {
            smCurrentUpdatedAnimation = smGateOpening;
            smUpdatedItemElapsedTime = 0;
        }
        else if( newState == MapScreenManager.STATE_SHOWING_NEW_GATE)
        {
            smCurrentUpdatedAnimation = smGateAppearing;
            smUpdatedItemElapsedTime = 0;
        }


    }

    /**
     * Cubic ease in and out: the first half of totalTime accelerates and the second half
     * decelerates. Example with start 0, change 100 and total 1000: t 250 gives 6.25, t 500 gives
     * 50 and t 1000 gives 100. Past totalTime the result keeps rising beyond start + change, so
     * callers stop the ease at totalTime.
     */
    public float cubicEasyInOut(float tempT, float startVal, float changeVal, float totalTime) 
    {
        float retVal = 0;
        tempT /= totalTime/2;
        if (tempT < 1) 
        {
            retVal = changeVal/2*tempT*tempT*tempT + startVal;
        }
        else
        {
            tempT -= 2;
            retVal = changeVal/2*(tempT*tempT*tempT + 2) + startVal;
        }
        return retVal;
    }

    /**
     * Only stores the flag; the diploma appears when updateLevelInfoAfterTrack next finds no other
     * pending change.
     */
    public void setAllLevelsDiplomaState(boolean state)
     {
        smDisplayAllLevelsDiploma = state;
    }

    public void setAllStarsDiplomaState( boolean state )
    {
        smDisplayAllStarsDiploma = state;
    }

    /**
     * Shows the gate tutorial at most once across sessions. It requires the tutorial not yet
     * shown, a sector below 2, a level that had no local score but now has a global one (a first
     * completion), and an unlocked count that has not changed. It reads smLevelScores before
     * updateScores refreshes them, which is why logicUpdate calls it first.
     */
    public void updateDisplayGateTutorial()
     {
        smDisplayGateTutorial = !DCLoop3D.smIPhoneGateTutorialDisplayed && smCurrentAvailableSector < 2 && smLevelScores[smCurrentLevel] < 0 && DCLoop3D.smIPhoneTrackScores[smCurrentLevel] > -1 && (DCLoop3D.smIPhoneUnlockedTracksCount[smMapNumber] == smUnlockedLevelsCount);
        // Latches the persistent flag on once the tutorial is chosen and saves the settings, so it
        // is not offered again after a restart.
        DCLoop3D.smIPhoneGateTutorialDisplayed = smDisplayGateTutorial || DCLoop3D.smIPhoneGateTutorialDisplayed;
        if( smDisplayGateTutorial )
        {
            DCLoop3D.saveSettingsForIPhone();
        }
    }

    /**
     * Decides the single next step after a track by comparing the old local values with DCLoop3D,
     * checked in this priority: new stars, newly unlocked ghost race, new sector, new level,
     * diploma, gate tutorial, then idle. The local arrays are not refreshed here; each state
     * refreshes the part it animated and calls this method again, so the changes are handled one
     * per pass until none remain.
     */
    public void updateLevelInfoAfterTrack()
    {
        smDrawGlow = false;
        // Captures the old local values first, because getTotalTrackMedals below reads the new
        // global scores.
        boolean wasGhostRaceWon = smGhostRacesWon[smCurrentLevel];
        int medalsAchieved = smLevelMedals[smCurrentLevel];
        int previousSectorAvail = smCurrentAvailableSector;
        int previousUnlockedLevelsCount = smUnlockedLevelsCount;
        boolean previousScoreAchieved = smLevelScores[smCurrentLevel] > -1;
        
        int newTotalMedalsAchieved = getTotalTrackMedals( smCurrentLevel , DCLoop3D.smIPhoneTrackScores[smCurrentLevel], DCLoop3D.smIPhoneGhostLevelsBeaten[smCurrentLevel]);
        smNewGhostRaceWon = !wasGhostRaceWon && DCLoop3D.smIPhoneGhostLevelsBeaten[smCurrentLevel];
        
        // Example: 1 star before and 3 now gives 2 new stars to animate.
        smNewMedalsAchievedCount = newTotalMedalsAchieved - medalsAchieved;
        smNewMedalsAchieved = smNewMedalsAchievedCount > 0  ;

        smNewSectorUnlocked = previousSectorAvail < DCLoop3D.smIPhoneCurrentAvailableSector[smMapNumber];
        System.out.println("### previousUnlockedLevelsCount:" + previousUnlockedLevelsCount + " <==> " + DCLoop3D.smIPhoneUnlockedTracksCount[smMapNumber] + ":DCLoop3D.smIPhoneUnlockedTracksCount["+smMapNumber+"]");
        smNewLevelUnlocked = previousUnlockedLevelsCount != DCLoop3D.smIPhoneUnlockedTracksCount[smMapNumber];
        
        // True on a level's first completion: no local score yet but a global score now exists.
        smNewRaceUnlocked = !previousScoreAchieved && DCLoop3D.smIPhoneTrackScores[smCurrentLevel] > -1;
        
        smGatesText.clear();
        // Refreshed here because the total uses the new global scores even while the star
        // animation still shows the old count.
        smGatesText.append(getTotalMedals() + "/" + smGateNeededMedals[smCurrentAvailableSector]);

        // once the updating is over, check for updates to see what animation to show
        if( smNewMedalsAchieved  )
        {
            smUpdatedItemElapsedTime = 0;
            smCurrentUpdatedAnimation = smStarAnimation; 
            if(  smNewGhostRaceWon )
            {
                smCard.displayRaceStarsUpdate(smNewMedalsAchievedCount);
            }
            else
            {
                if( smNewRaceUnlocked)
                {
                    smCard.displayTrackStarsAndRaceModeUpdate(newTotalMedalsAchieved);
                }
                else
                {
                    // Track stars without the ghost bonus: a level at 4 stars with its ghost race
                    // beaten shows 3 track stars.
                    int _medals = medalsAchieved;
                    if( DCLoop3D.smIPhoneGhostLevelsBeaten[smCurrentLevel]) // remember Ghost Star Bonus is number 4
                    {
                        _medals = newTotalMedalsAchieved - 1; // take away the ghost race star bonus
                    }
                    else
                    {
                        _medals = newTotalMedalsAchieved;
                    }
                    smCard.displayTrackStarsUpdate(_medals);
                }
            }
            changeState(MapScreenManager.STATE_SHOWING_UPDATE);
        }
        else if (smNewRaceUnlocked)
        {
            // Card setup splits the total into track stars and the single ghost-race star; 4 stars
            // with the ghost race won becomes 3 plus 1.
            int raceMedals = 0;
            if( smGhostRacesWon[smCurrentLevel] )
            {
                raceMedals = 1;
            }
            int trackMedals = smLevelMedals[smCurrentLevel] - raceMedals;

            System.out.println("A trackStars:" + trackMedals + " =  smLevelMedals["+smCurrentLevel+"] - " + raceMedals);
            
            smCard.setup(trackMedals,raceMedals, true , false);
            smCard.displayRaceModeAvailable();
            changeState(MapScreenManager.STATE_SHOWING_NEW_RACE_UNLOCKED_UPDATE);
        }
        else if( smNewSectorUnlocked )
        {
            smUpdatedItemElapsedTime = 0;
            smTargetScreenStateAfterCameraMove = MapScreenManager.STATE_UNLOCKING_CURRENT_GATE;
            
            // Moves the camera to the gate closing the current sector (sector 0 gives pin
            // smFirstLevel + 13, sector 1 gives smFirstLevel + 26), then plays the gate-opening
            // animation through the target state set just above.
            centerScreenOnLevelWithAnimation((smCurrentAvailableSector+1)*13 + smFirstLevel , MapScreenManager.STATE_MOVING_CAMERA_TO_CURRENT_GATE);
        }
        else if( smNewLevelUnlocked)
        {
           smUpdatedItemElapsedTime = 0;
           changeState(MapScreenManager.STATE_SHOWING_NEW_LEVEL_UNLOCKED_DELAY);
        }
        else
        {
            if( smDisplayAllLevelsDiploma || smDisplayAllStarsDiploma )
            {
                Diploma.setup(smDisplayAllStarsDiploma); //false = all levels
                Diploma.start();
                changeState( MapScreenManager.STATE_SHOWING_DIPLOMA);
            }
            else if( smDisplayGateTutorial )
            {   
                // Positions the box relative to the gate pin; the sector 0 and sector 1 branches
                // below replace this with fixed screen coordinates and pointer offsets.
                int gateXOff, gateYOff = 0;
                int localX = smMapOffsetX + smCollisionBoxesX[(smCurrentAvailableSector+1)*13 + smFirstLevel];
                int localY = smMapOffsetY + smCollisionBoxesY[(smCurrentAvailableSector+1)*13 + smFirstLevel];
                gateXOff = 113;
                gateYOff = (smCurrentAvailableSector == 0)? -54 : -86;
                smTouchHereTutorial.setX( localX + gateXOff);
                smTouchHereTutorial.setY( localY + gateYOff);
                smTouchHereTutorial.setActive(true);
                smTouchHereTutorial.open();
                // Inserts the medal count needed at this gate into text 68.
                String [] params = {(""+smGateNeededMedals[smCurrentAvailableSector])};
                String text =  Toolkit.replaceParameters(Toolkit.getText( 68 ), params);
                smTouchHereTutorial.setText( text );
                
                int pointerOffY = (smCurrentAvailableSector == 0)? 0 : 32;
                
                smTouchHereTutorial.setPointerOffsets(0 , pointerOffY);
                smTouchHereTutorial.setWidth( GATE_TUTORIAL_WIDTHS[smCurrentAvailableSector] );
                smTouchHereTutorial.setPointerDirection(true);
                if( smCurrentAvailableSector == 0)
                {
                    smCard.hide();
                    smTouchHereTutorial.setX(250);
                    smTouchHereTutorial.setY(130);
                    smTouchHereTutorial.setPointerOffsets(0, 50);
                    smTouchHereTutorial.setPointerDirection(true);
                    
                }
                else if( smCurrentAvailableSector == 1)
                {
                    smCard.hide();
                    smTouchHereTutorial.setX(315);
                    smTouchHereTutorial.setY(60);
                    smTouchHereTutorial.setPointerOffsets(0,20);
                    smTouchHereTutorial.setPointerDirection(true);

                }

                openOverlay();
                changeState(MapScreenManager.STATE_SHOWING_GATE_TUTORIAL);
            }
            else
            {
                smUpdatedItemElapsedTime = 0;
                changeState(MapScreenManager.STATE_NORMAL);
            }
        }
    }

    /**
     * Scores a level as the ratio of its score to the par in Tuner.TRACK_PAR_SCORES, indexed by
     * track / 10 and track % 10 and clamped to 0..1. A ratio of exactly 1 gives 3 stars, 0.67 or
     * more gives 2, 0.39 or more gives 1, and a beaten ghost race adds one more. Example with par
     * 1000: 700 gives 2, 400 gives 1, 1500 gives 3, and a missing score of -1 clamps to 0 and
     * gives 0.
     */
    public int getTotalTrackMedals( int track , int score, boolean ghostLevelWon)
    {
        int selectedCountry =  track / 10;
        int selectedTrack = track % 10;
        float f_score = (float)score / (float)Tuner.TRACK_PAR_SCORES[selectedCountry][selectedTrack];
        // Trim score to a max of 1
        f_score = Math.min(1,f_score);
        // Trim score to a min of 0
        f_score = Math.max(0.0f,f_score);

        int totalMedals = 0;

        if(f_score == 1)
            totalMedals = 3;
        else if(f_score >= 0.67f)
            totalMedals = 2;
        else if(f_score >= 0.39f)
            totalMedals = 1;

        if(ghostLevelWon)
            totalMedals++;

        return totalMedals;
    }

    // returns track medals without adding the ghost race bonus star
    public int getTrackMedals( int track , int score)
    {
        // Same thresholds as getTotalTrackMedals, so the result ranges over 0..3 with no ghost
        // bonus.
        int selectedCountry =  track / 10;
        int selectedTrack = track % 10;
        float f_score = (float)score / (float)Tuner.TRACK_PAR_SCORES[selectedCountry][selectedTrack];
        // Trim score to a max of 1
        f_score = Math.min(1,f_score);
        // Trim score to a min of 0
        f_score = Math.max(0.0f,f_score);

        int totalMedals = 0;

        if(f_score == 1)
            totalMedals = 3;
        else if(f_score >= 0.67f)
            totalMedals = 2;
        else if(f_score >= 0.39f)
            totalMedals = 1;

        
        return totalMedals;
    }

    // centers the camera immediately
    public void centerScreenOnLevel( int level )
    {
        // Jumps the camera with no animation so the pin sits at the screen centre, then clips to
        // the map bounds; a negative level (no selection) leaves the camera where it is.
        if( level >= 0 ) {
            final int halfScreenWidth  = Toolkit.getScreenWidth() >> 1;
            final int halfScreenHeight  = Toolkit.getScreenHeight() >> 1;
            smMapOffsetX = -smCollisionBoxesX[level] +  halfScreenWidth;
            smMapOffsetY = -smCollisionBoxesY[level] +  halfScreenHeight;
            clipOffsets();
        }
    }

    // with animation
    public void centerScreenOnLevelWithAnimation( int level )
    {
        // Computes the offset that centres the pin and clips it the same way clipOffsets does.
        // Example with screen width 480 and map width 1024: a pin at x 100 wants 140, which clips
        // to 0; a pin at x 1000 wants -760, which clips to -544. The elapsed timer is not reset
        // here; it holds zero after the previous move ends or after a press.
        final int halfScreenWidth  = Toolkit.getScreenWidth() >> 1;
        final int halfScreenHeight  = Toolkit.getScreenHeight() >> 1;
        final int oldMapOffsetX = smMapOffsetX;
        final int oldMapOffsetY= smMapOffsetY;
        int newMapOffsetX = -smCollisionBoxesX[level] +  halfScreenWidth;
        int newMapOffsetY = -smCollisionBoxesY[level] +  halfScreenHeight;
        // set up
        smCameraCenteringStartX = oldMapOffsetX;
        smCameraCenteringStartY = oldMapOffsetY;

        newMapOffsetX = Math.min(0, newMapOffsetX);
        newMapOffsetX = Math.max(Toolkit.getScreenWidth() - smMap.getWidth() , newMapOffsetX);

        newMapOffsetY = Math.min(0, newMapOffsetY);
        // Center in smaller vertical space
        newMapOffsetY = Math.max(Toolkit.getScreenHeight() - smMap.getHeight() + 10, newMapOffsetY);

        // When the clipped target equals the current offset, it goes straight to
        // smTargetScreenStateAfterCameraMove; otherwise logicUpdate eases there over 1000 ms.
        smCameraCenteringEndX = newMapOffsetX;
        smCameraCenteringEndY = newMapOffsetY;

        // nothing to animate when the camera is already in place
        if( smCameraCenteringEndX == smCameraCenteringStartX && smCameraCenteringEndY == smCameraCenteringStartY )
        {
            smCameraCenteringTimeElapsed = 0;
            changeState(smTargetScreenStateAfterCameraMove);
        }
        else
        {
            changeState(MapScreenManager.STATE_CENTERING_CAMERA);
        }
    }

    // with animation and specific state change
    public void centerScreenOnLevelWithAnimation( int level , int gotoState)
    {
        // Like the one-argument overload, but the animating state is chosen by the caller;
        // logicUpdate eases the two gate camera states the same way as STATE_CENTERING_CAMERA.
        final int halfScreenWidth  = Toolkit.getScreenWidth() >> 1;
        final int halfScreenHeight  = Toolkit.getScreenHeight() >> 1;
        final int oldMapOffsetX = smMapOffsetX;
        final int oldMapOffsetY= smMapOffsetY;
        int newMapOffsetX = -smCollisionBoxesX[level] +  halfScreenWidth;
        int newMapOffsetY = -smCollisionBoxesY[level] +  halfScreenHeight;
        // set up
        smCameraCenteringStartX = oldMapOffsetX;
        smCameraCenteringStartY = oldMapOffsetY;

        newMapOffsetX = Math.min(0, newMapOffsetX);
        newMapOffsetX = Math.max(Toolkit.getScreenWidth() - smMap.getWidth() , newMapOffsetX);

        newMapOffsetY = Math.min(0, newMapOffsetY);
        // Center in smaller vertical space
        newMapOffsetY = Math.max(Toolkit.getScreenHeight() - smMap.getHeight() + 10, newMapOffsetY);

        smCameraCenteringEndX = newMapOffsetX;
        smCameraCenteringEndY = newMapOffsetY;

        // nothing to animate when the camera is already in place
        if( smCameraCenteringEndX == smCameraCenteringStartX && smCameraCenteringEndY == smCameraCenteringStartY )
        {
            smCameraCenteringTimeElapsed = 0;
            changeState(smTargetScreenStateAfterCameraMove);
        }
        else
        {
            changeState(gotoState);
        }
    }

    /**
     * Prepares the screen for showing again: clears the pending event, resets and shows the card,
     * and fills it for the selected level, falling back to the first level when none is selected.
     */
    public void reset()
    {
        smReturnedEvent = MapScreenManager.NO_EVENT;
        smCard.reset();
        smCard.forceShow();
        resetOverlay();

        if( smCurrentLevel < 0 )
        {
            smCurrentLevel = smFirstLevel;
            System.out.println("10 ["+smMapNumber+"] smCurrentLevel:"+smCurrentLevel);
        }

        // The ghost-race star is split off from the level's total before the card is set up.
        int raceMedals = 0;
        if( smGhostRacesWon[smCurrentLevel] )
        {
            raceMedals = 1;
        }

        int trackMedals = smLevelMedals[smCurrentLevel] - raceMedals;
        boolean ghostRaceEnabled = smLevelScores[smCurrentLevel] > -1;
        System.out.println("B trackStars:" + trackMedals + " =  smLevelMedals["+smCurrentLevel+"] - " + raceMedals);

        smCard.setup(trackMedals , raceMedals, ghostRaceEnabled,false );
    }

    public int getSelectedLevel()
     {
        return smCurrentLevel;
    }

    public int getFirstLevel()
    {
        return smFirstLevel;
    }

    public int getLastLevel()
    {
        return smLastLevel;
    }

    
    /**
     * Rebuilds the "have/needed" gate counter, for example "42/70" in sector 1.
     */
    public void updateGateText()
    {
        smGatesText.clear();
        smGatesText.append(  getTotalMedals() + "/" +  smGateNeededMedals[smCurrentAvailableSector]);
    }

    /**
     * Treats all progress as already seen: clears the change flags, copies everything from
     * DCLoop3D and returns to idle with no update animation.
     */
    public void updateMedalsAfterLoading()
    {
        smNewGhostRaceWon = false;
        smNewMedalsAchievedCount = 0;
        smNewMedalsAchieved = false;
        smNewSectorUnlocked = false;
        smNewLevelUnlocked = false;
        updateAll();

        smGatesText.clear();
        smGatesText.append(  getTotalMedals() + "/" +  smGateNeededMedals[smCurrentAvailableSector]);
        
        // Also sets the previous state to idle, because changeState would otherwise record
        // whatever state was current before.
        smPreviousScreenState = MapScreenManager.STATE_NORMAL;
        changeState(MapScreenManager.STATE_NORMAL);
    }

    /**
     * Draws a red horizontal and a green vertical line through the screen centre.
     */
    private void drawAxis( Graphics g )
     {
        final int SCREEN_WIDTH  = Toolkit.getScreenWidth();
        final int SCREEN_HEIGHT = Toolkit.getScreenHeight();
        
        g.setColor(0xff0000);
        g.drawLine(0 , SCREEN_HEIGHT >> 1 , SCREEN_WIDTH , SCREEN_HEIGHT >> 1);
        g.setColor(0x00ff00);
        g.drawLine(SCREEN_WIDTH >> 1 , 0 , SCREEN_WIDTH >> 1, SCREEN_HEIGHT);
    }

    /**
     * Draws the selection glow on the selected pin only while smDrawGlow is set.
     */
    private void drawGlow( Graphics g)
    {
        if( smCurrentLevel >= 0 && smDrawGlow)
        {
             int localX = smMapOffsetX + smCollisionBoxesX[smCurrentLevel];
             int localY = smMapOffsetY + smCollisionBoxesY[smCurrentLevel];
             smPinGlow.draw(g, localX,localY  );   
        }
    }

    /**
     * Plays the current update animation at star slot 5 of the selected pin.
     */
    private void drawUpdatingNewGhostLevelBeaten(Graphics g)
    {
        int localX = this.smMapOffsetX;
        int localY = this.smMapOffsetY;
        int xOff = smSelectedLevelStarPositionsX[5];
        int yOff = smSelectedLevelStarPositionsY[5];
        localX += smCollisionBoxesX[smCurrentLevel]+xOff;
        localY += smCollisionBoxesY[smCurrentLevel]+yOff;
        smCurrentUpdatedAnimation.draw(g, localX,localY,smUpdatedItemElapsedTime);
    }

    /**
     * Plays the current update animation centred on the selected pin.
     */
    private void drawUpdatingNewLevel(Graphics g)
    {
        int localX = this.smMapOffsetX;
        int localY = this.smMapOffsetY;

        localX += smCollisionBoxesX[smCurrentLevel];
        localY += smCollisionBoxesY[smCurrentLevel];

        smCurrentUpdatedAnimation.draw(g, localX,localY, smUpdatedItemElapsedTime  );
    }

    /**
     * Draws the selected pin's stars during STATE_SHOWING_UPDATE, while smLevelMedals still holds
     * the old count.
     */
    private void drawUpdatingMedals( Graphics g)
    {
        int localX = this.smMapOffsetX;
        int localY = this.smMapOffsetY;

        localX += smCollisionBoxesX[smCurrentLevel];
        localY += smCollisionBoxesY[smCurrentLevel];

        // Draw the layout for the current level
        smSelectedLevelStarLayout.draw(g, localX, localY   );
        // For each of the 4 slots, earned stars show the last frame, stars not earned show frame
        // 0, and the new ones animate. Example: 1 old star and 2 new ones give slot 0 full, slots
        // 1 and 2 animating, and slot 3 empty (3 is greater than 1 + 2 - 1).
        for( int i=0;i<4;i++)
       {
            int xOff =  smSelectedLevelStarPositionsX[i];
            int yOff =  smSelectedLevelStarPositionsY[i];

            if( i < smLevelMedals[smCurrentLevel] )
            {
                smCurrentUpdatedAnimation.setAnimationFrame(smCurrentUpdatedAnimation.getFrameCount()-1);
                smCurrentUpdatedAnimation.draw(g, xOff + localX,yOff + localY  );
            }
            else if( i > smLevelMedals[smCurrentLevel] + smNewMedalsAchievedCount - 1 )
            {
                smCurrentUpdatedAnimation.setAnimationFrame(0);
                smCurrentUpdatedAnimation.draw(g, xOff + localX,yOff + localY  );
            }
            else
            {
                smCurrentUpdatedAnimation.draw(g, xOff + localX,yOff + localY, smUpdatedItemElapsedTime   );
            }
        }
    }

    /**
     * Draws everything that is not animated by an update state: map, icons, pins with their stars,
     * and the next closed gate with its medal counter.
     */
    private void drawAllNonUpdatingItems( Graphics g)
    {
        final int x = smMapOffsetX;
        final int y = smMapOffsetY;
        int totalLevelsToDraw = smLastLevel+1;
        
        smMap.draw(g,x,y);
        if(smMapIcons!=null)
            smMapIcons.draw(g, x,y);

        // Draw level icons and unlocked backgrounds
        for(int i=smFirstLevel;i<totalLevelsToDraw;i++)
        {
            final int localX = x + smCollisionBoxesX[i];
            final int localY = y + smCollisionBoxesY[i];
            // Global levels 40 to 42 also get a back glow, whatever map is shown.
            if(i >= 40 && i <= 42)
                smPinBackGlow.draw(g, localX , localY );
            // Unlocked pins show stars; all others show the last frame of the locked pin.
            if( i < smUnlockedLevelsCount + smFirstLevel  )
            {
               if(smCurrentLevel == i)
               {
                   // During STATE_SHOWING_UPDATE the selected pin's large star layout is drawn by
                   // drawUpdatingMedals instead, so it is not drawn twice.
                   if( smCurrentScreenState != MapScreenManager.STATE_SHOWING_UPDATE  )
                   {
                        smSelectedLevelStarLayout.draw(g, localX, localY   );

                        // Draw active stars for current level
                        for( int j=0;j<4;j++)
                        {
                            // Large stars use the last animation frame when earned and frame 0
                            // when not.
                            int xOff =  smSelectedLevelStarPositionsX[j];
                            int yOff =  smSelectedLevelStarPositionsY[j];
                            if( j < smLevelMedals[i]  )
                            {
                                smStarAnimation.setAnimationFrame(smStarAnimation.getFrameCount()-1);
                            }
                            else
                            {
                                smStarAnimation.setAnimationFrame(0);
                            }
                            smStarAnimation.draw(g, xOff + localX,yOff + localY  );
                        }
                   }
               }
               else
               {
                   // Pins that are not selected use the small layout with gold stars for earned
                   // slots and gray for the rest.
                   smStarsLayoutSmall.draw(g, localX, localY);

                   // Draw stars for the other levels
                   for( int j=0;j<4;j++)
                   {
                        int xOff =  smSmallLevelStarPositionsX[j];
                        int yOff =  smSmallLevelStarPositionsY[j];
                        if(j<smLevelMedals[i])
                        {
                           smStarsSmallGold.draw(g, xOff + localX,yOff + localY  );
                        }
                        else
                        {
                           smStarsSmallGray.draw(g, xOff + localX,yOff + localY  );
                        }
                   }
               }
            }
            else
            {
               { // draw locked pin
                    smPinLocked.setAnimationFrame(smPinLocked.getFrameCount()-1);
                    smPinLocked.draw(g, localX, localY);
               }
            }
       }

       // draw the closed gate and its medal counter
       int numberOfGatesToDraw =  smCurrentAvailableSector + 1;
       // The closed gate is hidden while a gate animation state draws its own version.
       if(smCurrentScreenState != MapScreenManager.STATE_MOVING_CAMERA_TO_NEW_GATE && smCurrentScreenState != MapScreenManager.STATE_SHOWING_NEW_GATE  && smCurrentScreenState != MapScreenManager.STATE_UNLOCKING_CURRENT_GATE )
       {
           // Only sectors 0 and 1 have a closed gate to draw; a third gate pin would sit at (2 +
           // 1) * 13 + smFirstLevel.
           if( smCurrentAvailableSector < 2)
           {
               // Frame 0 of the opening animation is the closed gate.
               SpriteObject gate = smGateOpening;
               gate.setAnimationFrame(0);
               int localX = x + smCollisionBoxesX[(smCurrentAvailableSector+1)*13 + smFirstLevel];
               int localY = y + smCollisionBoxesY[(smCurrentAvailableSector+1)*13 + smFirstLevel];

               gate.draw(g  , localX,localY );

               // The counter sits at the same gate pin, 8 pixels plus one font height above it,
               // centred horizontally.
               localX = x + smCollisionBoxesX[numberOfGatesToDraw * 13 + smFirstLevel];
               localY = y + smCollisionBoxesY[numberOfGatesToDraw*13 + smFirstLevel] - 8;

               // When the font does not scale its own coordinates, the position is converted with
               // the helper's scaled values for each axis.
               if( DCLoop3D.smLightTextFont.isScalingDisabled())
                            localX = IFAndroidHelper.getInstance().scaledValueXDimension(localX);
               if( DCLoop3D.smLightTextFont.isScalingDisabled())
                            localY = IFAndroidHelper.getInstance().scaledValueYDimension(localY);
                    
               localY -=  DCLoop3D.smLightTextFont.getHeight();
               DCLoop3D.smLightTextFont.drawString(g, smGatesText,  localX,  localY, Graphics.HCENTER | Graphics.TOP);
           }
       }
    }

    public void doDraw( Graphics g )
    {
        final int SCREEN_WIDTH  = Toolkit.getScreenWidth();
        final int SCREEN_HEIGHT = Toolkit.getScreenHeight();

        g.setColor(0xffffff);
        g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

        drawAllNonUpdatingItems(g);

        sm_backButton.draw(g, true);

        // Updating states
        if( smCurrentScreenState != MapScreenManager.STATE_NORMAL && smCurrentScreenState != MapScreenManager.STATE_CENTERING_CAMERA && smCurrentScreenState != MapScreenManager.STATE_CENTERING_CAMERA_DELAY)
        {
            // Draw order sets layering: map and pins first, then update animations, glow, card,
            // overlay, tutorial box and diploma on top.
            if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_UPDATE)
            {
                // Update with new medals and medal animations
                drawUpdatingMedals(g);
            }
            else if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_LEVEL_UNLOCKED_UPDATE)
            {
                // Update locked pin for just unlocked level
                drawUpdatingNewLevel(g);
            }
            else if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_GHOST_LEVEL_BEATEN_UPDATE)
            {
                // Ghost race star for the current level
                drawUpdatingNewGhostLevelBeaten(g);
            }
            else if( smCurrentScreenState == MapScreenManager.STATE_UNLOCKING_CURRENT_GATE)
            {
                // The gate being opened closes the current sector.
                final int localX = smMapOffsetX + smCollisionBoxesX[(smCurrentAvailableSector+1)*13 + smFirstLevel];
                final int localY = smMapOffsetY + smCollisionBoxesY[(smCurrentAvailableSector+1)*13 + smFirstLevel];

                // The last 500 ms of the opening animation fade the gate out while enlarging it.
                final int animLen = smGateOpening.getAnimationLength();
                final int dissapearTime = animLen - 500;

                final int updateTime = smUpdatedItemElapsedTime - dissapearTime;
                if( updateTime >= 0)
                {
                    // Example with a 1500 ms animation at 1250 ms: updateTime is 250, pcg is 0.5,
                    // scale 1.25 and alpha 0.5; the pivot, scale and alpha are put back afterwards
                    // so later drawing is unaffected.
                    float pcg = 1.0f * updateTime/ 500.0f;
                    pcg = Math.min(1,pcg);
                    float scaleSeed = 1f + 0.5f * pcg;
                    iWrapper.setAlpha( 1.0f - pcg );
                    iWrapper.setScale(scaleSeed,scaleSeed);
                    iWrapper.setPivotPoint(localX, localY);
                    smGateOpening.draw(g, localX,localY, smUpdatedItemElapsedTime   );
                    iWrapper.setPivotPoint(0,0);
                    iWrapper.setScale(1,1);
                    iWrapper.setAlpha(1);

                }
                else
                {
                    smGateOpening.draw(g, localX,localY, smUpdatedItemElapsedTime   );
                }
            }
            else if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_GATE )
            {
                // The appearing gate closes the next sector, at (sector + 2) * 13 + smFirstLevel.
                final int localX = smMapOffsetX + smCollisionBoxesX[(smCurrentAvailableSector+2)*13 + smFirstLevel];
                final int localY = smMapOffsetY + smCollisionBoxesY[(smCurrentAvailableSector+2)*13 + smFirstLevel];

                // Scale grows from 0 to 1 over the animation length; 300 ms into 600 ms gives 0.5.
                float scaleSeed = (1.0f *  smUpdatedItemElapsedTime/ smGateAppearing.getAnimationLength());
                iWrapper.setScale(scaleSeed,scaleSeed);
                iWrapper.setPivotPoint(localX, localY);
                smGateAppearing.draw(g, localX,localY );
                iWrapper.setPivotPoint(0,0);
                iWrapper.setScale(1,1);
            }
            
        }

        // Pin glow
        drawGlow(g);

        // Card info
        if( smCurrentLevel > -1 )
        {
            // The card target is refreshed every frame so the card follows the selected pin while
            // the map scrolls.
            int localX = smMapOffsetX +  smCollisionBoxesX[smCurrentLevel];
            int localY = smMapOffsetY +  smCollisionBoxesY[smCurrentLevel];

            smCard.setTargetPinPostion(localX, localY);
        }
        smCard.doDraw(g);

        // Overlay
        drawOverlay(g);
        // Drawn after the overlay so the tutorial stays visible above the dimmed map.
        smTouchHereTutorial.draw(g, true);
        // Diploma
        Diploma.doDraw(g);
    }

   

    /**
     * Index 0 is used for sector 0 and index 1 for sector 1.
     */
    private void initTutorialWidths()
    {
        GATE_TUTORIAL_WIDTHS = new int[] { 150 , 100};
    }

    /**
     * No range check; -1 means no selection, and any other value is later used directly as an
     * array index.
     */
    public void setCurrentLevel(int level)
    {
        smCurrentLevel = level;
        System.out.println("1 ["+smMapNumber+"] smCurrentLevel:"+smCurrentLevel);
    }

    /**
     * Card event 1 requests a ghost race and 0 a normal race; each other value, such as the 2 used
     * while a newly unlocked race is shown, is only passed back to logicUpdate.
     */
    private int updateCard(int time) {
        int returnedCardEvent = smCard.logicUpdate(time);
        if (returnedCardEvent == 1) {
            smReturnedEvent = MapScreenManager.EVENT_GHOST_GAME_SELECTED;
        }

        else if (returnedCardEvent == 0) {
            smReturnedEvent = MapScreenManager.EVENT_GAME_SELECTED;
        }

        return returnedCardEvent;
    }

    /**
     * Advances the screen by time milliseconds and returns the pending event, EVENT_BACK, or
     * NO_EVENT. The back button is checked first and returns at once, skipping the remaining logic
     * for that frame.
     */
    public int logicUpdate( int time )
    {
        updateOverlay(time); // fades the tutorial overlay in and out
        int backEvent = sm_backButton.update(time);
        if(backEvent == MapScreenManager.EVENT_BACK)
        {
            return MapScreenManager.EVENT_BACK;
        }

        smPinBackGlow.logicUpdate(time);

        // Diploma event 0 means it was closed: both diploma requests are cleared, the card is
        // refilled for the selected level, and the screen returns to idle.
        int diplomaEvent = Diploma.logicUpdate(time);
        if( diplomaEvent == 0  )
        {
            smDisplayAllLevelsDiploma = false;
            smDisplayAllStarsDiploma = false;
           // Setup card with position of current level selected
            if(smCurrentLevel>-1)
            {
                int raceMedals = 0;
                if( smGhostRacesWon[smCurrentLevel] )
                {
                    raceMedals = 1;
                }
                int trackMedals = smLevelMedals[smCurrentLevel] - raceMedals;
                boolean ghostRaceEnabled = smLevelScores[smCurrentLevel] > -1;
                System.out.println("C trackStars:" + trackMedals + " =  smLevelMedals["+smCurrentLevel+"] - " + raceMedals);
                smCard.setup(trackMedals ,raceMedals, ghostRaceEnabled, false);
            }
            changeState(MapScreenManager.STATE_NORMAL);
        }

        // Logic when in diploma screen stops here
        if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_DIPLOMA )
        {
            return smReturnedEvent;
        }

        // The card is updated before the state branches so that its event can drive
        // STATE_SHOWING_NEW_RACE_UNLOCKED_UPDATE below.
        final int returnedCardEvent = updateCard(time);

        // The glow runs once and stops drawing when its last frame is reached.
        if (smDrawGlow) {
           smPinGlow.logicUpdate(time);
           smDrawGlow = (smPinGlow.getCurrentFrameIndex() != smPinGlow.getFrameCount()-1);
        }

        // Logic for current state if Updating to new information
        if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_GHOST_LEVEL_BEATEN_UPDATE  )
        {

            // After the new ghost level beaten animation, there is a quick update of medals
            smUpdatedItemElapsedTime += time;
            // The sprite is rewound and then advanced by the total elapsed time each frame, so its
            // frame always reflects the time since the state began; the same pattern is used by
            // the other update states.
            smCurrentUpdatedAnimation.setAnimationFrame(0);
            smCurrentUpdatedAnimation.logicUpdate(smUpdatedItemElapsedTime);
            if(smCurrentUpdatedAnimation.getCurrentFrameIndex()==smCurrentUpdatedAnimation.getFrameCount()-1)
            {
               // Now update all medaladas
                updateGhostRacesWon();
                // Ghost flags are refreshed first so this call does not report the same ghost win
                // again.
                updateLevelInfoAfterTrack();
            }
            return smReturnedEvent;
        }
        
        
        if( smCurrentScreenState == MapScreenManager.STATE_UNLOCKING_CURRENT_GATE  )
        {
            smUpdatedItemElapsedTime += time;
            smCurrentUpdatedAnimation.setAnimationFrame(0);
            smCurrentUpdatedAnimation.logicUpdate(smUpdatedItemElapsedTime);
            // When the gate has opened in sector 1 there is no further gate, so the sector is
            // committed and the remaining changes are handled; otherwise the camera moves to the
            // next gate, which then appears.
            if( smUpdatedItemElapsedTime >= smCurrentUpdatedAnimation.getAnimationLength() )
            {
                if( smCurrentAvailableSector == 1 )
                {
                    updateSectors();
                    updateLevelInfoAfterTrack();
                }
                else
                {
                    smTargetScreenStateAfterCameraMove = MapScreenManager.STATE_SHOWING_NEW_GATE;
                    centerScreenOnLevelWithAnimation((smCurrentAvailableSector+2)*13 + smFirstLevel , MapScreenManager.STATE_MOVING_CAMERA_TO_NEW_GATE);
                }
            }
        }
        else if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_UPDATE  )
        {
            smUpdatedItemElapsedTime += time;
            smCurrentUpdatedAnimation.setAnimationFrame(0);
            smCurrentUpdatedAnimation.logicUpdate(smUpdatedItemElapsedTime);
            if(smCurrentUpdatedAnimation.getCurrentFrameIndex()==smCurrentUpdatedAnimation.getFrameCount()-1)
            {
                // A first completion of global level 0 introduces the ghost race with the tutorial
                // box and overlay instead of the normal card update.
                if( smCurrentLevel == 0  && smNewRaceUnlocked )
                {
                    // Setup Tutorial
                    updateMedals();
                    updateScores();
                    setUpTutorialBox();
                    openOverlay();
                    changeState(MapScreenManager.STATE_SHOWING_NEW_RACE_TUTORIAL);
                }
                else
                {
                    // Runs before updateScores because it detects a first completion by comparing
                    // the old local score with the global one.
                    updateDisplayGateTutorial();
                    updateMedals();
                    updateScores();
                    updateLevelInfoAfterTrack();
                }
                smUpdatedItemElapsedTime = 0;

            }
            return smReturnedEvent;
        }
        else if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_LEVEL_UNLOCKED_DELAY  )
        {
            smUpdatedItemElapsedTime += time;

            // Waits 400 ms before revealing the newly unlocked pin.
            if( smUpdatedItemElapsedTime > 399)
            {
                updateUnlockedLevels();
                // Selects the newest unlocked level, capped at the map's last level. Example:
                // first level 13 with 5 unlocked gives 17; when the unlocked count exceeds the
                // map's level count, the cap keeps the index inside this map.
                smCurrentLevel = smUnlockedLevelsCount-1 + smFirstLevel;
                System.out.println("2 ["+smMapNumber+"] smCurrentLevel:"+smCurrentLevel);
                smCurrentLevel = Math.min(smCurrentLevel, Tuner.NUMBER_OF_LEVELS_FOR_MAP[smMapNumber]-1+smFirstLevel);
                System.out.println("3 ["+smMapNumber+"] smCurrentLevel:"+smCurrentLevel);
                int raceMedals = 0;
                if( smGhostRacesWon[smCurrentLevel] )
                {
                    raceMedals = 1;
                }
                int trackMedals = smLevelMedals[smCurrentLevel] - raceMedals;
                System.out.println("D trackStars:" + trackMedals + " =  smLevelMedals["+smCurrentLevel+"] - " + raceMedals);
                smCard.setup(trackMedals,raceMedals,false, true);
                smUpdatedItemElapsedTime = 0;
                // The unlock is shown by playing the pin glow on the newly selected pin.
                smCurrentUpdatedAnimation = smPinGlow;
                changeState(MapScreenManager.STATE_SHOWING_NEW_LEVEL_UNLOCKED_UPDATE);
            }
        }
        else if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_GATE   )
        {
            smUpdatedItemElapsedTime += time;
            smCurrentUpdatedAnimation.setAnimationFrame(0);
            smCurrentUpdatedAnimation.logicUpdate(smUpdatedItemElapsedTime);
            if( smUpdatedItemElapsedTime >= smCurrentUpdatedAnimation.getAnimationLength() )
            {
                // End of update sequence. new gate has appeared go back to normal menu
                updateSectors();
                // The recomputation may find another change; only when it finds no new level is
                // the newest unlocked level selected and centred here.
                updateLevelInfoAfterTrack();

                if( !smNewLevelUnlocked )
                {
                    smCurrentLevel = smUnlockedLevelsCount-1+smFirstLevel;
                    System.out.println("4 ["+smMapNumber+"] smCurrentLevel:"+smCurrentLevel);
                    
                    smCard.show();

                    int raceMedals = 0;
                    if( smGhostRacesWon[smCurrentLevel] )
                    {
                        raceMedals = 1;
                    }
                    int trackMedals = smLevelMedals[smCurrentLevel] - raceMedals;
                    System.out.println("E trackStars:" + trackMedals + " =  smLevelMedals["+smCurrentLevel+"] - " + raceMedals);
                    boolean ghostRaceEnabled = smLevelScores[smCurrentLevel] > -1;
                    smCard.setup(trackMedals,raceMedals,ghostRaceEnabled, false);
                    smTargetScreenStateAfterCameraMove = MapScreenManager.STATE_NORMAL;
                    centerScreenOnLevelWithAnimation( smCurrentLevel   );
                }
            }
        }
        else if(smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_LEVEL_UNLOCKED_UPDATE)
        {
            smUpdatedItemElapsedTime += time;
            smCurrentUpdatedAnimation.setAnimationFrame(0);
            smCurrentUpdatedAnimation.logicUpdate(smUpdatedItemElapsedTime);
            // Once the glow ends, the unlocked count is committed and the camera centres on the
            // newest level, returning to idle.
            if(smCurrentUpdatedAnimation.getCurrentFrameIndex() == smCurrentUpdatedAnimation.getFrameCount()-1)
            {
               updateUnlockedLevels();
               smTargetScreenStateAfterCameraMove = MapScreenManager.STATE_NORMAL;
               centerScreenOnLevelWithAnimation(smUnlockedLevelsCount-1+smFirstLevel );
            }
            return smReturnedEvent;
        }
        else if(smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_RACE_UNLOCKED_UPDATE)
        {
           // Waits for card event 2 before going on; global level 0 gets the ghost race tutorial
           // and others go straight to the next change.
           if( returnedCardEvent == 2 )
           {
               if( smCurrentLevel == 0  )
               {
                    // Setup Tutorial
                   setUpTutorialBox();

                   openOverlay();
                   changeState(MapScreenManager.STATE_SHOWING_NEW_RACE_TUTORIAL);
               }
               else
               {
                   smUpdatedItemElapsedTime = 0;
                   updateDisplayGateTutorial();
                   updateScores();
                   updateLevelInfoAfterTrack();
               }
           }
           return smReturnedEvent;
        }
        else if(smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_RACE_TUTORIAL)
        {
           // Event 0 is the close event set on the tutorial box. Scores are refreshed before
           // recomputing, so the race-unlocked change is not found again.
           int event = smTouchHereTutorial.update(time);
           if( event == 0 )
           {
              smUpdatedItemElapsedTime = 0;
              updateScores(); // update scores so that next tutorial is not shown on update after track
              updateLevelInfoAfterTrack();
              closeOverlay();
           }
           return smReturnedEvent;
        }
        else if(smCurrentScreenState == MapScreenManager.STATE_SHOWING_GATE_TUTORIAL)
        {
           // Clearing the flag first keeps updateLevelInfoAfterTrack from choosing the gate
           // tutorial again.
           int event = smTouchHereTutorial.update(time);
           if( event == 0 )
           {
              smDisplayGateTutorial = false;
              smUpdatedItemElapsedTime = 0;
              updateScores();
              updateLevelInfoAfterTrack();
              closeOverlay();
           }
           return smReturnedEvent;
        }
        else if( smCurrentScreenState == MapScreenManager.STATE_CENTERING_CAMERA
                || smCurrentScreenState == MapScreenManager.STATE_MOVING_CAMERA_TO_CURRENT_GATE 
                || smCurrentScreenState == MapScreenManager.STATE_MOVING_CAMERA_TO_NEW_GATE )
        {
            // Eases both axes from start to end over 1000 ms; at 1000 ms or more the timer resets
            // and the target state is entered.
            smCameraCenteringTimeElapsed += time;

            float changeX = (smCameraCenteringEndX - smCameraCenteringStartX);
            float changeY = (smCameraCenteringEndY - smCameraCenteringStartY);
            smCameraCenteringPositionX = cubicEasyInOut( smCameraCenteringTimeElapsed, smCameraCenteringStartX , changeX, 1000);
            smCameraCenteringPositionY = cubicEasyInOut( smCameraCenteringTimeElapsed, smCameraCenteringStartY , changeY, 1000);
            smMapOffsetX = Math.round(smCameraCenteringPositionX);
            smMapOffsetY = Math.round(smCameraCenteringPositionY);
            final int transition = 1000;
            if(  smCameraCenteringTimeElapsed == transition || smCameraCenteringTimeElapsed > transition )
            {
                smCameraCenteringTimeElapsed = 0;
                changeState(smTargetScreenStateAfterCameraMove);
            }
        }
        else if( smCurrentScreenState == MapScreenManager.STATE_CENTERING_CAMERA_DELAY )
        {
            // With a frame time of zero or more the test passes on the first frame, so the delay
            // state starts the centring animation on the next update.
            smCameraDelayElapsedTime += time;
            if( smCameraDelayElapsedTime == 0 || smCameraDelayElapsedTime > 0)
            {
                centerScreenOnLevelWithAnimation(smCurrentLevel);
            }
        }

        // Fling motion is suspended while the camera is being centred and while stars or a newly
        // unlocked pin are animating.
        if( smCurrentScreenState != MapScreenManager.STATE_CENTERING_CAMERA && smCurrentScreenState != MapScreenManager.STATE_CENTERING_CAMERA_DELAY
               && smCurrentScreenState != MapScreenManager.STATE_SHOWING_UPDATE
               && smCurrentScreenState != MapScreenManager.STATE_SHOWING_NEW_LEVEL_UNLOCKED_UPDATE  )
        {
           if(smCursorSpeedX!=0 && smUseSpeed)
           {
                    // Moves by the speed, clips horizontally, then decays the speed by 5 toward
                    // zero; a speed of 12 moves 12, then 7, then 2, then stops.
                    smMapOffsetX = Math.min(0, smMapOffsetX + (int)smCursorSpeedX);
                    smMapOffsetX = Math.max(Toolkit.getScreenWidth() - smMap.getWidth() , smMapOffsetX);
                    if (smCursorSpeedX > 0) {
                        smCursorSpeedX = Math.max(0, smCursorSpeedX - 5);
                    } else {
                        smCursorSpeedX = Math.min(0, smCursorSpeedX + 5);
                    }
           }
           if( smCursorSpeedY!=0 && smUseSpeed)
           {
                    smMapOffsetY = Math.min(0, smMapOffsetY + (int)smCursorSpeedY);
                    smMapOffsetY = Math.max(Toolkit.getScreenHeight() - smMap.getHeight() , smMapOffsetY);
                    if (smCursorSpeedY > 0) {
                        smCursorSpeedY = Math.max(0, smCursorSpeedY - 5);
                    } else {
                        smCursorSpeedY = Math.min(0, smCursorSpeedY + 5);
                    }
           }
        }
        
        return smReturnedEvent;
    }

    /**
     * Anchors the ghost race tutorial 130 pixels right of and 75 above global pin 0, then opens
     * it.
     */
    private void setUpTutorialBox() 
    {
        int localX =  smMapOffsetX +  (smCollisionBoxesX[ 0 ]) ;
        int localY =  smMapOffsetY +   (smCollisionBoxesY[ 0 ]) ;
        final int xOffset = 130;
        final int yOffSet= - 75;
        smTouchHereTutorial.setWidth(53);
        smTouchHereTutorial.setPointerOffsets(0 ,0 );
        smTouchHereTutorial.setText( (Toolkit.getText( 66 )));
        smTouchHereTutorial.setX(localX + xOffset);
        
        smTouchHereTutorial.setY(localY + yOffSet );
        smTouchHereTutorial.setActive(true);

        // Box type 3 is used for an actual screen of exactly 1280 by 752, type 4 for widths
        // strictly between 1000 and 1100, and type 0 otherwise.
        if ((int)IFAndroidHelper.getInstance().getActualWidth()== 1280 && (int)IFAndroidHelper.getInstance().getActualHeight()==752) {
            smTouchHereTutorial.setTextBoxType(3);
        }
        else if((int)IFAndroidHelper.getInstance().getActualWidth()> 1000 && (int)IFAndroidHelper.getInstance().getActualWidth() < 1100)
        {
           smTouchHereTutorial.setTextBoxType(4);
        }
        else
        {
           smTouchHereTutorial.setTextBoxType(0);
        }
        
        smTouchHereTutorial.open();
    }

    /**
     * Keeps the map offsets inside the map bounds
     */
    private void clipOffsets() {
        // Horizontal offset stays within [screen width - map width, 0], so no space beyond the
        // map's edges is shown.
        smMapOffsetX = Math.min(0, smMapOffsetX);
        smMapOffsetX = Math.max(Toolkit.getScreenWidth() - smMap.getWidth() , smMapOffsetX);

        // The vertical lower bound is raised by 10, so the bottom 10 pixels of the map stay below
        // the screen edge.
        smMapOffsetY = Math.min(0, smMapOffsetY);
        // Center in smaller vertical space
        smMapOffsetY = Math.max(Toolkit.getScreenHeight() - smMap.getHeight() + 10 , smMapOffsetY);
    }

    /**
     * Action 0 is a press, 2 a drag and 1 a release, as the branches below handle them. Input
     * passes, in order, to the tutorial box, the diploma, the back button and the card, and each
     * can stop it before it reaches the map.
     */
    public void pointerEventOccurred( int x, int y, int action )
    {
        // While the screen is locked, no part of the screen receives input.
        if( smIsDisplayingTextBox)
        {
            return;
        }
        smTouchHereTutorial.pointerEvent(x, y, action);

        
        // While a tutorial is open, only the tutorial box receives input.
        if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_RACE_TUTORIAL
                || smCurrentScreenState == MapScreenManager.STATE_SHOWING_GATE_TUTORIAL )
        {
           return;
        }

        Diploma.pointerEventOccurred(x, y, action);

        if( smCurrentScreenState == MapScreenManager.STATE_SHOWING_DIPLOMA )
        {
            return;
        }
        sm_backButton.pointerEvent(x, y, action);
        // A release over the back button or the card belongs to that control and does not deselect
        // the pin.
        if( sm_backButton.isInCollisionArea(x, y) && action == 1)
        {
            return;
        }

        smCard.pointerEventOccurred(x,y,action);
        if( smCard.isInCollisionArea(x,y) && action == 1)
        {
            return;
        }

        // pressed
        if( action == 0 )
        {

            // A press stops any fling and records the start point for the drag.
            smUseSpeed = false;
            smPointerOldX = x;
            smPointerOldY = y;
            smLevelPressed = -1; // no level pressed
            int totalLevelsToDraw = smLastLevel+1;
            // Finds the first pin within 25 pixels of the press; a locked pin in range also ends
            // the search, leaving no pin pressed.
            for(int i=smFirstLevel;i<totalLevelsToDraw;i++)
            {
                final int screenX = smMapOffsetX + smCollisionBoxesX[i];
                final int screenY = smMapOffsetY + smCollisionBoxesY[i];
                final float xd = x - screenX;
                final float yd = y - screenY;
                final float dxy = (float)Math.sqrt(xd*xd + yd*yd);
                boolean unlocked = i < smUnlockedLevelsCount + smFirstLevel;
                if( dxy < 25.0f )
                {
                    if( unlocked )
                    {
                        smLevelPressed = i;
                    }

                    break;
                }
            }
            // A press during any animated update skips it: all progress is copied at once and the
            // screen returns to idle.
            if( smCurrentScreenState == MapScreenManager.STATE_CENTERING_CAMERA
                 || smCurrentScreenState == MapScreenManager.STATE_CENTERING_CAMERA_DELAY
                 || smCurrentScreenState == MapScreenManager.STATE_MOVING_CAMERA_TO_CURRENT_GATE
                 || smCurrentScreenState == MapScreenManager.STATE_MOVING_CAMERA_TO_NEW_GATE
                 ||  smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_GATE
                 || smCurrentScreenState == MapScreenManager.STATE_UNLOCKING_CURRENT_GATE
                 || smCurrentScreenState == MapScreenManager.STATE_SHOWING_UPDATE
                 || smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_GHOST_LEVEL_BEATEN_UPDATE
                 || smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_LEVEL_UNLOCKED_UPDATE
                 || smCurrentScreenState == MapScreenManager.STATE_SHOWING_NEW_RACE_UNLOCKED_UPDATE)
            {
               smCameraCenteringTimeElapsed = 0;
               smCameraDelayElapsedTime = 0;
               skipUpdate(); // skip, skippable menus
            }
            return;
        }
        final int totalLevelsToDraw = smLastLevel + 1  ;
        // dragged
        if( action == 2 )
        {
            // Drags pan the map by the pointer delta and clip it; moves of more than 5 pixels add
            // fling speed, and smaller ones zero it. Example: a 20 pixel step adds 11.
            smUseSpeed = false;
            if( (x >= 0) && (smPointerOldX >= 0) )
            {
                final int xd = x-smPointerOldX;
                if( Math.abs(xd) > 5)
                    smCursorSpeedX += 0.55f*xd;
                else
                    smCursorSpeedX = 0;
                smMapOffsetX += xd;
                clipOffsets();
                smPointerOldX = x;

            }
            if( (y >= 0) && (smPointerOldY >= 0) )
            {
                final int yd = y-smPointerOldY;
                if( Math.abs(yd) > 5)
                    smCursorSpeedY += 0.55f*yd;
                else
                    smCursorSpeedY = 0;
                smMapOffsetY += yd;
                clipOffsets();
                smPointerOldY = y;
            }
        }
        // released
        else if( action == 1 )
        {
            // On release, the pin hit test is repeated; a pin is selected only if it was also the
            // pressed pin.
            smUseSpeed = false;
            boolean levelWasSelected = false;
            // check for pin release
            for(int i=smFirstLevel;i<totalLevelsToDraw;i++)
            {
                // Leaves the last X at -999, so horizontal drag panning waits until the next press
                // records a real position.
                smPointerOldX = -999;
                final int currentMapOffsetX = smMapOffsetX;
                final int currentMapOffsetY = smMapOffsetY;
                final boolean unlocked = (i < smUnlockedLevelsCount + smFirstLevel);
                final int screenX = currentMapOffsetX + smCollisionBoxesX[ i ];
                final int screenY = currentMapOffsetY + smCollisionBoxesY[ i ];

                final float xd = x - screenX;
                final float yd = y - screenY;
                float dxy = (float)Math.sqrt(xd*xd + yd*yd);
                if( dxy < 25.0f)
                {
                    if( unlocked )
                    {
                        levelWasSelected = true;
                        if( smLevelPressed == i )
                        {
                            // Reselecting the already selected pin does nothing while its card is
                            // visible; otherwise the card is filled, the glow restarts and the
                            // camera centres after the delay state.
                            if( smCurrentLevel != i || smCard.isVisible() != true)
                            {
                                levelWasSelected = true;
                                smCurrentLevel = i;
                                System.out.println("5 ["+smMapNumber+"] smCurrentLevel:"+smCurrentLevel);
                                smCard.show();
                                int raceMedals = 0;
                                if( smGhostRacesWon[smCurrentLevel] )
                                {
                                    raceMedals = 1;
                                }
                                int trackMedals = smLevelMedals[smCurrentLevel] - raceMedals;

                                boolean ghostRaceEnabled = smLevelScores[smCurrentLevel] > -1;
                                System.out.println("F trackStars:" + trackMedals + " =  smLevelMedals["+smCurrentLevel+"] - " + raceMedals);
                                smCard.setup(trackMedals,raceMedals,ghostRaceEnabled, false);

                                smPinGlow.setAnimationFrame(0);
                                smDrawGlow = true;
                                smCameraDelayElapsedTime = 0;
                                smTargetScreenStateAfterCameraMove = MapScreenManager.STATE_NORMAL;
                                changeState(MapScreenManager.STATE_CENTERING_CAMERA_DELAY);
                            }

                        }
                    }
                    else
                    {
                        // A release on a locked pin leaves no level selected.
                        smCurrentLevel = -1;
                    }

                    break;
                }
                // Each pin tested before the hit clears the selection, so a release away from
                // every pin ends with smCurrentLevel at -1.
                smCurrentLevel = -1;
            }
            // Hides the card when the release did not land on an unlocked pin.
            if( !levelWasSelected)
            {
                smCard.hide();
            }
        }
    }

    private void skipUpdate()
    {
        // When the global unlocked count differs from the local one, selection jumps to the newest
        // unlocked level before everything is copied.
        smCurrentLevel = smUnlockedLevelsCount != DCLoop3D.smIPhoneUnlockedTracksCount[smMapNumber]? DCLoop3D.smIPhoneUnlockedTracksCount[smMapNumber]-1 + smFirstLevel : smCurrentLevel;
        updateAll();
        System.out.println("8 ["+smMapNumber+"] smCurrentLevel:"+smCurrentLevel);

       changeState(MapScreenManager.STATE_NORMAL);
    }

    private void updateGhostRacesWon()
    {

        // Copies only the ghost flags; medals, scores, sector and unlocked count keep their old
        // local values.
        for( int i=0; i<83; i++ )
        {
            smGhostRacesWon[i] = DCLoop3D.smIPhoneGhostLevelsBeaten[i];
        }
    }

    private void updateMedals() {
        // Recomputes every level's stars from the global scores and also copies the ghost flags,
        // leaving scores unchanged.
        for( int i=0; i<83; i++ )
        {
            smLevelMedals[i] = getTotalTrackMedals(i,DCLoop3D.smIPhoneTrackScores[i], DCLoop3D.smIPhoneGhostLevelsBeaten[i]);
            smGhostRacesWon[i] = DCLoop3D.smIPhoneGhostLevelsBeaten[i];
        }
    }

    private void updateScores() {
        // Copies only the scores; it clears the "first completion" difference used by the
        // race-unlocked and gate tutorial checks.
        for( int i=0; i<83; i++ )
        {
            smLevelScores[i] = DCLoop3D.smIPhoneTrackScores[i];
        }
    }

    private void updateSectors()
    {
        smCurrentAvailableSector = DCLoop3D.smIPhoneCurrentAvailableSector[smMapNumber];
    }


    private void updateUnlockedLevels()
    {
        smUnlockedLevelsCount = DCLoop3D.smIPhoneUnlockedTracksCount[smMapNumber];
    }

    /**
     * Sums the stars over the map's level range from Tuner, recomputed from global scores so new
     * stars count before the local arrays are refreshed. Levels whose local medals are still -1
     * are skipped. Example: three computed levels at 3, 2 and 4 stars give 9.
     */
    public int getTotalMedals()
    {
        int medals = 0;
        final int countryMedalsLastLevel = Tuner.MAP_LAST_LEVEL[smMapNumber];
        final int lastM = countryMedalsLastLevel +1;
        for(int i=Tuner.MAP_FIRST_LEVEL[smMapNumber];i<lastM;i++)
        {
            if(smLevelMedals[i]>-1)
                medals += getTotalTrackMedals(i, DCLoop3D.smIPhoneTrackScores[i], DCLoop3D.smIPhoneGhostLevelsBeaten[i]);
        }
        return medals;
    }

    private void updateAll()
    {
        // Copies all 83 levels from the global arrays, then the sector and unlocked count, so no
        // difference remains for updateLevelInfoAfterTrack to report.
        for( int i=0; i<83; i++ )
        {
            smGhostRacesWon[i] = DCLoop3D.smIPhoneGhostLevelsBeaten[i];
            smLevelMedals[i] = getTotalTrackMedals(i,DCLoop3D.smIPhoneTrackScores[i],DCLoop3D.smIPhoneGhostLevelsBeaten[i]);
            smLevelScores[i] = DCLoop3D.smIPhoneTrackScores[i];
            

        }
        smCurrentAvailableSector = DCLoop3D.smIPhoneCurrentAvailableSector[smMapNumber];
        smUnlockedLevelsCount = DCLoop3D.smIPhoneUnlockedTracksCount[smMapNumber];

        smGatesText.clear();
        // Reads smGateNeededMedals by the new sector, so the global sector for this map must be
        // within 0..2.
        smGatesText.append(getTotalMedals() + "/" +  smGateNeededMedals[smCurrentAvailableSector]);
    }

    /**
     * Refreshes only the sector and unlocked count; stars and scores keep their local values.
     */
    public void updateForCheat()
    {
        smCurrentAvailableSector = DCLoop3D.smIPhoneCurrentAvailableSector[smMapNumber];
        smUnlockedLevelsCount = DCLoop3D.smIPhoneUnlockedTracksCount[smMapNumber];
    }

    // overlay states: -1 closed, 0 opening, 1 open, 2 closing
    private void openOverlay() {
        // Starts a fade-in only from the closed state; in the other states it only restarts the
        // fade timer.
        smOverlayTime = 0;
        if( smOverlayState == -1 )
        {
            smOverlayState = 0  ;
        }
    }

    /**
     * Starts a fade-out only from the fully open state; in the other states it only restarts the
     * fade timer.
     */
    private void closeOverlay() {
        smOverlayTime = 0;
        if( smOverlayState == 1)
        {
            smOverlayState = 2 ;
        }
    }

    private void resetOverlay() {
    }

    /**
     * Loads the overlay sprite and starts closed, with a zero timer.
     */
    private void initOverlay() {
        smOverlay = ResourceManager.getAnimation(5);
        smOverlayState = -1;
        smOverlayTime = 0;
    }

    /**
     * Fades in and out take 200 ms each: once the timer passes 199 ms, state 0 becomes open (1)
     * and state 2 becomes closed (-1).
     */
    private void updateOverlay(int time) {
        switch (smOverlayState) {
                case -1:
               {

                                break;
               }
                    case 0:
                    {

                       smOverlayTime += time;
                           if (  smOverlayTime  >  199 )
                           {

                               smOverlayTime = 0;
                               smOverlayState = 1;
                           }
                                break;
                       }
                    case 1:
                    {


                                 break;
                    }
                    case 2:
                       {

                           smOverlayTime += time;
                           if (smOverlayTime > 199 )
                           {
                               smOverlayTime = 0;
                               smOverlayState = -1;
                           }

                            break;
                       }
                    }
    }

    /**
     * Draws the overlay with alpha following the fade, and restores the previous alpha afterwards
     * so later drawing is unaffected.
     */
    private void drawOverlay(Graphics g) {
        switch (smOverlayState) {
                case -1:
               {                break;
               }

               case  0:
               {
                   final float lastAlphaSetting = iWrapper.getAlpha();
                   // Example: 100 ms into the fade-in gives alpha 0.5; the fade-out uses 1 minus
                   // the same ratio.
                   iWrapper.setAlpha (  smOverlayTime / 200.0f  ) ;
                   DCLoop3D.drawOverlay(g, smOverlay);
                   iWrapper.setAlpha (lastAlphaSetting);
                   break;
                }

               case  1:
               {
                   DCLoop3D.drawOverlay(g, smOverlay);
                   break;
                }

               case  2:
               {
                   final float lastAlphaSetting = iWrapper.getAlpha();
                   iWrapper.setAlpha (1.0f -  smOverlayTime / 200.0f  ) ;
                   DCLoop3D.drawOverlay(g, smOverlay);
                    iWrapper.setAlpha (lastAlphaSetting);
                   break;
                }
            }
    }

    /**
     * Returns a constant 2.
     */
    public int getLoadingCount()
    {
        return 2;
    }

    public void startGhostRace()
    {

    }

    public void startTrack()
    {

    }
    
    /**
     * True blocks every pointer event until it is called again with false.
     */
    public void lockScreen( boolean lockIt)
    {
        smIsDisplayingTextBox = lockIt;
    }

    /**
     * Static, so it reports the shared screen state whichever instance last changed it.
     */
    public static boolean isNormalState()
    {
        return smCurrentScreenState == MapScreenManager.STATE_NORMAL;
    }

    /**
     * Rebuilds the tutorial box, card and back button with current texts and localized art, with
     * the same settings and placement as in init; the new card gets no level setup here.
     */
    public void updateTexts() 
    {
        smTouchHereTutorial = new TutorialSmallTextBox(true);
        smTouchHereTutorial.setActive(false);
        smTouchHereTutorial.setText(Toolkit.getText(66));
        smTouchHereTutorial.setCloseEvent(0);
        
        if((int)IFAndroidHelper.getInstance().getActualWidth()> 1000 && (int)IFAndroidHelper.getInstance().getActualWidth() < 1100)
        {
           smTouchHereTutorial.setTextBoxType(4);
        }
        else
        {
           smTouchHereTutorial.setTextBoxType(0);
        }
        
        smTouchHereTutorial.reset();

        smCard = new MapTrackCard();

        sm_backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
        sm_backButton.setEvent(MapScreenManager.EVENT_BACK);

        final int yoffset = 30;
        final int xoffset = 10;
        sm_backButton.setX( xoffset + (sm_backButton.getWidth() >> 1) );
        sm_backButton.setY( Toolkit.getScreenHeight() - yoffset );

    }

    public void load(int loadingType)
    {

    }
}
