/*
 * Drives a Google sign-in through one GoogleApiClient and, once connected, starts a background
 * token fetch whose profile result reaches GooglePlusShare through TokenFetcher and the posters. A
 * failed connect stores its ConnectionResult. The next signIn, or a failure that arrives while a
 * sign-in is requested, launches the resolution intent, and onActivityResult then reconnects.
 * pendingAction carries the requested action across the asynchronous connect. The host activity
 * must forward results for request code 0, or the flow stalls after the resolution screen.
 */
package com.google.plus.signin;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

public class GooglePlusManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Built when the class loads, so PlatformContext's activity must already be set, and the
	 * Handler binds to the looper of whichever thread first touches this class.
	 */
	private static GooglePlusManager instance = new GooglePlusManager();

	private boolean signInRequested;
	private boolean inResolution;
	GoogleApiClient client;
	private ConnectionResult connectionResult;
	Handler handler;
	/**
	 * -1 means nothing is pending; only 1 is acted on, by a token fetch in onConnected.
	 */
	private int pendingAction;
	
    public static GooglePlusManager getInstance () 
    {
        return instance;
    }
    
    private GooglePlusManager() {
    	handler = new Handler();
    	pendingAction = -1;
    	client = new GoogleApiClient.Builder(
    			 com.priterio.pyxis.platformlib.PlatformContext.getInstance().activity).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
    			.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
    }
    
	private void startResolution() {
		if (connectionResult.hasResolution()) {
			try {
				inResolution = true;
				// Request code 0 is the value onActivityResult checks before it reconnects.
				com.priterio.pyxis.platformlib.PlatformContext.getInstance().activity.startIntentSenderForResult(connectionResult
						.getResolution().getIntentSender(), 0, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException e) {

				// If the intent cannot be sent, clear the flag so later failures are handled
				// again, and retry the connect.
				inResolution = false;
				client.connect();
			}
		}

	}
	
	/**
	 * Each call with a current person starts a new thread, because the token call blocks.
	 */
	private void fetchAccessToken() {
		if (Plus.PeopleApi.getCurrentPerson(client) != null) {
			Thread t = new Thread(new TokenFetcher(this));
			t.start();
		}
	}
    
	public void signIn(int action) {
		if (!(client.isConnecting()) && !(client.isConnected())) {
			signInRequested = true;
			pendingAction = action;
			if (connectionResult == null) {
				client.connect();
			} else {
				startResolution();
			}
		} else if (client.isConnected()) {
			// Already connected, so action 1 fetches at once; any other action does nothing here.
			if (action == 1) {
				fetchAccessToken();
			}
		}
	}
	
	public void onActivityResult(int requestCode, int result, Intent data) {
		if (requestCode == 0) {
			// -1 is the platform's RESULT_OK; any other result drops the request, so the next
			// failure is only stored and not resolved.
			if (result != -1) {
				signInRequested = false;
			}
			inResolution = false;
			if (!client.isConnecting()) {
				client.connect();
			}
		}
	}
	
	public void connect() {
		client.connect();
	}

	public void disconnect() {
		if (client.isConnected()) {
			client.disconnect();
		}
	}

    @Override
    public void onConnected(Bundle bundle) {
        signInRequested = false;
        if (pendingAction == 1) {
            pendingAction = -1;
            fetchAccessToken();
        }
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure during a resolution neither replaces the stored result nor starts a second
        // resolution.
        if (!inResolution) {
            // Store the ConnectionResult for later usage
        	connectionResult = result;

            if (signInRequested) {
                // Sign-in was requested, so try to resolve the error
                startResolution();
            }
        }
    }
    @Override
    public void onConnectionSuspended(int cause) {
        client.connect();
    }
    
	public void signOut() {
		if (client.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(client);
			client.disconnect();
			client.connect();
		}
	}
}
