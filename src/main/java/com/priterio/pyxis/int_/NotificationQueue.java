/*
 * Process-wide priority queue of Notification objects plus the static Handler that displays them.
 * enqueue ignores ids already queued and sorts by descending priority. While
 * AppLifecycle.isActive, runNext takes the head when its status is 0, marks it 1 and runs it on a
 * new thread. removeCurrent then drops it so the next runNext reaches the following entry.
 */
package com.priterio.pyxis.int_;

import android.os.Handler;

import com.priterio.pyxis.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NotificationQueue
{
	/**
	 * Must be set by the app before runNext; while it is null, runNext only logs a warning and
	 * leaves the head unstarted.
	 */
	public static Handler handler;
	private static boolean initialized = false;

	private static NotificationQueue instance = new NotificationQueue();

	public ArrayList<Notification> queue = new ArrayList<Notification>();
	public static Notification currentNotification;
	public static Thread thread = null;

	/**
	 * Always returns the same eagerly created instance; initialize only sets the flag.
	 */
	public static NotificationQueue getInstance()
	{
		if(!initialized || instance == null)
		{
			initialize();
		}
		return instance;
	}

	public static void initialize()
	{
		if(!initialized)
		{
			synchronized (instance)
			{
				// Check again inside the block
				if(!initialized)
				{
					initialized = true;
				}
			}
		}
	}

	public static void release()
	{
		initialized = false;
	}

	/**
	 * ArrayList.remove matches by equals, and Notification does not override it, so only that
	 * exact object is removed.
	 */
	public void removeCurrent()
	{
		if(queue != null && !queue.isEmpty())
		{
			queue.remove(currentNotification);
		}
	}

    public void enqueue(Notification newNotification)
    {
    	if(!contains(newNotification))
    	{
			queue.add(newNotification);

			if(queue != null && !queue.isEmpty())
			{
				// Re-sorted after every insert so the head is always the highest priority, except
				// that a head already started stays in place.
				int start = queue.get(0).getStatusCode() != 0 ? 1 : 0;
				Collections.sort(queue.subList(start, queue.size()), new PriorityComparator());
			}
    	}
    }

	public class PriorityComparator implements Comparator<Object>
	{
		public int compare(Object object1, Object object2)
		{
			return compareByPriority((Notification)object1, (Notification)object2);
		}

		public int compareByPriority(Notification notification1, Notification notification2)
		{
			// Subtracting in this order sorts by descending priority: for priorities 1 and 5 it
			// returns 4, so 5 comes first. Collections.sort is stable, so equal priorities keep
			// their insertion order.
			return notification2.getPriority()-notification1.getPriority();
		}
	}

	/**
	 * Duplicates are decided by id alone, even when the other fields differ.
	 */
	boolean contains(Notification newNotification)
	{
		for(Notification qNotification : queue)
    	{
    		if(qNotification.getId().equals(newNotification.getId()))
    		{
    			return true;
    		}
    	}

		return false;
	}

	public void runNext()
	{
		if(AppLifecycle.isActive())
		{
			synchronized(queue)
			{
				// A head with status other than 0 has already started, so nothing new runs until
				// removeCurrent takes it out.
				if(!queue.isEmpty() && queue.get(0).getStatusCode() == 0)
				{
					if(handler == null)
					{
						Logger.logWarning("Notification UIHandler is not connected.");
					}
					else
					{
						// Then set the first one to ONGOING, and fire it
						currentNotification = queue.get(0);

						currentNotification.setStatus(1);

						new Thread(currentNotification).start();
					}
				}
			}
		}
	}
}
