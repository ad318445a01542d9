/*
 * Collects app tracking and purchase events into an EventQueue and uploads them to tracking
 * servers from one background worker thread. A caller runs initialize once, which sets up
 * TrackerConfig, gets the queue and starts UploadThread. Later track and trackPurchase calls only
 * add entries to the queue; the worker loads configuration, syncs time, opens a purchase session,
 * then loops sending queued purchases and batched track events. The static flags initialized and
 * closed are shared between caller threads and the worker, and close stops the worker by setting
 * closed.
 */
package com.tornedor.amagicbox;

import android.content.Context;

import com.tornedor.amagicbox.TrackerConfig.ServerType;
import com.tornedor.amagicbox.Utils.LogLevel;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import static com.tornedor.amagicbox.Utils.getDeviceId2;
import static com.tornedor.amagicbox.Utils.getTimeSeconds;
import static com.tornedor.amagicbox.Utils.getVersion;
import static com.tornedor.amagicbox.Utils.logInfo;
import static com.tornedor.amagicbox.Utils.logMessage;
import static com.tornedor.amagicbox.Utils.md5;
import static com.tornedor.amagicbox.Utils.setLogTag;
import static com.tornedor.amagicbox.Utils.setLoggingEnabled;

public class ATracker {
	
	/**
	 * Singleton config shared by the worker and the enqueue methods; it holds server URLs, params,
	 * signature, batch and retry settings.
	 */
	private static TrackerConfig config = TrackerConfig.getInstance();
	/**
	 * Assigned only in initialize; every enqueue path reaches it only after an initialized check.
	 */
	private static EventQueue eventQueue;
	/**
	 * Needed because UploadThread is an inner class and can only be created through an ATracker
	 * object.
	 */
	private static ATracker instance = new ATracker();
	/**
	 * Set true only by startWorker once the thread has started, and cleared by close; enqueue
	 * calls are refused while it is false.
	 */
	private static boolean initialized = false;
	/**
	 * Read by the worker loops as their stop signal and by uploadTrackEvents to break out of its
	 * signature retry loop.
	 */
	private static boolean closed;
	
	/*
	 * Defines the type of supported environments
	 */	
        public enum AT_ENV {
		AT_ENV_DEV,
		AT_ENV_STAG,
		AT_ENV_PROD
	}
	
	/*
	 * Defines the type of supported Payment Methods
	 */
	public enum PAYMENT_TYPE {
		CREDIT_CARD,
		BOKU,
		PAYPAL,
		OFFERPAL,
		TAPJOY,
		SUPERREWARDS,
		TRIALPAY,
		FACEBOOK_CREDITS,
		HI5_COINS,
		MOBIUS,
		SUPERSONICADS,
		ITUNES_STORE,
		THREEUK,
		FORTUMO,
		GOOGLE_IN_APP_PURCHASE,
		GREE_COIN,
		WILDTANGENT,
		SUPERSONICADS_ADS,
		AMAZON_INAPP
	}

	private int appId;
	
	
	private ATracker() {
	}
		
	/**
	 * Starts the single upload worker and marks the library initialized only if starting it throws
	 * nothing; returns false otherwise, leaving initialized false.
	 */
	private boolean startWorker() {
		boolean flag = true;
		try {
			UploadThread thread = new UploadThread();
			thread.start();
			initialized = true;
			logMessage(LogLevel.LT_INFO,
					"Successfully Initialized the aTracker");
		} catch (Exception e) {
			logMessage(LogLevel.LT_ERROR,
					"Initializing the aTracker has failed! Error: '"
							+ e.getMessage() + "'");
				flag = false;
			}
		return flag;
	}
	
	/**
	 * Logging is switched on before the warning is written, so the warning itself shows up when
	 * flag is true.
	 */
	public static void enableLogging(boolean flag) {
		setLoggingEnabled(flag);
		logMessage(LogLevel.LT_WARN,
				"Explicitly enabling the Log is NOT a recommended practice!");
	}
	
	/**
	 * Returns false with no side effects when already initialized or when appID is negative; an
	 * appID of 0 is accepted.
	 */
	public static boolean initialize(Context cont, AT_ENV env, int appID) {
		boolean result = false;
		setLogTag("aTracker");
		logInfo("Initializing aTracker of " + getVersion());
		if(initialized) {
			logMessage(LogLevel.LT_ERROR,
					"initialize API must be called only once!");
		} else if(appID < 0) {
			logMessage(LogLevel.LT_ERROR,
	                "Invalid value for 'appID' parameter passed to initialize API."+
					"  Unable to initialize the aTracker Library.");
		} else {
			// Cleared here so a worker started after close does not stop straight away.
			closed = false;
			String deviceId = getDeviceId2(cont);
			config.setContext(cont);
			config.init(env, appID, deviceId);
			logMessage(LogLevel.LT_WARN,
	                "This library is using '" + config.getEnvName()
	                + "' environment.");
			eventQueue = EventQueue.getInstance(cont);
			// initialize's result is the worker start result, so a failed start leaves the library
			// uninitialized.
			result = instance.startWorker();
		}
		return result;
	}

	/**
	 * Reached only from track after its checks; the queue call's outcome is not checked, so this
	 * always returns true.
	 */
	private static boolean enqueueEvent(Hashtable<String, String> inParams) {
		// Works on a copy, so the caller's table does not gain the added keys.
		Hashtable<String, String> tempDict = new Hashtable<String, String>(inParams);
		tempDict.put("ts", Long.toString(getTimeSeconds()));
		// Hashtable rejects null values, so a null device id makes this put throw
		// NullPointerException.
		tempDict.put("client", getDeviceId2(eventQueue.getContext()));
		eventQueue.addTrackEvent(tempDict);
		logMessage(LogLevel.LT_INFO, "Successfully added Track event to the queue.");
		return true;
	}
	
        /**
         * Maps a payment method to its server code as a decimal string; most codes are distinct
         * powers of two, but OFFERPAL and TAPJOY both give "8". A null paymentType makes the enum
         * switch throw NullPointerException.
         */
        private static String getPaymentTypeCode(PAYMENT_TYPE paymentType) {
                String str = "";
		
		switch (paymentType) {
		case CREDIT_CARD:
			str = "1";
			break;
		case BOKU:
			str = "2";
			break;
		case PAYPAL:
			str = "4";
			break;
		case OFFERPAL:
			str = "8";
			break;
		case TAPJOY:
			str = "8";
			break;
		case SUPERREWARDS:
			str = "16";
			break;
		case FORTUMO:
			str = "4096";
			break;
		case TRIALPAY:
			str = "32";
			break;
		case FACEBOOK_CREDITS:
			str = "64";
			break;
		case HI5_COINS:
			str = "128";
			break;
		case MOBIUS:
			str = "256";
			break;
		case SUPERSONICADS:
			str = "512";
			break;
		case ITUNES_STORE:
			str = "1024";
			break;
		case THREEUK:
			str = "2048";
			break;
		case GOOGLE_IN_APP_PURCHASE:
			str = "8192";
			break;
		case GREE_COIN:
			str = "16384";
			break;
		case WILDTANGENT:
			str = "32768";
			break;
		case SUPERSONICADS_ADS:
			str = "65536";
			break;
		case AMAZON_INAPP:
			str = "34359738368";
			break;
		default:
			break;
		}

		return str;
	}

	/**
	 * Builds one purchase record and queues it. Returns false only when the library is not
	 * initialized.
	 */
	private final static boolean enqueuePurchase(String transactionID,
			PAYMENT_TYPE paymentType, String currencyID, double price,
			double amount, String productID) {
		boolean result;
                if (!initialized) {
                        logMessage(LogLevel.LT_ERROR,
                                        "Library Not initialized. Before calling trackPurchase API, initialize API should be called!");
			result = false;
		} else {
                        Hashtable<String, String> events = new Hashtable<String, String>();
			// A null transactionID makes this Hashtable put throw NullPointerException; currency
			// and product are guarded below.
			events.put("transaction_id", transactionID);
                        events.put("payment_type", getPaymentTypeCode(paymentType));
			// Both null and empty currency ids are left out of the record.
			if (currencyID != null && !(currencyID.equals(""))) {
				events.put("currency_id", currencyID);
			}
			events.put("price", Double.toString(price));
			events.put("amount", Double.toString(amount));
			if (productID != null) {
				events.put("product_id", productID);
			}
			// Stores the creation time in seconds; track events store theirs under "ts" instead.
			events.put("created_at", Long.toString(getTimeSeconds()));
			eventQueue.addPurchaseEvent(events);
			logMessage(LogLevel.LT_INFO, "Successfully added Track event to the queue.");
			result = true;
		}
		return result;
	}

	/**
	 * A non-null but empty table is still queued; only the device id and timestamp are added to
	 * it.
	 */
	public final static boolean track(Hashtable<String, String> inParams) {
		boolean result = false;
		if (!initialized) {
			logMessage(LogLevel.LT_ERROR,
					"Library Not initialized. Before calling trackPurchase API, initialize API should be called!");
		} else if (inParams == null) {
			logMessage(LogLevel.LT_ERROR,
					"Input parameters to track API cannot be empty");
		} else {
			ATracker instance = ATracker.instance;
			ATracker.enqueueEvent(inParams);
			result = true;
		}

		return result;
	}

	/**
	 * Queues a purchase with a product id but no currency.
	 */
	public final static boolean trackPurchase(String transactionID,
                        PAYMENT_TYPE paymentType, double price, double amount,
			String productID) {
		return enqueuePurchase(transactionID, paymentType, null, price, amount,
				productID);
	}

	/**
	 * Queues a purchase with neither currency nor product id.
	 */
	public final static boolean trackPurchase(String transactionID,
                        PAYMENT_TYPE paymentType, double price, double amount) {
		return enqueuePurchase(transactionID, paymentType, null, price, amount,
				null);
	}

	/**
	 * Queues a purchase with a currency but no product id.
	 */
	public final static boolean trackPurchase(String transactionID,
                        PAYMENT_TYPE paymentType, String currencyID, double price,
			double amount) {
		return enqueuePurchase(transactionID, paymentType, currencyID, price,
				amount, null);
	}

	/**
	 * Clearing initialized lets initialize run again, which starts a new worker. Events still in
	 * the queue stay there.
	 */
	public final static boolean close() {
		boolean result = false;
		if (!initialized) {
			logMessage(LogLevel.LT_ERROR,
					"Library Not initialized. Before calling trackPurchase API, initialize API should be called!");
		} else {
			closed = true;
			initialized = false;
			result = true;
		}
		return result;
	}
	
	/**
	 * Returns the md5 of the device id, or null when the id is null or empty; initialize is not
	 * required.
	 */
	public final static String UID(Context cont) {
		String result = null;
		String deviceId = getDeviceId2(cont);
		if (deviceId != null && !deviceId.equals("")) {
		result = md5(deviceId);
		}
		return result;
	}

	/**
	 * Requests a new signature, sending the app and user params from config as a query string.
	 * Returns true only when a JSON object comes back and config accepts it.
	 */
	private static boolean fetchSignKey() {
		boolean result = false;
		String urlStr = config.getServerUrl(ServerType.AT_SERVERS_TR_SIGN);

		//URL construction
		StringBuilder sb = new StringBuilder(String.valueOf(urlStr));
		String paramStr = "";
		// Pairs after the first are prefixed with '&'. With app_id 7 and p_id 3 this gives
		// "app_id=7&p_id=3", appended directly to the sign URL with no separator added here.
		if (config.params.containsKey("app_id")) {
			paramStr = "" + "app_id=" + config.params.get("app_id");
		}
		if (config.params.containsKey("p_id")) {
			paramStr = paramStr + "&p_id=" + config.params.get("p_id");
		}
		if (config.params.containsKey("p_uid")) {
			paramStr = paramStr + "&p_uid=" + config.params.get("p_uid");
		}
		if (config.params.containsKey("app_uid")) {
			paramStr = paramStr + "&app_uid=" + config.params.get("app_uid");
		}
		sb.append(paramStr);
		JSONObject respOBJ;
		// A null response, which this code treats as a request failure, leaves the result false.
		respOBJ = (JSONObject) ServerConnector.requestServer(sb.toString(),
				ServerConnector.ResponseType.OBJ_JSON, null);
		if (respOBJ != null) {
			result = config.loadSignature(respOBJ);
		}
		return result;
	}

	/**
	 * Sends the oldest noofTuples track events, signed, and returns true when the server returns
	 * any JSON object. The events are not removed here; the caller removes them after success.
	 */
	private static boolean uploadTrackEvents(int noofTuples) {
		boolean result = false;

		// Refresh the signature key once it has expired
		if (config.getSignatureExpiry() <= getTimeSeconds()) {
			// Blocks until a key is fetched or close is called. If close ends the loop without a
			// key, the upload below still goes ahead with the old signature.
			while (true) {
				if (fetchSignKey() || closed) {
					break;
				}
				logMessage(LogLevel.LT_ERROR,
						"Getting signature key is not successful.  Will retry again...");
				sleepSeconds(3);
			}
		}
		// Uses config.params as well as the signature, so the params fetchSignKey sent must still
		// be current.
		final JSONObject jsonObject = eventQueue.buildTrackJson(noofTuples,
				config.getSignature(), config.params);
		JSONObject respOBJ;
		respOBJ = (JSONObject) ServerConnector.requestServer(
				config.getServerUrl(ServerType.AT_SERVERS_TR_TRACK),
				ServerConnector.ResponseType.OBJ_JSON, jsonObject);
		if (respOBJ == null) {
			logMessage(LogLevel.LT_ERROR,
					"Uploading track events to server is not successful.  Will retry again...");
		} else {
			logMessage(LogLevel.LT_INFO, "Successfully Uploaded the track events data.");
			result = true;
		}
		return result;
	}

        /**
         * Sends the purchase JSON built by the queue and counts it as delivered only when the
         * reply has "retc" equal to 0. The caller then removes a single entry.
         */
        private static boolean uploadPurchaseEvents() {
            boolean result = false;

                final JSONObject jsonObject = eventQueue.buildPurchaseJson();
                JSONObject respOBJ;
                respOBJ = (JSONObject) ServerConnector.requestServer(
                                config.getServerUrl(ServerType.AT_SERVERS_TP_TRACK),
                                ServerConnector.ResponseType.OBJ_JSON, jsonObject);
	if (respOBJ == null) {
                logMessage(LogLevel.LT_ERROR,
				"Uploading Track Purchase events to server is not successful.  Will retry again...");
		} else {
			try {
				// A reply with no "retc", a non-zero "retc" or a non-integer value that throws
				// JSONException all count as failure and are retried.
				if (respOBJ.has("retc") && respOBJ.getInt("retc") == 0) {
                                                logMessage(LogLevel.LT_INFO,
                                                                "Uploading Track Purchase events to server is Successful.");
					result = true;
				} else {
                                                logMessage(LogLevel.LT_ERROR,  "Uploading Track Purchase events to server is not successful.  Will retry again...");
				}
		} catch (JSONException e) {
			logMessage(LogLevel.LT_ERROR, 
                                                        "Uploading Track Purchase events to server is not successful.  Will retry again...Error:" + e.toString());
		}
	}
	return result;
    }
    
    /**
     * val goes straight to Thread.sleep, which takes milliseconds, so sleepSeconds(3000) pauses
     * about three seconds. An interrupt only ends this pause early and is logged.
     */
    private static void sleepSeconds(int val) {
		try {
			Thread.sleep(val);
		} catch (InterruptedException e1) {
			logMessage(LogLevel.LT_ERROR, "Error in the process: " + e1.toString());
		}
    }

    /**
     * The worker started by startWorker. Its run method does a fixed setup sequence and then the
     * upload loop, all stopped by the static closed flag.
     */
    private final class UploadThread extends Thread {
                private ATracker owner;

        private UploadThread() {
	}

	@Override
	public final void run() {
		/*
		 * Download the config file.
		 */
		while (!closed) {
			if (config.loadTrackConfig()) {
				break;
			}
			logMessage(LogLevel.LT_ERROR,
			"Getting config information is not successful.  Will retry again...");
			sleepSeconds(3000);;
		}

		while (!closed) {
			if (config.loadPurchaseConfig()) {
                                break;
                        }
                        logMessage(LogLevel.LT_ERROR,
                        "Getting Track Purchase config information is not successful.  Will retry again...");
			sleepSeconds(3000);;
		}

		while (!closed) {
			if (config.syncServerTime()) {
				break;
			}
			logMessage(LogLevel.LT_ERROR,
					"Getting Track Purchase time information is not successful.  Will retry again...");
			sleepSeconds(3000);
		}

		while (!closed) {
			if (config.startPurchaseSession()) {
				break;
			}
			logMessage(LogLevel.LT_ERROR,
					"Starting Track Purchase session is not successful.  Will retry again...");
			sleepSeconds(3000);
		}

		// Starts the batch idle timer; it is reset after a successful track upload or once a delay
		// passes with nothing to send.
		long lastUpload = getTimeSeconds();
                // Read once, so a retry delay that config changes later is not picked up. Like
                // every pause here, it is passed to Thread.sleep as milliseconds.
                int waitTime = config.getRetryDelay();
		while (!closed) {
			/*
			 * Upload the purchase track events (don't wait for the batch size
			 * to be reached).
			 */
			int qSizeTemp = eventQueue.getPurchaseQueueSize();
			int trackAttempts = 1;
			// Sends queued purchases one at a time. Success resets the attempt count. Once one
			// purchase fails getMaxTrackAttempts times in a row, both loops stop and the rest wait
			// for the next pass.
			while ((qSizeTemp > 0) && !closed	&& trackAttempts <= config.getMaxTrackAttempts()) {
				boolean uploadOK = false;
				while (!uploadOK && !closed && trackAttempts <= config.getMaxTrackAttempts()) {
                                        logMessage(LogLevel.LT_INFO,
                                                        "Trying to Upload Track Purchase event data...");
                                        uploadOK = uploadPurchaseEvents();
                                        if (uploadOK) {
                                                // Update eventQueue metadata and start a new batch
                                                eventQueue.removePurchaseEvents(1);
                                                qSizeTemp--;
                                                trackAttempts = 1;
                                        } else {
                                                trackAttempts++;
                                                sleepSeconds(waitTime);
                                        }
                                }
                        }

			long idleTime = getTimeSeconds() - lastUpload;
			int trackQSize = eventQueue.getTrackQueueSize();
			// Uploads when the queue reaches the batch size, or when any events are waiting and
			// the batch delay has passed since lastUpload.
			if ((trackQSize > 0) && ((trackQSize >= config.getBatchSize()) || (idleTime >= config.getBatchDelay()))) {
				// Upload a batch once it is full or the batch delay has passed
				int noofTuples = 0;
				// Caps the batch at the batch size. With a batch size of 50, 120 waiting events
				// send 50 now and leave 70 for later passes.
				if (trackQSize > config.getBatchSize()) {
					noofTuples = config.getBatchSize();
				} else {
					noofTuples = trackQSize;
				}
				// Zeroing idleTime skips the timer reset below. If every attempt fails, lastUpload
				// stays old, so the next pass tries again without waiting for a full batch.
				idleTime = 0;
				boolean uploadOK = false;
				int trackAttempts1 = 1;
				while (!uploadOK && !closed && trackAttempts1 <= config.getMaxTrackAttempts()) { 
                                        logMessage(LogLevel.LT_INFO,
							"Trying to Upload Track events data...retry count=" + trackAttempts1);
								uploadOK = uploadTrackEvents(noofTuples);
								if (uploadOK) {
									// Update eventQueue metadata and start a new batch
									eventQueue.removeTrackEvents(noofTuples);
									lastUpload = getTimeSeconds();
								} else {
									trackAttempts1++;
                                                sleepSeconds(waitTime);
                                        }
                                }
			}

			/*
			 * Restart the batch timer once the batch delay has elapsed.
			 */
			if (idleTime >= config.getBatchDelay()) {
				// Only reached when the delay passed with no track events queued, so an empty
				// queue starts a fresh delay window.
				lastUpload = getTimeSeconds();
			}
                        // Pause between passes, so new events are sent within a few seconds of
                        // being queued.
                        sleepSeconds(3000);
                }

                // Reached once close sets closed; the thread then ends and queued events stay in
                // the queue.
                logInfo(
				"Received Close signal. Stopping the execution...");

		}
	}

}
