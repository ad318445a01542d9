/*
 * Describes one notification and, as a Runnable, shows itself by posting to NotificationQueue's
 * handler. Built with queue set, it joins the shared NotificationQueue, which orders entries by
 * priority. runNext starts the head on a new thread, and run then sends a message with what 1 that
 * carries this object. Without a handler, it removes the queue's current entry instead. Its status
 * is 0 until runNext sets it to 1, and retryAllowed sets it to 3 after more than three calls.
 */
package com.priterio.pyxis.int_;

import android.os.Message;

import com.priterio.pyxis.Logger;

public class Notification implements Runnable
{
    private String name = "";
    private String title = "";
    private String message = "";
    private String action = "";
    private String extra = "";
    private String id = "";

    /**
     * Counts calls to retryAllowed.
     */
    private int attempts = 0;
    private int priority = 0;
    private int status = 0;

    /**
     * Fields are set before enqueueing because the queue checks for duplicates by id and sorts by
     * priority.
     */
    public Notification(String name, String title, String message, String action, String extra,
            String id, int priority, boolean queue)
    {
        this.name = name;
        this.title = title;
        this.message = message;
        this.action = action;
        this.extra = extra;

        this.id = id;
        this.priority = priority;

        this.status = 0;
        this.attempts = 0;

        if(queue)
        	NotificationQueue.getInstance().enqueue(this);
    }

    /**
     * Case-insensitive map from names to codes 1 to 8, otherwise 0. getType also maps
     * recommendchallenge to 9, which this method returns as 0.
     */
    public static int typeFromName(String name)
    {
    	  if(name.equalsIgnoreCase("requestchallenged"))
          {
              return 1;
          }
          else if(name.equalsIgnoreCase("acceptchallenged"))
          {
        	  return 2;
          }
          else if(name.equalsIgnoreCase("requestfriend"))
          {
        	  return 3;
          }
          else if(name.equalsIgnoreCase("acceptfriend"))
          {
        	  return 4;
          }
          else if(name.equalsIgnoreCase("deletefriend"))
          {
        	  return 5;
          }
          else if(name.equalsIgnoreCase("event"))
          {
        	  return 6;
          }
          else if(name.equalsIgnoreCase("notice"))
          {
        	  return 7;
          }
          else if(name.equalsIgnoreCase("logout"))
          {
        	  return 8;
          }

          return 0;
    }

    /**
     * Message.obtain sets the handler as target, what to 1 and obj to this notification;
     * sendMessage runs it later on the handler's thread.
     */
    private void showPopup()
    {
        if(NotificationQueue.handler != null)
        {
            Logger.logInfo("Show popup message is sent");
            Message sendMessage = Message.obtain(NotificationQueue.handler, 1, this);

            NotificationQueue.handler.sendMessage(sendMessage);
        }
        else
        {
            try
            {
            	// Removes the static currentNotification, which is this object when runNext
            	// started it, so the queue can move on.
            	NotificationQueue.getInstance().removeCurrent();
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            }
        }
    }

    public String getName()
    {
    	return this.name;
    }

    public void setStatus(int status)
    {
    	this.status = status;
    }

    public int getType()
    {
        if(name.equalsIgnoreCase("requestchallenged"))
        {
            return 1;
        }
        else if(name.equalsIgnoreCase("acceptchallenged"))
        {
        	return 2;
        }
        else if(name.equalsIgnoreCase("requestfriend"))
        {
        	return 3;
        }
        else if(name.equalsIgnoreCase("acceptfriend"))
        {
        	return 4;
        }
        else if(name.equalsIgnoreCase("deletefriend"))
        {
        	return 5;
        }
        else if(name.equalsIgnoreCase("event"))
        {
        	return 6;
        }
        else if(name.equalsIgnoreCase("notice"))
        {
        	return 7;
        }
        else if(name.equalsIgnoreCase("logout"))
        {
        	return 8;
        }
        else if(name.equalsIgnoreCase("recommendchallenge"))
        {
        	return 9;
        }

        return 0;
    }

	public String getTitle()
	{
		return title;
	}

	public String getMessage()
	{
		return message;
	}

    public String getAction()
    {
    	return action;
    }

	public String getExtra()
	{
		return extra;
	}

	public String getId()
	{
		return id;
	}

	public int getPriority()
	{
		return priority;
	}

    public int getStatusCode()
    {
    	return status;
    }

    /**
     * The count rises before the check, so calls one to three return true and the fourth sets
     * status 3 and returns false.
     */
    public boolean retryAllowed()
    {
    	attempts++;

    	if(attempts > 3)
        {
    		setStatus(3);
        	return false;
        }

    	return true;
    }

    /**
     * Runs on the thread started by runNext and only forwards the notification to the handler.
     */
    @Override
    public void run()
    {
    	showPopup();
    }
}
