/*
 * Animates a character built from seven part meshes shared by every instance: init loads a male
 * and a female mesh set plus one MeshAnimation per part, setTextures textures them, and each
 * instance picks a set by its type. Each state maps to a start and end frame in FRAMES. update
 * advances a timer at 30 frames per second, chooses two neighbouring frames and a blend weight,
 * and chains into a follow-up state when a clip ends. draw adds the seven parts as scene nodes
 * sharing one transform and applies the blended per-part pose. init must run before setTextures or
 * draw.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;
import com.talriro.rollnycommon.Engine3D.DC3DSceneNode;
import com.talriro.rollnycommon.Engine3D.DC3DTexture;
import com.talriro.rollnycommon.Engine3D.DC3DTransform;

public class AnimatedCharacter 
{
    public static final int MALE = 0;
    public static final int FEMALE = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_SPEED_UP = 1;
    public static final int STATE_BRAKE = 2;
    public static final int STATE_JUMP_TAKE_OFF = 3;
    public static final int STATE_JUMP_AIR = 4;
    public static final int STATE_JUMP_LANDING = 5;
    public static final int STATE_JUMP2_TAKE_OFF = 6;
    public static final int STATE_JUMP2_AIR = 7;
    public static final int STATE_JUMP2_LANDING = 8;
    public static final int STATE_HANDS_UP_START = 9;
    public static final int STATE_HANDS_UP_LOOP = 10;
    public static final int STATE_HANDS_UP_END = 11;
    public static final int STATE_CHEERING_HANDS_UP_START = 12;
    public static final int STATE_CHEERING_HANDS_UP_LOOP = 13;
    public static final int STATE_CHEERING_HANDS_UP_END = 14;
    public static final int STATE_FANFARE_2 = 15;
    public static final int STATE_FANFARE_3 = 16;
    public static final int STATE_JUMP3_TAKE_OFF = 17;
    public static final int STATE_JUMP3_AIR = 18;
    public static final int STATE_JUMP3_LANDING = 19;

    /**
     * Frames are stored in pairs, so state s plays FRAMES[2s] to FRAMES[2s+1], and the order must
     * follow the STATE_ constants; e.g. STATE_BRAKE (2) reads indices 4 and 5, giving frames 70 to
     * 84. The three Jump3 states reuse the hands-up frames.
     */
    private static final int[] FRAMES =
        {
        10, 29, //Iddle
        40, 59, //Seed Up,
        70, 84, //Braking

        100, 106, //Jump_take_off
        107, 126, //Jump_air
        127, 149, //Jump Landing

        170, 179, //Jump2 Take Off
        180, 199, //Jump2 Air
        200, 209, //Jump2 Landing

        230, 239, //Hands Up start
        240, 259, //Hands Up loop
        260, 269, //Hands Up end

        290, 301, //Cheering Hands Up start
        302, 321, //Cheering Hands Up loop
        322, 333, //Cheering Hands Up end

        350, 419, //Fanfare 2
        440,494, //Fanfare 3
        
        230, 239, //Jump3 Take off, same as Hands UP start
        240, 259, //Jump3 Hands Up air
        260, 269, //Jump3 Landing, same as Hands Up end
    };

    /**
     * Playback rate: seconds in mTimer times FPS gives the number of frames advanced.
     */
    private static final float FPS = 30;

    /**
     * Filled once by init and shared by all instances; index i in each array is the same body
     * part.
     */
    private static DC3DMesh[] mMeshesMale;
    private static DC3DMesh[] mMeshesFemale;
    private static MeshAnimation[] mAnimations;
    private static final int NUMBER_OF_PARTS = 7;

    /**
     * Blend weight between mFrame1 and mFrame2, from 0 (all mFrame1) toward 1.
     */
    private float mAlpha;
    /**
     * Seconds since the current clip began; negative during the one-frame blend that switchToState
     * starts.
     */
    private float mTimer = 0;
    private int mFrame1;
    private int mFrame2;
    private int mOldFrame;
    private int mStartFrame;
    private int mEndFrame;
    private int mCurrentFrame;
    private int mState;
    /**
     * Follow-up state and its frame range, loaded once the current clip reaches its last frame.
     */
    private int mNextState;
    private int mNextStartFrame;
    private int mNextEndFrame;

    private int mType;

    /**
     * MALE selects the male meshes in draw; any other value selects the female ones.
     */
    AnimatedCharacter(int type)
    {
        mType = type;
    }

    /**
     * Loads, for each part, one male mesh, one female mesh and one animation track; setTextures
     * and draw dereference these arrays, so this must run first.
     */
    public static void init(Object classObject)
    {
        int[] MESHES_MALE =
            {65577, 65578, 65579, 65580, 65581, 65582, 65583};

        int[] MESHES_FEMALE =
            {65577, 65578, 65579, 65580, 65585, 65582, 65584};

        int[] MESHES_ANIMATIONS =
            {65589, 65590, 65591, 65592, 65593, 65594, 65595};

        mMeshesMale = new DC3DMesh[NUMBER_OF_PARTS];
        mMeshesFemale = new DC3DMesh[NUMBER_OF_PARTS];
        mAnimations = new MeshAnimation[NUMBER_OF_PARTS];

        for (int i = 0; i < NUMBER_OF_PARTS; ++i)
        {
            mMeshesMale[i] = new DC3DMesh();
            byte[] bytes = Toolkit.getResourceBytes(MESHES_MALE[i]);
            mMeshesMale[i].createFromFile(bytes);

            mMeshesFemale[i] = new DC3DMesh();
            bytes = Toolkit.getResourceBytes(MESHES_FEMALE[i]);
            mMeshesFemale[i].createFromFile(bytes);

            mAnimations[i] = new MeshAnimation();
            mAnimations[i].readAnimation(MESHES_ANIMATIONS[i]);
        }
    }

    public static void setTextures(DC3DTexture textureMale, DC3DTexture textureFemale)
    {
        for (int i = 0; i < NUMBER_OF_PARTS; ++i)
        {
            mMeshesMale[i].setTexture(textureMale);
            mMeshesFemale[i].setTexture(textureFemale);
        }
    }

    public void draw(DC3DSceneManager sceneManager, DC3DTransform trn)
    {
        DC3DMesh [] meshes;
        if ( mType == MALE)
        {
            meshes = mMeshesMale;
        }
        else
        {
            meshes = mMeshesFemale;
        }

        // Each part gets a new node with a copy of the character transform, then its track poses
        // it between mFrame1 and mFrame2 by mAlpha.
        for (int i = 0; i < NUMBER_OF_PARTS; ++i)
        {
            DC3DSceneNode node = sceneManager.addNode();
            node.attachMesh(meshes[i]);
            node.getTransform().copyFrom(trn.getMatrix());
            mAnimations[i].getAuxOrientation(mFrame1, mFrame2, mAlpha);            
            mAnimations[i].applyTransforms(node);
        }
    }

    /**
     * Does nothing when already in s, so calling it every frame does not restart the clip.
     */
    public void switchToState( int s )
    {
        if( mState != s )
        {
            setState(s);
            // Starting one frame time (1/30 s) below zero overrides setState's zero timer and
            // makes update blend from the pose being left into the new clip; mOldFrame keeps
            // whichever of the two blended frames was nearer.
            mTimer = - 1.0f/FPS;
            mOldFrame = (mAlpha < 0.5) ? mFrame1 : mFrame2;
        }
    }

    public void update(int dt)
    {
        // dt is in milliseconds, converted here to seconds.
        mTimer += 0.001f * dt;

        // A single-frame clip just holds its pose.
        if( mStartFrame == mEndFrame )
        {
            mFrame1 = mStartFrame;
            mFrame2 = mEndFrame;
            mAlpha = 0.0f;
        }
        else
        {
            if( mTimer < 0 )
            {
                mFrame1 = mOldFrame;
                mFrame2 = mStartFrame;
                // E.g. 16 ms after a switch the timer is about -0.0173, so alpha = 1 - 0.52 = 0.48
                // between the old frame and the clip start.
                mAlpha = 1.0f + mTimer * FPS;
            }
            else
            {
                // E.g. idle starting at frame 10 with the timer at 0.5 s: t2 = 25, frames 25 and
                // 26, alpha 0.
                float t2 = mTimer*FPS+mStartFrame;
                mFrame1 = (int)(t2);
                mFrame2 = mFrame1+1;
                mAlpha = t2-mFrame1;

                // Clip finished: load the follow-up range prepared earlier, recompute the
                // follow-up of mState, restart the timer, and adopt mNextState if it differs;
                // mCurrentFrame counts completed passes and resets on a state change.
                if( mFrame1 >= mEndFrame )
                {
                    mStartFrame = mNextStartFrame;
                    mEndFrame = mNextEndFrame;
                    setFramesForState(STATE_IDLE, true);
                    mCurrentFrame++;
                    mTimer = 0;
                    mFrame1 = mStartFrame;
                    mFrame2 = mStartFrame;
                    mAlpha = 0.0f;

                    if( mNextState != mState )
                    {
                        mState = mNextState;
                        mCurrentFrame = 0;
                    }
                }
                else if( mFrame2 >= mEndFrame )
                {
                    // Blends toward the follow-up clip's first frame instead of past the end; e.g.
                    // idle at t2 = 28.4 blends frames 28 and 10 with alpha 0.4.
                    mFrame2 = mNextStartFrame;
                }
            }
        }
    }

    /**
     * Switches at once with no blend and plays the new clip from its start.
     */
    public void setState(int state)
    {
        mState = state;
        mNextState = state;
        mCurrentFrame = 0;
        setFramesForState(mState, false);
        mTimer = 0;
    }

    /**
     * With next false, loads the clip range of state; with next true, the argument is ignored and
     * only the follow-up of mState is recomputed. state must lie in 0 to 19, as FRAMES is indexed
     * before the switch.
     */
    private void setFramesForState(int state, boolean next)
    {
        int nextState;
        if( !next )
        {
            mStartFrame = FRAMES[state<<1];
            mEndFrame = FRAMES[(state<<1)+1];
            nextState = state;
        }
        else
        {
            // Follow-up of the current state
            state = mState;
            nextState = state;
        }

        // Air and loop states follow themselves so they repeat, start phases lead into their air
        // or loop phase, and one-shot moves return to idle.
        switch( state )
        {
            case STATE_JUMP_TAKE_OFF: nextState = STATE_JUMP_AIR; break;
            case STATE_JUMP2_TAKE_OFF: nextState = STATE_JUMP2_AIR; break;
            case STATE_JUMP3_TAKE_OFF: nextState = STATE_JUMP3_AIR; break;
            case STATE_IDLE: nextState = STATE_IDLE; break;
            case STATE_JUMP_AIR: nextState = STATE_JUMP_AIR; break; // Keep looping in the air
            case STATE_SPEED_UP: nextState = STATE_IDLE; break;
            case STATE_BRAKE: nextState = STATE_IDLE; break;
            case STATE_JUMP_LANDING: nextState = STATE_IDLE; break;
            case STATE_JUMP2_AIR: nextState = STATE_JUMP2_AIR; break; // Keep looping in the air
            case STATE_JUMP3_AIR: nextState = STATE_JUMP3_AIR; break; // Keep looping in the air
            case STATE_JUMP2_LANDING: nextState = STATE_IDLE; break;
            case STATE_JUMP3_LANDING: nextState = STATE_IDLE; break;
            case STATE_FANFARE_2: nextState = STATE_IDLE; break;
            case STATE_FANFARE_3: nextState = STATE_IDLE; break;

            case STATE_HANDS_UP_START: nextState = STATE_HANDS_UP_LOOP; break;
            case STATE_HANDS_UP_LOOP: nextState = STATE_HANDS_UP_LOOP; break; // Keep looping hands up
            case STATE_HANDS_UP_END: nextState = STATE_IDLE; break;

            case STATE_CHEERING_HANDS_UP_START: nextState = STATE_CHEERING_HANDS_UP_LOOP; break;
            case STATE_CHEERING_HANDS_UP_LOOP: nextState = STATE_CHEERING_HANDS_UP_END; break;
            case STATE_CHEERING_HANDS_UP_END: nextState = STATE_IDLE; break;

            default: nextState = STATE_IDLE; break;
        }        

        mNextStartFrame = FRAMES[nextState<<1];
        mNextEndFrame = FRAMES[(nextState<<1)+1];
        // Without next, setState has already set mNextState itself.
        if( next ) mNextState = nextState;
    }

    public int getState()
    {
        return mState;
    }

    public int getType()
    {
        return mType;
    }
}
