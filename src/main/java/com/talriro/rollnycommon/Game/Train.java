/*
 * Simulates a train of carts riding a spline track in 12-bit fixed point, where 4096 stands for
 * 1.0 and positive Y points down (gravity is added to Y and the flat-track normal is (0,-4096)).
 * Each call to updateImpl is one 20 ms tick: it advances the lead cart's segment, adds gravity,
 * applies track contact, crash tests and input forces in updateCartInfo, applies friction, and
 * moves only the lead cart by its velocity. updateReferencePath then places the following carts on
 * a ring buffer of past lead positions. Crashes hand carts to the engine's initFlyingCar and move
 * the train into the drop or crash state. Scoring, checkpoint times, passenger animation states
 * and wobble are also driven from each tick. setCharacterGenders must come before addCharacters,
 * and m_engine must be set before a crash or character update reaches it.
 */
package com.talriro.rollnycommon.Game;

/* SIGNED arithmetic, 12 bits 
 */
class Train
{
    private static final int TRACK_SUCK_LIMIT = 1024;  // below this normal velocity the car is pushed back onto the track
    private static final int TRACK_PUSH_EPSILON = 640;	// bias used to keep car from sticking to track
    /**
     * Equals -19456, about -4.75 units along the segment normal; it is only tested on the tick
     * after a touchdown.
     */
    private static final int CRASH_VEL_LIMIT = -(4*4096+3*1024);  // vert vel at which we should start crashing
    /**
     * Equals -25600, about -6.25 units; this is checked before CRASH_VEL_LIMIT, so the harder
     * landing wins.
     */
    private static final int FULL_CRASH_VEL_LIMIT = -(6*4096+1*1024);  // vert vel at which the whole train crashes

 	private static final boolean USE_MULTI_WAGON_BRAKE = true;
	private static final boolean USE_AIR_BRAKES = true;
	
    /**
     * 2048, i.e. a speed of 0.5, needed before a long airtime earns points.
     */
    private static final int ON_AIR_SPEED_FOR_POINTS = 512*4;	
    private static final int SPEED_DELTA_FOR_ANIMATION = (2*1000);
    private static final int BRAKING_MAG = 8;
    private static final int ACCELERATION_NORMAL = 5;
    private static final int ACCELERATION_UPHILL = 12;
    private static final float ACCELERATION_CHEAT_MULTIPLIER = 1.5f;
    /**
     * 122880, i.e. 30 units: the x spacing of carts at start and the spacing between reference
     * path samples.
     */
    private static final int CAR_DIST = 30*4096;
    /**
     * Compared with m_stateCycleCnt*UPDATE_DELTA_TIME, so a failed train exits after more than 75
     * ticks.
     */
    private static final int CRASH_SHOW_TIME = 1500;
    /**
     * 300 ms, or 15 ticks: the length of the landing spark timer, and also the airtime after which
     * take-off animations and upside-down crashes start.
     */
    private static final int SPARKS_TIME_LANDING = 300;	
    
    /**
     * Added to the Y velocity of the train and of every reference sample each tick.
     */
    private static final int GRAVITY_CONST = 448;		 
    private static final int MOON_GRAVITY_CONST = 149;		 
	private static final int JUPITER_GRAVITY_CONST = (3*448);
	/**
	 * Together with FLUID_FRICTION_SHIFT, each tick removes 3/256 (about 1.2%) of a velocity
	 * component.
	 */
	private static final int FLUID_FRICTION_MULTIPLIER = 3;
	private static final int FLUID_FRICTION_SHIFT = 8;
	
	/**
	 * Milliseconds per tick; the timers below count down by this amount.
	 */
	public static final int UPDATE_DELTA_TIME = (40/2);
	private static final int ACCELERATION_SHIFT = (2+4);
	/**
	 * About -0.37 as a normal x; a lower value means the segment climbs steeply. That selects
	 * uphill acceleration and blocks the heavier hyper-cheat gravity.
	 */
	private static final int UP_HILL_NRML_X_LIMIT = -1500;
	private static final int STATE_BACK_ON_TRACK_NONE = -1;
	private static final int STATE_BACK_ON_TRACK_LANDING_CARTS = 0;
	 
    // car & train state
    public static final int TRAIN_STATE_ON_TRACK = 0;
    public static final int TRAIN_STATE_DROP     = 1;
    public static final int TRAIN_STATE_CRASH    = 2;
    public static final int TRAIN_STATE_TRACK_OVER = 3;
    
    public static final int DECIMAL_SHIFT = 12;
    
    public static final int NUMBER_OF_CHECKPOINTS = 4;
    /**
     * Zero marks a checkpoint not yet reached; updateSegmentIdx fills each slot once with the race
     * time.
     */
    public int[] mCheckPointTimes = new int[NUMBER_OF_CHECKPOINTS];
        
    public static final int TRAIN_SCORE_SHIFT = 4;
    
    /**
     * Upper bound for m_uplift, which rises by one each tick while airborne or under high g and
     * otherwise falls by one, floored at 0.
     */
    public static final int UPLIFT_MAX = 20;
    
    // --------------------------------------------------------------------------------------------- members
    // 
    public TrainCart[] m_carts;
    /**
     * Set when a touchdown detaches one rear cart; cleared by any other touchdown.
     */
    private boolean m_singleCarCrashed = false;
    /**
     * Velocity of the lead cart in fixed point, added to its position each tick.
     */
    public int m_velX, m_velY;
    /**
     * Approximate magnitude of the velocity, kept current by updateSpeedVariable.
     */
    public int m_speed;
    public int m_camPointX, m_camPointY;
    /**
     * Unit normal of the lead cart's segment scaled by 4096, set by calculateSegmentNormals and
     * used for contact, push-back and force direction.
     */
    public int m_segmentNrmlX, m_segmentNrmlY;
    private int mBackOnTrackState = STATE_BACK_ON_TRACK_NONE;
    // 0 - on track
    // 1 - crash - free fall
    // 2 - crash - broken cart
    // 3 - track over
    private int m_state, m_stateCycleCnt;
    /**
     * Set when the lead cart lands after more than 25 airborne ticks; consumed on the next
     * updateImpl, which runs the landing crash tests.
     */
    private boolean m_touchDown;
    /**
     * True while the lead cart's normal distance to its segment is zero or below.
     */
    public boolean m_trackContact;
    /**
     * Consecutive ticks without track contact; reset to 0 on contact.
     */
    public int m_onAirCycleCnt;
    private boolean m_isGhost;
    /**
     * Largest x advance between two ticks in which the lead cart was on the rail, so one jump
     * counts as a single span; it starts at CAR_DIST.
     */
    public int m_jumpDeltaX;
    private int m_points;
    /**
     * In god mode this is set instead of crashing, and it makes the next tick subtract gravity
     * once rather than add it.
     */
    private boolean m_trainUpsideDown;
    private int m_prevPoints;
    /**
     * Starts true, so the brake sound only plays after the brake input has first dropped to 0.2 or
     * below.
     */
    private boolean m_brakeSoundTriggered = true;
    
    /**
     * Points already multiplied by the cart factor at the moment they were earned; see getScore2.
     */
    private int m_pointsFixed;
    
    /**
     * Grows by one sixteenth of the into-track velocity while in contact and decays by one
     * sixteenth each tick.
     */
    public int m_gForceFiltered;
    public boolean m_isBraking = false;
    public boolean m_isAccelerating = false;
    /**
     * Player inputs set through setAcceleration and setBraking and read in updateCartInfo.
     */
    private float m_accelerate, m_brake;
    
    private int m_cheerSoundTimer = 0;
    private static int[] CHEER_SOUNDS = 
    {
    	262, 
    	263,
    	264, 
    	265
    };
    
	public boolean m_emitSparks = false;
	private int m_landingSparkTimer = 0;
    
    //--------------------------- positions
    // backtrack car 2,3 when car 1 is on required point
    // shif of 12 bits
    // 0 - xPos
    // 1 - yPos
    // 2 - segment index
    // 3 - minimal yPos
    // 5 - vertical velocity
    public static final int REF_PATH_CNT = 6;
    public static final int REF_PATH_LEN = 5;
    public static final int REF_PATH_X = 0;
    public static final int REF_PATH_Y = 1;
    public static final int REF_PATH_SEG_IDX = 2;
	public static final int REF_PATH_MIN_Y = 3;
    public static final int REF_PATH_VEL_Y = 5;
    public int m_refPathIdx = 0;	// ref pass index
    /**
     * One row per sample with REF_PATH_CNT columns; m_refPathIdx is the newest row and older rows
     * precede it cyclically.
     */
    public int[][] m_refPathData = new int[REF_PATH_LEN][REF_PATH_CNT];
    
    /**
     * Speeds of the last five ticks, oldest at index 0, used to detect sudden speed changes for
     * animations.
     */
    private int[] mStoredSpeed = new int[NUMBERS_OF_STORED_SPEEDS];
    private static final int NUMBERS_OF_STORED_SPEEDS = 5;
    private int mShowLandingAnimationTimer;
    
    private int[] mCharacterGenders;
    private AnimatedCharacter[] mCharacters = null;
    
    public Engine3D m_engine = null;
    
    public int m_passengerCnt;	// 2 * m_carCnt - 1
    public int m_uplift;
    public int m_carCnt;
    /**
     * Carts whose normal distance is within the on-rail threshold; it scales braking strength.
     */
    private int m_carsOnRail;
    public boolean m_brakeNeeded;
    private float m_wobbleDelta;
    /**
     * Lead cart x at the most recent tick it was on the rail, used for m_jumpDeltaX.
     */
    private int m_lastNotOnAirX;
    
    Train(int carCnt, int startY)
    {
        // All carts and reference samples start at spline point 5.
        int segIdx = 5;
        int socket0Y = TrackModel.splinePointsY[segIdx];
    
        // The lead cart carries one passenger and every other cart two, which gives this total.
        m_passengerCnt = carCnt * 2 - 1;
        int i;
        
        m_state = TRAIN_STATE_ON_TRACK;
        
        m_stateCycleCnt = 0;
        
        m_brakeNeeded = false;
        
        m_wobbleDelta = 0.0f;
    
        m_jumpDeltaX = CAR_DIST;

        m_carts = new TrainCart[carCnt];
        for(i = 0; i < carCnt; i ++)
        {
                m_carts[i] = new TrainCart();
        }
        m_trackContact = true;
        m_onAirCycleCnt = 0;
        m_touchDown = false;
        m_carsOnRail = carCnt;

        m_velX = 2000;		 
        m_velY = 0;
        m_segmentNrmlX = 0;
        m_segmentNrmlY = -1*4096;	 
        m_speed = (0 << DECIMAL_SHIFT);
        m_uplift = 0;
        m_isGhost = false;
        updateCamPoint();

        for(i = 0; i < carCnt; i ++)
        {
                // Lead cart gets one seat, the rest two, matching the character index mapping in
                // getFlyingPassenger.
                int passengersCnt = (i == 0) ? 1 : 2;
                m_carts[i].m_passengers = (byte)passengersCnt;
                m_carts[i].m_carX = -i*CAR_DIST + TrackModel.splinePointsX[segIdx];
                m_carts[i].m_carY = socket0Y;
                m_carts[i].m_carAngle= 0;
                m_carts[i].m_segmentIdx = segIdx;
        }
        m_lastNotOnAirX = m_carts[0].m_carX;
        int cnt = m_refPathData.length;
        for(i = 0; i < cnt; i ++)
        {
                // With five rows, the x offsets are -4,-3,...,0 times CAR_DIST, so the newest row
                // lies exactly under the lead cart.
                m_refPathData[i][REF_PATH_X] = (i - cnt + 1)*CAR_DIST + TrackModel.splinePointsX[segIdx];
                m_refPathData[i][REF_PATH_Y] = socket0Y;
                m_refPathData[i][REF_PATH_SEG_IDX] = segIdx;
                m_refPathData[i][REF_PATH_MIN_Y] = socket0Y;
                m_refPathData[i][REF_PATH_VEL_Y] = 0;
        }
        m_refPathIdx = cnt - 1;

        m_carCnt = carCnt;
        
        // Repeated here because the first call ran before the cart positions were set.
        updateCamPoint();
    }

    public int getDeltaPoints() {
    	return m_points - m_prevPoints;
    }
    
    public int getScore() {
    	// Example: 3 carts and 5 passengers give pCnt = min(3,2) = 2, so 1000 points score
    	// (6*1000)>>5 = 187.
    	int pCnt = Math.min(m_carCnt, m_passengerCnt>>1);
    	int toReturn = ((pCnt+4)*m_points)>>5;
    	return toReturn;
    }

    public int getScore2() {
    	// Unlike getScore, the cart factor here is the one that held when each point was earned,
    	// so losing carts later does not reduce it.
    	int toReturn = (m_pointsFixed>>5);
    	return toReturn;
    }
    
    public int getFallenCars() {
      return m_engine.m_fallenCars;
    }
    
    public boolean getSingleCarCrash() {
    	return m_singleCarCrashed;
    }
    
    private void updatePoints() {
    	int pCnt = Math.min(m_carCnt, m_passengerCnt>>1);
    	// Example: speed 8192 (2.0) under high g adds (8192*6)>>12 = 12 points, and 12*(pCnt+4) to
    	// m_pointsFixed.
    	if (m_gForceFiltered > 1600) {
    		m_points += (m_speed * 6) >> DECIMAL_SHIFT;
    		int t_point = ((m_speed * 6) >> DECIMAL_SHIFT) * (pCnt + 4);
    		m_pointsFixed += t_point;
    	}
    	else if (m_gForceFiltered > 800) {
    		m_points += (m_speed * 2) >> DECIMAL_SHIFT;
    		int t_point = ((m_speed * 2) >> DECIMAL_SHIFT) * (pCnt + 4);
    		m_pointsFixed += t_point;
    	}
    	// Requires more than 20 airborne ticks (400 ms); the two UPDATE_DELTA_TIME factors cancel.
    	if (!m_trackContact && ((m_onAirCycleCnt*UPDATE_DELTA_TIME) > (20*UPDATE_DELTA_TIME)) && (m_speed > ON_AIR_SPEED_FOR_POINTS) ) {
    		m_points += (m_speed * 4) >> DECIMAL_SHIFT;
    		int t_point = ((m_speed * 4) >> DECIMAL_SHIFT) * (pCnt + 4);
    		m_pointsFixed += t_point;
    	}
    }

    public boolean exitMe()
    {
        // A failed train exits after the crash display time, while a finished track exits at once.
        return (m_state != TRAIN_STATE_ON_TRACK && m_stateCycleCnt*UPDATE_DELTA_TIME > CRASH_SHOW_TIME) || trackEnded();
    }

    public boolean trackEnded()
    {
        return m_state == TRAIN_STATE_TRACK_OVER;
    }
    public boolean hasFailed()
    {
        return m_state == TRAIN_STATE_DROP || m_state == TRAIN_STATE_CRASH;
    }
    
    public void setCharacterGenders(int[] charGenders) 
    {
    	mCharacterGenders = charGenders;
    }
    
    public void addCharacters(int cnt)
    {
    	// Needs mCharacterGenders to hold at least cnt entries; every character starts in state 0.
    	mCharacters = new AnimatedCharacter[cnt];   
    	for(int i = 0; i < cnt; i++)
    	{
    		mCharacters[i] = new AnimatedCharacter(mCharacterGenders[i]);
    		mCharacters[i].setState(0); 
    	}
    }
    
    private void updateCamPoint()
    {
        m_camPointX = m_carts[0].m_carX;
        m_camPointY = m_carts[0].m_carY;
    }

    /**
     * Returns sqrt(ii)*64, for example 16777216 gives 262144. Inputs built from coordinates
     * shifted right by 6 therefore give a distance back in full fixed-point units.
     */
    private int getSqrt(int ii)
    {
        double s = 4096.0;
        double tmp = ((double)ii/s);
        tmp = Math.sqrt(tmp);
        return (int)(s*tmp);
    }

    /**
     * Linear interpolation in 64 steps: idx is the 0..64 position of px across the segment, and
     * dstY*idx>>6 is the matching rise.
     */
    private int getInterpolatedY(int ssIdx, int px)
    {
        int py0 = TrackModel.splinePointsY[ssIdx+0];
        int px0 = TrackModel.splinePointsX[ssIdx+0];

        int py1 = TrackModel.splinePointsY[ssIdx+1];
        int px1 = TrackModel.splinePointsX[ssIdx+1];
        int dstX = (px1 - px0)>>6;
        // Segments narrower than 4096 are not interpolated; the result is -(1<<24) when narrower
        // than 64 and +(1<<24) otherwise.
        if(dstX < 64)
                return (dstX == 0) ? -(1<<24) : (1<<24);
        int dstY = py1 - py0;
        int deltaX = px - px0;
        int idx = deltaX / dstX;
        return py0 + ((dstY*idx)>>6);
    }
    
    /**
     * Returns degrees: the Utils.getAngle result of the unit direction is scaled by 360 and offset
     * by 270, and a value above 360 wraps once. Vectors shorter than 0.5 unit return defaultVal,
     * which keeps the previous angle for coincident points.
     */
    public static int getAngle(int dX, int dY, int defaultVal) {
    	float fdX = ((float)dX) * (1.0f/4096.0f);
    	float fdY = ((float)dY) * (1.0f/4096.0f);
    	
    	float dist = fdX*fdX + fdY*fdY;
    	dist = (float)Math.sqrt(dist);
    	int toReturn;
    	if(dist < 0.5f)	//way too close
    		toReturn = defaultVal;
    	else 
    	{
	    	float t_angle = Utils.getAngle(fdX / dist, fdY / dist);
	    	toReturn = (int)(90.0f*3 + 360.0f * t_angle);
	    	if (toReturn > 360)
	    		toReturn -= 360;
    	}
		
    	return toReturn;
    }

    /**
     * alpha (0..4096) weights a0. When the gap exceeds 180 the larger angle drops by 360 so the
     * blend takes the short way; for example a0=350, a1=10, alpha=1024 gives 5. The result can be
     * negative.
     */
    private static int interpolateAngle(int a0, int a1, int alpha)
    {
        int oneMinusAlpha = 4096 - alpha;
        int absVal = Math.abs(a1 - a0);
        if(absVal > 180)
        {
            if(a1 > a0)
                    a1 = a1 - 360;
            else
                    a0 = a0 - 360;
        }
        return (a0*alpha + a1*oneMinusAlpha) >> DECIMAL_SHIFT;
    }

    private void updateReferencePath()
    {
        // The >>6 on both deltas pairs with getSqrt's factor of 64, so newDist is a plain
        // fixed-point distance.
        int dX = (m_carts[0].m_carX - m_refPathData[m_refPathIdx][REF_PATH_X]) >> 6;
        int dY = (m_carts[0].m_carY - m_refPathData[m_refPathIdx][REF_PATH_Y]) >> 6;
        int newDist = dX*dX + dY*dY;
        newDist = getSqrt(newDist);
        // Once the lead cart is more than 30 units past the newest sample, a new sample is
        // appended on the line between them at exactly CAR_DIST.
        if(newDist > CAR_DIST)
        {
            // add new point - interpolate coords
            int prevPX = m_refPathData[m_refPathIdx][REF_PATH_X]>>DECIMAL_SHIFT;
            // Positions are cut to whole units so the products with a 4096-scale alpha stay in
            // fixed point.
            int prevPY = m_refPathData[m_refPathIdx][REF_PATH_Y]>>DECIMAL_SHIFT;
            m_refPathIdx = (m_refPathIdx+1) % REF_PATH_LEN;
            int cdX = newDist >> DECIMAL_SHIFT;
            // Fraction of the gap that equals CAR_DIST; for a 32-unit gap it is 122880/32 = 3840,
            // i.e. 93.75% of the way.
            int alphaI = CAR_DIST / cdX;
            int oneMinusAlpha = 4096 - alphaI;

            m_refPathData[m_refPathIdx][REF_PATH_X] = oneMinusAlpha*prevPX + alphaI*(m_carts[0].m_carX>>DECIMAL_SHIFT);
            m_refPathData[m_refPathIdx][REF_PATH_Y] = oneMinusAlpha*prevPY + alphaI*(m_carts[0].m_carY>>DECIMAL_SHIFT);
            m_refPathData[m_refPathIdx][REF_PATH_SEG_IDX] = m_carts[0].m_segmentIdx;
            m_refPathData[m_refPathIdx][REF_PATH_VEL_Y] = 0;
            // An airborne sample's floor is the track height under it; otherwise its own Y. The
            // clamp below keeps the floor at or below the sample, so it never lifts the sample.
            m_refPathData[m_refPathIdx][REF_PATH_MIN_Y] = m_carts[0].m_onAirCart ? getInterpolatedY(m_carts[0].m_segmentIdx, m_refPathData[m_refPathIdx][REF_PATH_X]) : m_refPathData[m_refPathIdx][REF_PATH_Y];
            if(m_refPathData[m_refPathIdx][REF_PATH_MIN_Y] < m_refPathData[m_refPathIdx][REF_PATH_Y])
            {
                m_refPathData[m_refPathIdx][REF_PATH_MIN_Y] = m_refPathData[m_refPathIdx][REF_PATH_Y];
            }

            // The leftover distance past the new sample drives the follower interpolation below.
            newDist -= CAR_DIST;
        }

        // now move cars
        int cdX = newDist / 30;
        // newDist/30 equals newDist/CAR_DIST in 4096 scale; for example 15 units gives 2048,
        // putting each follower halfway between two consecutive samples.
        int alphaI = cdX;
        int oneMinusAlpha = 4096 - alphaI;
        int pI = m_refPathIdx;
        int prevPX = m_refPathData[pI][REF_PATH_X]>>DECIMAL_SHIFT;
        int prevPY = m_refPathData[pI][REF_PATH_Y]>>DECIMAL_SHIFT;
        for(int c = 1; c < m_carCnt; c ++)
        {
                // Cart c sits between the c-th older sample and the one before it, so followers
                // trail the lead by about CAR_DIST each.
                pI --;
                if(pI < 0)
                        pI = REF_PATH_LEN - 1;
                int x0 = m_refPathData[pI][REF_PATH_X]>>DECIMAL_SHIFT;
                int y0 = m_refPathData[pI][REF_PATH_Y]>>DECIMAL_SHIFT;
                m_carts[c].m_carX = oneMinusAlpha*x0 + alphaI*prevPX;
                m_carts[c].m_carY = oneMinusAlpha*y0 + alphaI*prevPY;
                prevPX = x0;
                prevPY = y0;
                m_carts[c].m_segmentIdx = m_refPathData[pI][REF_PATH_SEG_IDX];
        }

        for(int c = 1; c < m_carCnt; c ++)
        {
                // Each follower points toward the cart ahead of it.
                m_carts[c].m_carAngle = getAngle(
                                m_carts[c - 1].m_carX - m_carts[c].m_carX,
                                m_carts[c - 1].m_carY - m_carts[c].m_carY,
                                m_carts[c].m_carAngle);
        }

        // Samples sag under gravity (half while the lead is airborne) but are clamped to their
        // floor, so trailing carts drop back onto the track after a jump.
        for(int c = 0; c < m_refPathData.length; c ++)
        {
			if (DCLoop3D.getIsCheatMoonEnabled()) {
				m_refPathData[c][REF_PATH_VEL_Y] += (m_trackContact ? MOON_GRAVITY_CONST : MOON_GRAVITY_CONST / 2);				
			} else if (DCLoop3D.getIsCheatHyperEnabled() && (m_segmentNrmlX >= UP_HILL_NRML_X_LIMIT))
		{
			m_refPathData[c][REF_PATH_VEL_Y] += (m_trackContact ? JUPITER_GRAVITY_CONST : JUPITER_GRAVITY_CONST / 2);
		}
		else
		{
			m_refPathData[c][REF_PATH_VEL_Y] += (m_trackContact ? GRAVITY_CONST : GRAVITY_CONST / 2);
		}
            
            m_refPathData[c][REF_PATH_Y] += m_refPathData[c][REF_PATH_VEL_Y];
            m_refPathData[c][REF_PATH_Y] = Math.min(m_refPathData[c][REF_PATH_MIN_Y],m_refPathData[c][REF_PATH_Y]);
        }
    }
    
    private int getFlyingPassenger(int carCnt,int seat)
    {
    	int flyingAnim = 5;
    	// Ghosts and empty seats get 5; otherwise the character's type picks 3 or 4.
    	if (m_isGhost || m_carts[carCnt].m_passengers==0 || (m_carts[carCnt].m_passengers==1 && seat==1)) 
    	{
    		return 5;
    	}
    	
    	// Cart 0 seat 0 maps to character 0 and cart c seat s to 2c+s-1; for example cart 2 seat 1
    	// maps to 4.
    	int passengerIndex = 2*carCnt + seat + (carCnt==0?0:-1);	// getting character index for passenger
    	int passengerType = mCharacters[passengerIndex].getType();
			if (passengerType == 0) flyingAnim = 3;
			else flyingAnim = 4;
    	
		return flyingAnim;
    }
    
    public void updateImpl()
    {	
        m_stateCycleCnt ++;
        
        m_cheerSoundTimer -= UPDATE_DELTA_TIME;
        // getDeltaPoints still holds the points gained in the previous tick, because m_prevPoints
        // is only updated below; a cheer then blocks others for 2500 ms.
        if (!isGhost() && getDeltaPoints() > 0 && m_cheerSoundTimer <= 0) {
        	int randomSnd = CHEER_SOUNDS[Math.abs(Utils.rand()) % CHEER_SOUNDS.length];
        	SoundsPlayer.getInstance().playSoundEffect(randomSnd, 1);
        	m_cheerSoundTimer = 2500;
        }
        
        m_prevPoints = m_points;
        
        // Sparks show while braking above speed 1.0 or while the landing spark timer is still
        // positive.
        m_emitSparks = (m_isBraking && m_speed > (1 << DECIMAL_SHIFT)) || m_landingSparkTimer > 0;
        
        // Re-arms the brake sound once the brake input falls to 0.2 or below; updateCartInfo plays
        // it and sets this back.
        if (m_brakeSoundTriggered)
        	m_brakeSoundTriggered = (m_brake > 0.2f);
        
        // In the drop state the carts move ballistically with the shared velocity and spin one
        // degree per tick, skipping all track logic.
        if(m_state == TRAIN_STATE_DROP)
        {
        	// falling down
    		int gravConst = GRAVITY_CONST;
    		if (DCLoop3D.getIsCheatMoonEnabled())
    			gravConst = MOON_GRAVITY_CONST;
    		else if (DCLoop3D.getIsCheatHyperEnabled() && m_segmentNrmlX >= UP_HILL_NRML_X_LIMIT)
    			gravConst = JUPITER_GRAVITY_CONST;
    		
    		m_velY += gravConst;
    		
    		m_velX -= (m_velX * FLUID_FRICTION_MULTIPLIER) >> FLUID_FRICTION_SHIFT;
    		m_velY -= (m_velY * FLUID_FRICTION_MULTIPLIER) >> FLUID_FRICTION_SHIFT;
    		updateSpeedVariable();
    		
            for(int i = 0; i < m_carCnt; i ++)
            {
                    m_carts[i].m_carX += m_velX;
                    m_carts[i].m_carY += m_velY;
                    m_carts[i].m_carAngle ++;
                    while(m_carts[i].m_carAngle > 360)
                            m_carts[i].m_carAngle -= 360;
            }
                                
            return;
        }
        // A crashed train is frozen; only m_stateCycleCnt advances, which drives exitMe.
        if(m_state == TRAIN_STATE_CRASH)
        {	            
            return;
        }


        // Runs first so the normal used by gravity checks and contact matches the lead cart's
        // current segment.
        updateSegmentIdx();
        
        if(DCLoop3D.getIsCheatGodEnabled() && m_trainUpsideDown == true)
        {
        	int gravConst = GRAVITY_CONST;
        	if (DCLoop3D.getIsCheatMoonEnabled())
        		gravConst = MOON_GRAVITY_CONST;
        	else if (DCLoop3D.getIsCheatHyperEnabled() && m_segmentNrmlX >= UP_HILL_NRML_X_LIMIT)
    			gravConst = JUPITER_GRAVITY_CONST;
        	m_velY -= gravConst;
        	m_trainUpsideDown = false;
        }
        else
        {
        	int gravConst = GRAVITY_CONST;
        	if (DCLoop3D.getIsCheatMoonEnabled())
        		gravConst = MOON_GRAVITY_CONST;
        	else if (DCLoop3D.getIsCheatHyperEnabled() && m_segmentNrmlX >= UP_HILL_NRML_X_LIMIT)
    			gravConst = JUPITER_GRAVITY_CONST;
        	m_velY += gravConst;
        }
        
                
        updateCartInfo();

        if(m_trackContact)
        {
        	// Velocity along the segment normal; a negative value means moving into the track.
        	int verVel = ((m_velX * m_segmentNrmlX) >> DECIMAL_SHIFT) + ((m_velY * m_segmentNrmlY) >> DECIMAL_SHIFT);

        	if(m_touchDown)
        	{
        		// Example: verVel -20000 lies between -25600 and -19456, so only the rearmost cart
        		// detaches; below -25600 every cart flies off and the train crashes.
        		if (verVel < FULL_CRASH_VEL_LIMIT && !DCLoop3D.getIsCheatGodEnabled()) {
        	       while(m_carCnt > 0)
        	        {
        	                m_carCnt -= 1;
        	                if(m_engine != null)
        	                {
        	                        m_engine.initFlyingCar(m_carts[m_carCnt], getFlyingPassenger(m_carCnt,0),getFlyingPassenger(m_carCnt,1), true, m_carCnt, m_carCnt == 0, m_isGhost);
        	                }
        	        }
        	
        	        SoundsPlayer.getInstance().playSoundEffect(253, 1);
        	        m_onAirCycleCnt = 0;
        	        m_state = TRAIN_STATE_CRASH;
        	        m_stateCycleCnt = 0;
					
				}
        		else if (verVel < CRASH_VEL_LIMIT)
				{
        			// this "m_carCnt > 1" means "don't crash last cart and later just make it flying in last update ever"
					if(m_carCnt > 1){
						// The last cart is never detached this way; the guard keeps at least one.
						m_carCnt --;
												
						if (m_points < 0)
						{
							m_points = 0;
						}
						
						if(m_engine != null)
						{
							m_engine.initFlyingCar(m_carts[m_carCnt], getFlyingPassenger(m_carCnt,0),getFlyingPassenger(m_carCnt,1), true, m_carCnt, false, m_isGhost);
						}
						SoundsPlayer.getInstance().playSoundEffect(253, 1);
						
						m_singleCarCrashed = true;
					}
					else 
					{
						m_singleCarCrashed = false;
					}
				}
				else 
				{
					m_singleCarCrashed = false;
				}
							
				m_touchDown = false;
				if (m_state == TRAIN_STATE_ON_TRACK)
				{
					// -9728 is about -2.375; a hard landing starts the particle effect, which is
					// switched off once every remaining cart is on the rail.
					if (verVel < -9728)
					{
						// hard landing
						SoundsPlayer.getInstance().playSoundEffect(266, 1);
						GameEngine.setEmitHardLandingParticles(true);
			        	mBackOnTrackState = STATE_BACK_ON_TRACK_LANDING_CARTS;
					}
				}				
			}
        	
        	// Pressing into the track raises the filtered g-force by one sixteenth of the impact.
        	m_gForceFiltered -= (verVel < 0 ? verVel >> 4 : 0);
        	
            // Replaces the normal component with about +640: for verVel -3000 the correction is
            // n*(-3640), leaving -3000+3640 = 640.
            if(verVel < TRACK_SUCK_LIMIT)
            {
                    verVel -= TRACK_PUSH_EPSILON;
                    m_velX -= (m_segmentNrmlX * verVel) >> DECIMAL_SHIFT;
                    m_velY -= (m_segmentNrmlY * verVel) >> DECIMAL_SHIFT;
            }
        }
        m_gForceFiltered -= (m_gForceFiltered >> 4);
		
		int t_fluidFricMult = FLUID_FRICTION_MULTIPLIER;
		// Y friction is applied before the air-brake check, so only X friction can double.
		m_velY -= (m_velY * t_fluidFricMult) >> FLUID_FRICTION_SHIFT;
		
		// air brakes: braking in the air doubles the horizontal friction
		if (USE_AIR_BRAKES && (m_carts[0].m_onAirCart && m_brake > 0.10f))
		{
			// Air braking also marks m_brakeNeeded.
			m_brakeNeeded = true;
			t_fluidFricMult *= 2;
		}
	    m_velX -= (m_velX * t_fluidFricMult) >> FLUID_FRICTION_SHIFT;
	    updateSpeedVariable();
        // Only the lead cart is integrated; the followers are positioned by updateReferencePath.
        m_carts[0].m_carX += m_velX;
        m_carts[0].m_carY += m_velY;

        updateReferencePath();
        
        updatePoints();
        
        if(!m_carts[0].m_onAirCart)
        {
                int val = m_carts[0].m_carX - m_lastNotOnAirX;
                m_lastNotOnAirX =  m_carts[0].m_carX;
                // val spans every airborne tick since the last on-rail tick, because
                // m_lastNotOnAirX is only updated on the rail.
                if(val > m_jumpDeltaX)
                        m_jumpDeltaX = val;
        }

        updateCharacters();
        
        updateCamPoint();
        // m_uplift is clamped to 0..UPLIFT_MAX just below.
        m_uplift += (m_carts[0].m_onAirCart || m_gForceFiltered > 800) ? 1 : -1;

        m_uplift = Math.min(m_uplift, UPLIFT_MAX);
        m_uplift = Math.max(m_uplift, 0);
        
        if (m_state == TRAIN_STATE_ON_TRACK)
        {
        	if (m_carts[0].m_segmentIdx >= TrackModel.sm_trackEndSegmentIdx)
        	{
                m_stateCycleCnt = 0;
                m_state = TRAIN_STATE_TRACK_OVER;
                SoundsPlayer.getInstance().playSoundEffect(261, 1);
        	}
        }
        // Counts below zero when idle; only a positive value counts as active.
        m_landingSparkTimer -= UPDATE_DELTA_TIME;
        
        
        updateWobble();
        
		//updating back on track status
		boolean areAllCartsLanded = true;
		// Stays true only when no remaining cart is airborne, and is also true with zero carts.
		for(int i = 0; i < m_carCnt; i ++)
		{
			if (areAllCartsLanded == true && m_carts[i].m_onAirCart == false)
			{
				areAllCartsLanded = true;
			}
			else
			{
				areAllCartsLanded =  false;
			}					 
		}
				
		if (mBackOnTrackState == STATE_BACK_ON_TRACK_LANDING_CARTS 
				&& areAllCartsLanded)
		{
			mBackOnTrackState = STATE_BACK_ON_TRACK_NONE;
			GameEngine.setEmitHardLandingParticles(false);
		}
    }
    
    private void updateCharacters()
    {
    	if(mCharacters == null) return;
    	
    	// mStoredSpeed[0] was stored five ticks ago, so this is the speed change over five ticks
    	// (against zeros at start).
    	final int speedDelta = (m_speed - mStoredSpeed[0]);
    	for(int i = 0 ; i < NUMBERS_OF_STORED_SPEEDS-1 ; i++)
    	{
    		mStoredSpeed[i] = mStoredSpeed[i+1];
    	}
    	mStoredSpeed[NUMBERS_OF_STORED_SPEEDS-1] = m_speed;
    	
    	mShowLandingAnimationTimer -= UPDATE_DELTA_TIME;
    	
    	for(int c = 0; c < m_carCnt; ++c)
    	{
	    	// Take-off timers run only after the lead cart has been airborne for more than 15
	    	// ticks, and reset otherwise.
	    	if(m_carts[0].m_onAirCart && ((m_onAirCycleCnt*UPDATE_DELTA_TIME) > SPARKS_TIME_LANDING))
	    		m_carts[c].m_takeOffAnimationTimer += UPDATE_DELTA_TIME;	
	    	else
	    		m_carts[c].m_takeOffAnimationTimer = 0;
	    	if(!m_carts[0].m_onAirCart)
	        {
				// A landing after more than 75 airborne ticks at speed above 19456 (4.75) enables
				// the special landing state for 500 ms.
				if (((m_onAirCycleCnt*UPDATE_DELTA_TIME) > (75*UPDATE_DELTA_TIME)) && (m_speed > (19*1024) ))
				{
					mShowLandingAnimationTimer = 25*UPDATE_DELTA_TIME;
				}
				m_carts[c].m_landingAnimationTimer +=  UPDATE_DELTA_TIME;
	        }
	        else
	        {
	        	m_carts[c].m_landingAnimationTimer = 0;
	        }
    	}
    	
    	// Character i rides cart (i+1)>>1: 0 on cart 0, 1 and 2 on cart 1, 3 and 4 on cart 2.
    	for(int i = 0 ; i < m_carCnt*2-1 ; i++)
    	{
    		int state = mCharacters[i].getState();
    		int cartNb = (i+1)>>1;
    		if(trackEnded())
    		{
    			//if ghost (and we used PlayBack record), just StandStill
    			if (GameEngine.isGhostRace() && !GameEngine.didPlayerWinGhostRace())
    			{
    				// Characters stand still when a ghost race is lost.
    				mCharacters[i].switchToState(0);
    			}
    			// in general, check if we have an outro to play
    			else
    			{
    				if(mCharacters[i].getState() == 0)
        			{
        				int outro = 0;
        				
        				// Each tick an idle character has a 1 in 300 chance for each of three
        				// outro states; otherwise it is switched to 0 again.
        				int rand = Math.abs(Utils.rand()) % 300;
        				switch(rand)
        				{
    						case 0: outro = 12;break;
    						case 1: outro = 15;break;
    						case 2: outro = 16;break;
        				}
        				mCharacters[i].switchToState(outro);
        			}
    			}
    		}
    		else if(state == 1 
	    		||
	    		state == 0
	    		||
	    		state == 2 
	    	)
    		{
    			// Cart n reacts only after its timer exceeds n*100 ms, so take-off and landing
    			// poses ripple from front to back.
    			if(m_carts[cartNb].m_takeOffAnimationTimer > cartNb*5*UPDATE_DELTA_TIME)
    			{
	    			int rnd = 	Math.abs(Utils.rand() % 3);
	    			if(rnd == 0)
	    				mCharacters[i].switchToState(3);
	    			else if(rnd == 1)
	    				mCharacters[i].switchToState(6);
	    			else
	    				mCharacters[i].switchToState(17);
    			}
    			else
    			{
    				if(state == 0)
    				{
	    				if(keepHandsUp())
	    					mCharacters[i].switchToState(9);
						else if (speedDelta < -SPEED_DELTA_FOR_ANIMATION)
							mCharacters[i].switchToState(2);
						else if (speedDelta > SPEED_DELTA_FOR_ANIMATION)
		    				mCharacters[i].switchToState(1);   
    				}
    			}
	    	}
    		else if((state == 3
    			||
    			state == 6
    			||
    			state == 17
    			||
    			state == 4
    			||
    			state == 7
    			||
    			state == 18)
    			&&
    			m_carts[cartNb].m_landingAnimationTimer > (cartNb*5*UPDATE_DELTA_TIME)
    			)
    		{
    			// Each airborne pose maps to its own landing pose once the cart's landing timer
    			// passes the same staggered delay.
    			if (state == 4 || state == 3) {
    				if(mShowLandingAnimationTimer > 0)
    					mCharacters[i].switchToState(5);
    				else
    					mCharacters[i].switchToState(2);
    			}
    			else if (state == 18 || state == 17) {
    				mCharacters[i].switchToState(19);
    			}
    			else
    				mCharacters[i].switchToState(8);
    		}
    		// If hands were up, remove them, otherwise keep the current animation let it run till its end.
    		else if (state == 10 && !keepHandsUp()) 
    		{
    			mCharacters[i].switchToState(11);
    		}
    		mCharacters[i].update(UPDATE_DELTA_TIME);
        }
    }
    
    private boolean keepHandsUp() {
    	// Hands stay up in a tunnel or while falling faster than 20000 (about 4.9); this needs
    	// m_engine to be set.
    	return m_engine.mTunnelHeight != 0 || m_velY > 20000;
    }
    
    private void calculateSegmentNormals()
    {
    	int s = m_carts[0].m_segmentIdx;
    	// The segment direction is normalised and rotated to (y,-x), so a rightward segment
    	// (4096,0) yields the upward normal (0,-4096).
    	float x0 = (float)(TrackModel.splinePointsX[s+1] - TrackModel.splinePointsX[s+0]);
    	float y0 = (float)(TrackModel.splinePointsY[s+1] - TrackModel.splinePointsY[s+0]);
    	float len = 1.0f/(float)Math.sqrt(x0*x0 + y0*y0);
    	x0 *= len;
    	y0 *= len;
    	float nX = y0;
    	float nY =-x0;
    	m_segmentNrmlX = (int)(nX*4096.0f);
    	m_segmentNrmlY = (int)(nY*4096.0f);
    }

    private boolean useNextSegment()
    {
        // Index s is the start of the next segment; the test asks whether the lead cart has passed
        // it.
        int s = m_carts[0].m_segmentIdx + 1;
        int carX = m_carts[0].m_carX;
        int carY = m_carts[0].m_carY;

        int xb = TrackModel.splinePointsX[s-0];
        int yb = TrackModel.splinePointsY[s-0];
        int dX = (xb - carX)>>2;
        int dY = (yb - carY)>>2;
        int ii = 0;
        // While airborne above an upward-facing segment, a plain x comparison is used; otherwise
        // the gap is projected on the track direction (-nY, nX), which is negative once the car is
        // past the point.
        if(m_carts[0].m_onAirCart && (m_segmentNrmlY < 0))
        	ii = dX;
        else
        	ii = -((m_segmentNrmlY * dX)>>DECIMAL_SHIFT) + ((m_segmentNrmlX * dY)>>DECIMAL_SHIFT);
        return ii < 0;    
    }
    private void updateSegmentIdx()
    {
    	int segsWithoutCP = 0;
        // Several segments can be skipped in one tick, and the normal is recomputed for each.
        while(useNextSegment())
        {
                m_carts[0].m_segmentIdx ++;
                calculateSegmentNormals();
                ++segsWithoutCP;
        }
    	// Example: end index 402 gives quarter 100, so checkpoints fire at segments 100, 200, 300
    	// and 402.
    	int trackQuarterCheckpointSize = (TrackModel.sm_trackEndSegmentIdx >> 2);
    	
    	for(int i = 0 ; i < NUMBER_OF_CHECKPOINTS; ++i)
    	{
    		int trackPointCheck = ((i + 1) * trackQuarterCheckpointSize);
    	    if (i == (NUMBER_OF_CHECKPOINTS -1))
    	    	trackPointCheck = TrackModel.sm_trackEndSegmentIdx;
    	    
    	    if (m_carts[0].m_segmentIdx >= trackPointCheck &&
    	    	mCheckPointTimes[i] == 0)
    	    {
    	    	mCheckPointTimes[i] = GameEngine.getRaceTime();
    	    }
    	}
    }

    private void updateCartInfo()
    {
        int cart0SegIdx = m_carts[0].m_segmentIdx;
        // The deltas are shifted by 4, so the projected distances are one sixteenth of fixed-point
        // units.
        int dX = (m_carts[0].m_carX - TrackModel.splinePointsX[cart0SegIdx])>>4;
        int dY = (m_carts[0].m_carY - TrackModel.splinePointsY[cart0SegIdx])>>4;
        int cart0DistFromTrack = ((m_segmentNrmlX * dX) >> DECIMAL_SHIFT) + ((m_segmentNrmlY * dY) >> DECIMAL_SHIFT);

        // hole or broken segment under the first cart
        boolean forceFall = TrackModel.isHole(cart0SegIdx) || (!m_isGhost && TrackModel.isBrokenSegment(cart0SegIdx, 0));

        // Every cart is measured against the lead cart's normal but from its own segment start
        // point.
        m_carsOnRail = m_carCnt;
        for(int i = 0; i < m_carCnt; i ++)
        {
                int ssIdx = m_carts[i].m_segmentIdx;
                dX = (m_carts[i].m_carX - TrackModel.splinePointsX[ssIdx])>>4;
                dY = (m_carts[i].m_carY - TrackModel.splinePointsY[ssIdx])>>4;
                int distFromTrack = ((m_segmentNrmlX * dX) >> DECIMAL_SHIFT) + ((m_segmentNrmlY * dY) >> DECIMAL_SHIFT);

                // 1200 in this scale equals 19200, about 4.7 units, so a cart counts as airborne
                // only well above the track.
                m_carts[i].m_onAirCart = (distFromTrack > (1024+176));
                if(m_carts[i].m_onAirCart)
                {
                        m_carsOnRail --;
                }
        }

        // on the track, touch factor
        m_trackContact = cart0DistFromTrack <= 0;

        // Track contact uses distance 0 while m_onAirCart uses the 4.7-unit band, so the lead cart
        // can lack contact yet still count as on the rail.
        if(!m_trackContact)
        {
                m_onAirCycleCnt ++;
                
                boolean isCrash = false;
                if(!forceFall)
                {
	                // An airborne lead cart over a downward-facing segment crashes after 15 ticks,
	                // or after 30 ticks if only the normal's Y is non-negative; holes skip these
	                // tests and drop on landing instead.
	                if((m_segmentNrmlX <= 0) && (m_segmentNrmlY >= 0) && ((m_onAirCycleCnt*UPDATE_DELTA_TIME) > SPARKS_TIME_LANDING))
	                {
	                        isCrash = true;
	                        if (DCLoop3D.getIsCheatGodEnabled())
	                        {
	                        	m_trainUpsideDown = true;	// gravity is inverted in the next update
	                        }
	                }
                        else if(m_segmentNrmlY >= 0 && ((m_onAirCycleCnt*UPDATE_DELTA_TIME) > 30*UPDATE_DELTA_TIME))
   	                        isCrash = true;
             	}

                // drop - fall to death
                if(isCrash && !DCLoop3D.getIsCheatGodEnabled())
                {	
                        m_state = TRAIN_STATE_DROP;
                        m_stateCycleCnt = 0;
                        for(int i = 0; i < m_carCnt; i ++)
                        {
                                m_engine.initFlyingCar(m_carts[i], getFlyingPassenger(i,0),getFlyingPassenger(i,1), false, i, i == 0, m_isGhost);
                                m_carts[i].m_passengers = 0;
                        }
                        SoundsPlayer.getInstance().playSoundEffect(253, 1);
                }
        }
        else
        {
        	// Landing after more than 25 airborne ticks triggers the touchdown checks on the next
        	// tick and starts the spark timer.
        	if(((m_onAirCycleCnt*UPDATE_DELTA_TIME) > 25*UPDATE_DELTA_TIME))
        	{	
        		m_touchDown = true;
        	
        		m_landingSparkTimer = SPARKS_TIME_LANDING;
        	}
        	// hole
        	if(forceFall && m_onAirCycleCnt > 0)
        	{
        		if (!DCLoop3D.getIsCheatGodEnabled())
        		{
	                m_state = TRAIN_STATE_DROP;
	                m_stateCycleCnt = 0;
	                for(int i = 0; i < m_carCnt; i ++)
	                {
	                        m_engine.initFlyingCar(m_carts[i], getFlyingPassenger(i,0),getFlyingPassenger(i,1),false, i, i == 0, m_isGhost);
	                        m_carts[i].m_passengers = 0;
	                }
	                SoundsPlayer.getInstance().playSoundEffect(253, 1);
	                m_trackContact = false;
        		}
        	}
        	m_onAirCycleCnt = 0;
        }

        m_isBraking = false;
        m_isAccelerating = false;
        
        // brakeLen is a signed force: positive for acceleration, negative for braking, and 0 for
        // coasting.
        float brakeLen = 0;
        if(m_accelerate > 0.01f && !m_carts[0].m_onAirCart)
        {
			float pcg = m_accelerate;
			if(DCLoop3D.getIsCheatHyperEnabled())
			{
				pcg *= ACCELERATION_CHEAT_MULTIPLIER;
			}

        	// Example: full throttle uphill gives 12, on the level 5, or 18 and 7.5 with the hyper
        	// cheat.
        	if(m_segmentNrmlX < UP_HILL_NRML_X_LIMIT)
                brakeLen = ACCELERATION_UPHILL * pcg;
        	else
        		brakeLen = ACCELERATION_NORMAL * pcg;

            if(brakeLen > 0.0f)
            {
				m_isAccelerating = true;
            }
        }
        if(m_carsOnRail > 0)
        {
            // Braking overrides acceleration and needs an upward-facing segment; strength scales
            // with the share of carts on rail, for example brake 1.0 with 2 of 4 carts gives -4.
            if(m_brake > 0.01f && m_segmentNrmlY < 0) // braking
            {
                float pcg = (m_brake*m_carsOnRail) / m_carCnt;
                brakeLen = - pcg * BRAKING_MAG;

                // Past the track end the braking force is fixed at -24.
                if(m_carts[0].m_segmentIdx >= TrackModel.sm_trackEndSegmentIdx)
                	brakeLen = -24*1.0f;
                    

				if (m_state == TRAIN_STATE_ON_TRACK)
					m_brakeNeeded = true;
                
                if(brakeLen < 0.0f)
                {
                	m_isBraking = true;
				}
                
                if (!m_brakeSoundTriggered)
                {
                	SoundsPlayer.getInstance().playSoundEffect(254, 1);
                	m_brakeSoundTriggered = true;
                }
            }
        }
        if (!m_isGhost)
        {
	        // A breakable segment three ahead of the lead cart starts its timer and a 5000 ms side
	        // camera.
	        int possibleBreakSegment = cart0SegIdx + 3;
	        boolean segmentIsBreakable = TrackModel.isBreakable(possibleBreakSegment);
	        if (segmentIsBreakable)
	        {
	        	int breakableIndex = TrackModel.getBreakableIndexForSegment(possibleBreakSegment);
	        	if (breakableIndex >= 0)
	        	{
	        		m_engine.mBreakingSideCameraTimer = 5000;
	        		TrackModel.activateBreakableTimer(breakableIndex);
	        	}
	        }
        }
        if(!m_carts[0].m_onAirCart)
        {
        	boolean crashedFullyByHole = false;
			// Velocity along the track direction is zero or backward on an upward-facing segment:
			// the train stops, drops on a hole, or crashes entirely if speed was still above 4.75.
			if(((-m_segmentNrmlY * m_velX + m_segmentNrmlX * m_velY)<=0) && (m_segmentNrmlY < 0))
	        {
				if (forceFall && !DCLoop3D.getIsCheatGodEnabled()) {
					m_state = TRAIN_STATE_DROP;
                    m_stateCycleCnt = 0;
                    for(int i = 0; i < m_carCnt; i ++)
                    {
                            m_engine.initFlyingCar(m_carts[i], getFlyingPassenger(i,0),getFlyingPassenger(i,1), false, i, i == 0, m_isGhost);
                            m_carts[i].m_passengers = 0;
                    }
                    SoundsPlayer.getInstance().playSoundEffect(253, 1);
                       
                    crashedFullyByHole = true;
				}
				else
				{
					if(m_speed > 19*1024 && !DCLoop3D.getIsCheatGodEnabled())
	                {
						if(m_carCnt > 0)
							SoundsPlayer.getInstance().playSoundEffect(253, 1);
                        
	            		while(m_carCnt > 0)
	                	{
	                        m_carCnt -= 1;
	                        if(m_engine != null)
	                        {
	                                m_engine.initFlyingCar(m_carts[m_carCnt], getFlyingPassenger(m_carCnt,0),getFlyingPassenger(m_carCnt,1), true, m_carCnt, m_carCnt == 0, m_isGhost);
	                        }
	                	}
	                	
	                    SoundsPlayer.getInstance().playSoundEffect(253, 1);
	                    crashedFullyByHole = true;
	                    m_onAirCycleCnt = 0;
	                    m_state = TRAIN_STATE_CRASH;
	                    m_stateCycleCnt = 0;
	                }
					
	                // The velocity is cleared and only a positive force is added back, so the
	                // train cannot roll backward here.
	                m_velX = 0;
	                m_velY = 0;
	                m_speed = 0;
	                if(brakeLen > 0.0f)
	                {
	                        m_velX -= (int)(m_segmentNrmlY * brakeLen) >> 6;
	                        m_velY += (int)(m_segmentNrmlX * brakeLen) >> 6;
	                        updateSpeedVariable();
	                }
				}
			}
			else
			{			
                // Force along the track direction; with normal (0,-4096) and brakeLen 5, velX
                // grows by 4096*5>>6 = 320 per tick.
                m_velX -= (int)(m_segmentNrmlY * brakeLen) >> 6;
                m_velY += (int)(m_segmentNrmlX * brakeLen) >> 6;
                updateSpeedVariable();
                // Braking below speed 1.25 stops the train dead.
                if(m_speed < 5*1024 && brakeLen < 0.0f)
                {
                        m_velX = 0;
                        m_velY = 0;
                        m_speed = 0;
                }
			}
            // The lead cart eases a quarter of the way toward the next spline point's angle each
            // tick.
            m_carts[0].m_carAngle = interpolateAngle(TrackModel.splineAngles[m_carts[0].m_segmentIdx+1], m_carts[0].m_carAngle, 1024);
            if(!m_isGhost && !crashedFullyByHole && m_carCnt > 1)
            {
            	for(int i = 1; i < m_carCnt; i ++)
                {
                		int seg = m_carts[i].m_segmentIdx; 
                	// A broken segment under follower i detaches that cart and all behind it, and
                	// m_carCnt shrinks to i.
                	if (TrackModel.isBrokenSegment(seg, i*100+200))
                    {                        	
                          // detach this cart and every cart behind it
                          for(int car = i; car < m_carCnt; car++)
	                        {
	                        	m_engine.initFlyingCar(m_carts[car], getFlyingPassenger(car,0),getFlyingPassenger(car,1), false, car, car == 0, m_isGhost);
	                        	m_carts[car].m_passengers = 0;
						  	}
	                        m_carCnt = i; 
	                        return;
                    }
                }	              
            }
        }
        else
        {
            // Acceleration is never applied while the lead is airborne, so this only carries
            // braking, for example brakeLen -8 reduces velX by 256.
            if(m_carsOnRail > 0)
            {
            	float BRAKE_CONSTANT = 8.0f*256;
                m_velX += (int)((BRAKE_CONSTANT * brakeLen)) >> 6;
                updateSpeedVariable();
            }
            // While airborne the lead angle follows the velocity direction at 256/4096, one
            // sixteenth per tick.
            m_carts[0].m_carAngle = interpolateAngle(getAngle(m_velX, m_velY, m_carts[0].m_carAngle), m_carts[0].m_carAngle, 256);          
        }
    }
	
	private void updateSpeedVariable()
	{
        // Octagonal estimate max + 13/32*min; for (3000,4000) it gives 4000+1218 = 5218 against
        // the true 5000.
        int v1 = Math.abs(m_velX);
        int v2 = Math.abs(m_velY);
        if(v1 > v2)
        {
        	int tmp = v2;
        	v2 = v1;
        	v1 = tmp;
        }
        
        v1 = (v1 * 13)>>5;
        m_speed = v1 + v2;
        
	}
	
	private void updateWobble()
	{
		float deltaTime = 0.0f;
		// Eases toward +0.28 while sparking, -0.28 above speed 1.0, and 0 otherwise, at 10% per
		// tick, and snaps tiny values to zero.
		if(m_emitSparks)
			deltaTime = 0.28f*1;
		else if(m_speed > 4096)
			deltaTime = -0.28f*1;
		if(Math.abs(m_wobbleDelta) < 0.001f)
			m_wobbleDelta = 0.0f;
		m_wobbleDelta = 0.9f * m_wobbleDelta + 0.1f * deltaTime;
	}
	
	public float getWobble()
	{
		return m_wobbleDelta;
	}

	/**
	 * @return the isGhost
	 */
	public final boolean isGhost() {
		return m_isGhost;
	}

	/**
	 * @param isGhost the isGhost to set
	 */
	public final void setAsGhost(boolean isGhost) {
		m_isGhost = isGhost;
	}

	/**
	 * @param accelerate the accelerate to set
	 */
	public final void setAcceleration(float accelerate) {
		// Throttle input is ignored once the track has ended.
		if (trackEnded())
		{
			m_accelerate = 0;
		}
		else
		{
			m_accelerate = accelerate;
		}
	}

	/**
	 * @param brake the brake to set
	 */
	public final void setBraking(float brake) {
		if (trackEnded())
		{
			// After the track ends the brake is held fully on, which with the -24 end force brings
			// the train to a stop.
			m_brake = 1;
		}
		else
		{
			m_brake = brake;
		}
	}
	
	public final float getBraking() { return m_brake; }
	    
	    public AnimatedCharacter[] getCharacters()
	    {
	    	return mCharacters;
	    }
}
