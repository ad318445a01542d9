/*
 * Keeps four oldest-first queues of notifications, each stored as a JSON list in preferences under
 * its own key; types 0 to 3 map to those keys. Types 2 and 3 receive whatever moveAllToPushed
 * drains from types 0 and 1. pollNotification removes the head of one queue, enqueue appends to a
 * queue, and clearAllQueues removes all four keys. Every change reloads the whole list, modifies
 * it and writes it back. pollNotification and moveAllToPushed do this under a lock on the queue's
 * key string, while enqueue and clearAllQueues take no lock themselves.
 */
package com.priterio.pyxis.platformlib.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.platformlib.social.RequestPrefs;

import java.util.ArrayList;

public class NotificationStore {

    /**
     * Returns and removes the oldest notification of the given type, or null for an unknown type
     * or an empty queue.
     */
    public static Notification pollNotification(int type) {
        switch (type) {
            case 0: {
                // String literals are interned, so every block that locks this same literal,
                // including the one in moveAllToPushed, shares one monitor.
                Object lock = "pyxis_notitications_challenge";
                synchronized (lock) {
                    return NotificationStore.pollFirst(NotificationStore.queueKey(type), type);
                }
            }
            case 1: {
                Object lock = "pyxis_notitications_other";
                synchronized (lock) {
                    return NotificationStore.pollFirst(NotificationStore.queueKey(type), type);
                }
            }
            case 2: {
                Object lock = "pyxis_notitications_challenge_pushed";
                synchronized (lock) {
                    return NotificationStore.pollFirst(NotificationStore.queueKey(type), type);
                }
            }
            case 3: {
                Object lock = "pyxis_notitications_other_pushed";
                synchronized (lock) {
                    return NotificationStore.pollFirst(NotificationStore.queueKey(type), type);
                }
            }
        }
        return null;
    }

    /**
     * Decodes the list, takes element 0 and writes the shortened list back; nothing is written
     * when the stored text is null or empty or the list is empty.
     */
    private static Notification pollFirst(String key, int queueType) {
        Notification notification = null;
        Gson gson = new Gson();
        String json = PreferenceStore.getStringOrNull(key);
        if (!TextUtils.isEmpty(json)) {
            ArrayList list = (ArrayList)gson.fromJson(json, new ChallengeListToken().getType());
            if (list != null && !list.isEmpty()) {
                // Taking the last item from queue 0 records the time through RequestPrefs: a
                // one-element challenge queue triggers it, a two-element one does not.
                if (list.size() == 1 && queueType == 0) {
                    RequestPrefs.updateLastTimeShowChallengeRequest();
                }
                notification = (Notification)list.get(0);
                list.remove(0);
                PreferenceStore.putString(key, gson.toJson(list).toString());
            }
        }
        return notification;
    }

    // Reads the whole queue stored under the key and clears it.
    private static ArrayList<Notification> drainQueue(String key) {
        Gson gson = new Gson();
        String data = PreferenceStore.getStringOrNull(key);
        // With nothing stored, Gson returns null, and moveAllToPushed checks for null before using
        // the result.
        ArrayList notifications = (ArrayList)gson.fromJson(data, new OtherListToken().getType());
        // Clears the queue right after reading it, so the same items are not drained twice.
        PreferenceStore.putString(key, null);
        return notifications;
    }

    public static void clearAllQueues() {
        PreferenceStore.remove("pyxis_notitications_challenge");
        PreferenceStore.remove("pyxis_notitications_other");
        PreferenceStore.remove("pyxis_notitications_challenge_pushed");
        PreferenceStore.remove("pyxis_notitications_other_pushed");
    }

    /**
     * Appends incoming items after those already stored, keeping the oldest first; when nothing is
     * stored, the incoming list becomes the queue as it is.
     */
    public static void enqueue(ArrayList<Notification> incoming, String key) {
        Gson gson = new Gson();
        String stored = PreferenceStore.getStringOrNull(key);
        if (TextUtils.isEmpty(stored)) {
            PreferenceStore.putString(key, gson.toJson(incoming).toString());
        } else {
            ArrayList list = (ArrayList)gson.fromJson(stored, new PendingListToken().getType());
            list.addAll(incoming);
            PreferenceStore.putString(key, gson.toJson(list).toString());
        }
    }

    // Moves every queued notification of the type into its pushed queue and returns them.
    public static ArrayList<Notification> moveAllToPushed(int type) {
        // The source queue's lock is released before the pushed queue's lock is taken, so the two
        // are never held together.
        switch (type) {
            case 0: {
                ArrayList<Notification> items = null;
                Object lock = "pyxis_notitications_challenge";
                synchronized (lock) {
                    items = NotificationStore.drainQueue(NotificationStore.queueKey(type));
                }
                Object object = "pyxis_notitications_challenge_pushed";
                synchronized (object) {
                    // A null or empty drain leaves the pushed queue untouched; the drained list,
                    // possibly null, is still returned.
                    if (items != null && !items.isEmpty()) {
                        NotificationStore.enqueue(items, NotificationStore.queueKey(2));
                    }
                }
                return items;
            }
            case 1: {
                ArrayList<Notification> items = null;
                Object lock = "pyxis_notitications_other";
                synchronized (lock) {
                    items = NotificationStore.drainQueue(NotificationStore.queueKey(type));
                }
                Object object = "pyxis_notitications_other_pushed";
                synchronized (object) {
                    if (items != null && !items.isEmpty()) {
                        NotificationStore.enqueue(items, NotificationStore.queueKey(3));
                    }
                }
                return items;
            }
        }
        // Types other than 0 and 1 move nothing and return null.
        return null;
    }

    /**
     * Maps queue types 0 to 3 to their preference keys; any other type gives null.
     */
    private static String queueKey(int type) {
        switch (type) {
            case 0: {
                return "pyxis_notitications_challenge";
            }
            case 1: {
                return "pyxis_notitications_other";
            }
            case 2: {
                return "pyxis_notitications_challenge_pushed";
            }
            case 3: {
                return "pyxis_notitications_other_pushed";
            }
        }
        return null;
    }
}
