/*
 * Stand-in for the event queue of the analytics SDK behind ATracker: it records the track and
 * purchase events in memory, in order, until they are removed after an upload.
 */
package com.tornedor.amagicbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventQueue {

	private static EventQueue instance;

	private final Context context;
	private final List<Hashtable<String, String>> trackEvents = new ArrayList<Hashtable<String, String>>();
	private final List<Hashtable<String, String>> purchaseEvents = new ArrayList<Hashtable<String, String>>();

	private EventQueue(Context context) {
		this.context = context;
	}

	public static synchronized EventQueue getInstance(Context context) {
		if (instance == null) {
			instance = new EventQueue(context);
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public synchronized void addTrackEvent(Hashtable<String, String> event) {
		trackEvents.add(event);
	}

	public synchronized void addPurchaseEvent(Hashtable<String, String> event) {
		purchaseEvents.add(event);
	}

	public synchronized int getTrackQueueSize() {
		return trackEvents.size();
	}

	public synchronized int getPurchaseQueueSize() {
		return purchaseEvents.size();
	}

	public synchronized void removeTrackEvents(int count) {
		trackEvents.subList(0, Math.min(count, trackEvents.size())).clear();
	}

	public synchronized void removePurchaseEvents(int count) {
		purchaseEvents.subList(0, Math.min(count, purchaseEvents.size())).clear();
	}

	/** The first count track events with the signature and the tracker's parameters. */
	public synchronized JSONObject buildTrackJson(int count, String signature, Hashtable<String, String> params) {
		JSONObject json = toJson(params);
		JSONArray events = new JSONArray();
		for (int i = 0; i < count && i < trackEvents.size(); i++) {
			events.put(toJson(trackEvents.get(i)));
		}
		try {
			json.put("sig", signature);
			json.put("events", events);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	/** The oldest purchase event. */
	public synchronized JSONObject buildPurchaseJson() {
		return purchaseEvents.isEmpty() ? new JSONObject() : toJson(purchaseEvents.get(0));
	}

	private static JSONObject toJson(Map<String, String> map) {
		return new JSONObject(map);
	}
}
