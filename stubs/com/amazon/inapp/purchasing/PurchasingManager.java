/*
 * Stand-in for the Amazon in-app purchasing SDK (v1), which no registry serves and which needs the
 * Amazon app store. Every request gets a request id; the registered observer gets its answer on
 * the main looper. There is no store account here, so a user-id request fails, and a purchase is
 * refused (FAILED, unpaid) unless a test has called setPurchasesSucceed(true).
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

public final class PurchasingManager {

	private static BasePurchasingObserver observer;
	private static int requestCount;
	private static boolean purchasesSucceed;

	private PurchasingManager() {
	}

	public static void registerObserver(BasePurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
	}

	/** For tests only: makes later purchases succeed (true) or be refused again (false). */
	public static void setPurchasesSucceed(boolean succeed) {
		purchasesSucceed = succeed;
	}

	public static String initiateGetUserIdRequest() {
		final String requestId = nextRequestId();
		deliver(new Runnable() {
			public void run() {
				observer.onGetUserIdResponse(new GetUserIdResponse(requestId, null,
						GetUserIdResponse.GetUserIdRequestStatus.FAILED));
			}
		});
		return requestId;
	}

	public static String initiatePurchaseRequest(final String sku) {
		final String requestId = nextRequestId();
		final PurchaseResponse.PurchaseRequestStatus status = purchasesSucceed
				? PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL : PurchaseResponse.PurchaseRequestStatus.FAILED;
		deliver(new Runnable() {
			public void run() {
				observer.onPurchaseResponse(new PurchaseResponse(requestId, "", status,
						new Receipt(sku, Item.ItemType.CONSUMABLE, requestId)));
			}
		});
		return requestId;
	}

	/** Purchase updates have no observer callback in this SDK version; only the id is returned. */
	public static String initiatePurchaseUpdatesRequest(Offset offset) {
		return nextRequestId();
	}

	private static synchronized String nextRequestId() {
		return "request-" + (++requestCount);
	}

	private static void deliver(Runnable answer) {
		if (observer != null) {
			new Handler(Looper.getMainLooper()).post(answer);
		}
	}
}
