/*
 * Static store of lifecycle state and challenge-flow flags shared across the library.
 * TaskScheduler and NotificationQueue consult it before acting. state, status and enabled together
 * decide isActive, isInactive and isInForeground, and canProceed gates tasks of type 2 on PALib's
 * network flag. setState logs each new state under a name looked up by reflection over
 * LifecycleStatus.
 */
package com.priterio.pyxis.int_;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.PALib;

import java.lang.reflect.Field;

public class AppLifecycle {

    public static class LifecycleStatus {}

    /**
     * Starts at -1, and reset returns it to -1.
     */
    private static int status = -1;

    public static int state  = 0;
    public static int launchCount = 0;
    public static String relation = "friend";
    public static boolean flagD = false;
    public static boolean flagE = false;
    public static boolean flagF = false;
    public static String lastMessage = "";

    public static boolean foreground = true;
    public static boolean background = false;

    /**
     * Challenge flow flags: the game asked for a challenge (and it was acted on), the platform
     * finished with a result, and the ones the challenge dialogs clear when they close.
     * launchedFromPush keeps the notice popups back while a pending score (lastMessage) is handed
     * on after sign-in.
     */
    public static boolean challengeRequested = false;
    public static boolean challengeHandled = false;
    public static boolean challengeFromGameMenu = false;
    public static boolean launchedFromPush = false;
    public static int resultState = 0;
    public static boolean challengeActive = false;
    public static boolean finalizeOnClose = false;
    public static boolean challengePending = false;
    public static boolean closeAfterChallenge = false;
    public static boolean resultDialogPending = false;
    public static boolean finishAfterResult = false;
    public static boolean isFindingOpponent = false;
    public static boolean isRandomMatchPending = false;

    private static boolean paLibReady = false;
    private static boolean enabled = true;

    public static int getState()
    {
    	return state;
    }

    public static void setState(int s)
    {
    	state = s;

		Logger.logInfo("### App Lifecycle Status is " + getStateName());
    }

    public static void setRelation(String relation) {
    	AppLifecycle.relation = relation;
    }

    public static void setEnabled(boolean value)
    {
        enabled = value;
    }

    /**
     * Because && binds tighter than ||, this is true when state lies outside 1..3, or when status
     * is not 18 while enabled is set.
     */
    public static boolean isInactive()
    {
        return state <= 0 || state > 3 || status != 18 && enabled;
    }

    /**
     * Only type 2 is gated; every other type, including Task.TASK_TYPE_GAME (0), always proceeds.
     */
    public static boolean canProceed(int taskType)
    {
        boolean isReady = true;

        if(taskType == 2)
        {
        	isReady = checkPaLib();
        }
        return isReady;
    }

    public static void setStatus(int status)
    {
    	AppLifecycle.status = status;
    }

    /**
     * Copies PALib.networkConnected into paLibReady on every call and returns it.
     */
    public static boolean checkPaLib()
    {
    	paLibReady = PALib.networkConnected;

        return paLibReady;
    }

    /**
     * NotificationQueue.runNext starts a notification only while this is true: enabled set, state
     * in 1..3 and status other than 18.
     */
    public static boolean isActive()
    {
        return enabled && state > 0 && state <= 3 && status != 18;
    }

    public static void reset()
    {
        status = -1;
    }

    public static int getStatus()
    {
        return status;
    }

    /**
     * Looks only at state (1..3) and ignores enabled and status; canExecute uses it to fail HOLD
     * tasks.
     */
    public static boolean isInForeground()
    {
        return state > 0 && state < 4;
    }

    /**
     * Creates a LifecycleStatus, reads each declared field's value as text, and returns the name
     * of the field whose value matches the current state, or an empty string if none matches.
     */
    private static String getStateName()
    {
    	String key = "";
    	Field[] fields = LifecycleStatus.class.getDeclaredFields();

    	for(Field F : fields)
    	{
    		try {
				key = F.get(new LifecycleStatus()).toString();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

    		if(key == String.valueOf(getState()))
    		{
    			return F.getName();
    		}
    	}

		return "";
    }
}
