package com.talriro.rollnycommon.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.talriro.rollnyfull.RollNYFullActivity;

import java.util.Map;

import javax.microedition.midlet.MIDlet;

/**
 * Amazon in-app purchasing observer. Each callback hands its response to an AsyncTask so the work
 * runs off the callback thread.
 */
public class MyObserver extends BasePurchasingObserver
{

	private static final String OFFSET = "offset";
	public static final String TAG = "Amazon-IAP";

	public MyObserver(RollNYFullActivity activity)
	{
		super(activity);
	}

	/**
	 * Receives the purchase data for digital entitlement or consumable purchase.
	 * {@inheritDoc}
	 */
	@Override
	public void onPurchaseResponse(final PurchaseResponse purchaseResponse)
	{
		Log.i("Debug", "PurChase Gettinng the Resonses :::: "+purchaseResponse);
		Log.v(MyObserver.TAG, "onPurchaseResponse recieved");
		Log.v(MyObserver.TAG, "PurchaseRequestStatus:" + purchaseResponse.getPurchaseRequestStatus());

		new MyObserver.PurchaseAsyncTask().execute(new PurchaseResponse[] { purchaseResponse });
	}

	/**
	 * Logs the retrieved item data.
	 * {@inheritDoc}
	 */
	@Override
	public void onItemDataResponse(final ItemDataResponse itemDataResponse)
	{
		Log.i("Debug", "Item Gettinng the Resonses :::: "+itemDataResponse);
		Log.v(MyObserver.TAG, "onItemDataResponse recieved");
		Log.v(MyObserver.TAG, "ItemDataRequestStatus" + itemDataResponse.getItemDataRequestStatus());
		Log.v(MyObserver.TAG, "ItemDataRequestId" + itemDataResponse.getRequestId());

		new MyObserver.ItemDataAsyncTask().execute(new ItemDataResponse[] { itemDataResponse });
	}

	/**
	 * Requests the Amazon user ID once the SDK is available.
	 * {@inheritDoc}
	 */
	@Override
	public void onSdkAvailable(final boolean isSandboxMode)
	{
		Log.v(MyObserver.TAG, "onSdkAvailable recieved: Response -" + isSandboxMode);
		// The user ID is requested first, because purchase updates and stored preferences are kept
		// per user.
		PurchasingManager.initiateGetUserIdRequest();
	}

	/**
	 * Stores the retrieved Amazon user ID.
	 * {@inheritDoc}
	 */
	@Override
	public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse)
	{
		Log.v(MyObserver.TAG, "onGetUserIdResponse recieved: Response -" + getUserIdResponse);
		Log.v(MyObserver.TAG, "RequestId:" + getUserIdResponse.getRequestId());
		Log.v(MyObserver.TAG, "IdRequestStatus:" + getUserIdResponse.getUserIdRequestStatus());
		new MyObserver.GetUserIdAsyncTask().execute(new GetUserIdResponse[] { getUserIdResponse });
	}

	/**
	 * Retrieves the SharedPreferences object for the current Amazon user.
	 * @return The SharedPreferences object for the current Amazon user.
	 */
	private SharedPreferences getSharedPreferencesForCurrentUser()
	{
		// Each user gets a private preferences file named by the current user ID, so DCLoop3D's
		// current user must be set before this is called.
		final SharedPreferences settings = MIDlet.DEFAULT_ACTIVITY.getSharedPreferences(DCLoop3D.getCurrentUser(), Context.MODE_PRIVATE);
		return settings;
	}

	/**
	 * Retrieves the SharedPreferences.Editor object for the current Amazon user.
	 * @return The SharedPreferences.Editor object for the current Amazon user.
	 */
	private SharedPreferences.Editor getSharedPreferencesEditor()
	{
		return getSharedPreferencesForCurrentUser().edit();
	}

	/**
	 * Retrieves the Amazon user ID, then obtains purchase updates from the last stored offset from the server.
	 */
	private class GetUserIdAsyncTask extends AsyncTask<GetUserIdResponse, Void, Boolean>
	{
		/** {@inheritDoc} */
		@Override
		protected Boolean doInBackground(final GetUserIdResponse... params)
		{
			final GetUserIdResponse getUserIdResponse = params[0];
			boolean result;
			if (getUserIdResponse.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL)
			{
				final String userId = getUserIdResponse.getUserId();
				DCLoop3D.setCurrentUser(userId);
				result = true;
			}
			else
			{
				Log.v(MyObserver.TAG, "onGetUserIdResponse: Unable to get user ID.");
				result = false;
			}
			return result;
		}

		/** {@inheritDoc} */
		@Override
		protected void onPostExecute(final Boolean result)
		{
			super.onPostExecute(result);
			if (result)
			{
				// Asks for purchase updates starting from the offset stored for this user. With no
				// stored offset it starts from Offset.BEGINNING.
				PurchasingManager.initiatePurchaseUpdatesRequest(Offset.fromString(MIDlet.DEFAULT_ACTIVITY.getApplicationContext().getSharedPreferences((DCLoop3D.getCurrentUser()), Context.MODE_PRIVATE).getString("offset", Offset.BEGINNING.toString())));
			}
		}
	}

	/**
	 * Switches to the purchasing user if needed, requesting that user's purchase updates,
	 * and passes the purchase response on to the game.
	 */
	private class PurchaseAsyncTask extends AsyncTask<PurchaseResponse, Void, Boolean>
	{
		/** {@inheritDoc} */
		@Override
		protected Boolean doInBackground(final PurchaseResponse... params)
		{
			final PurchaseResponse purchaseResponse = params[0];

			final String userId = DCLoop3D.getCurrentUser();
			// If the purchase belongs to a different user than the current one, that user becomes
			// current and their purchase updates are requested before the response is handled.
			if (!purchaseResponse.getUserId().equals(userId))
			{
				DCLoop3D.setCurrentUser(purchaseResponse.getUserId());
				PurchasingManager.initiatePurchaseUpdatesRequest(Offset.fromString(MIDlet.DEFAULT_ACTIVITY.getSharedPreferences((DCLoop3D.getCurrentUser()), Context.MODE_PRIVATE).getString(OFFSET, Offset.BEGINNING.toString())));
			}

			// These return values are not used; the calls have no effect here beyond opening the
			// preferences.
			getSharedPreferencesForCurrentUser();
			getSharedPreferencesEditor();
			Log.i("Debug", "purchaseResponse.getPurchaseRequestStatus() ::: "+purchaseResponse.getPurchaseRequestStatus());
			DCLoop3D.handlePaymentResponse(purchaseResponse);

			// Always false, so onPostExecute does nothing.
			return false;
		}

		/** {@inheritDoc} */
		@Override
		protected void onPostExecute(final Boolean purchaseFailed)
		{
			super.onPostExecute(purchaseFailed);
			if(purchaseFailed){
			}
		}
	}



	/**
	 * Iterates through a list of Item objects, logging their information.
	 */
	private class ItemDataAsyncTask extends AsyncTask<ItemDataResponse, Void, Void>
	{
		/** {@inheritDoc} */
		@Override
		protected Void doInBackground(final ItemDataResponse... params)
		{
			final ItemDataResponse itemDataResponse = params[0];

			switch (itemDataResponse.getItemDataRequestStatus())
			{
				// No break here, on purpose: after logging the unavailable SKUs it falls through
				// to SUCCESSFUL and logs the available items as well.
				case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
					// Log the SKUs that are unavailable.
					for (final String s : itemDataResponse.getUnavailableSkus())
					{
						Log.v(MyObserver.TAG, "Unavailable SKU:" + s);
					}
				case SUCCESSFUL :
					break;
				// A failed request or an unknown status returns early without reading any item
				// data.
				case FAILED :
				default :
					return null;
			}
			final Map<String, Item> items = itemDataResponse.getItemData();
			for (final String key : items.keySet())
			{
				final Item i = items.get(key);

				Log.v(MyObserver.TAG, String.format("Item: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n", i.getTitle(), i.getItemType(), i.getSku(), i.getPrice(), i.getDescription()));
			}

			return null;
		}
	}


}
