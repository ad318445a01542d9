/*
 * Stand-in for the Amazon in-app purchasing SDK (v1), which no registry serves and which needs the
 * Amazon app store. Every request gets a request id; the registered observer gets its answer on
 * the main looper. The device has one store user, USER_ID; a purchase is refused (FAILED, unpaid)
 * unless a test has called setPurchasesSucceed(true). Purchase updates have no answer here; the
 * offset they were last asked from is kept.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

public final class PurchasingManager {

	public static final String USER_ID = "store-user";

	private static BasePurchasingObserver observer;
	private static Offset purchaseUpdatesOffset;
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
				observer.onGetUserIdResponse(new GetUserIdResponse(requestId, USER_ID,
						GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL));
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
				observer.onPurchaseResponse(new PurchaseResponse(requestId, USER_ID, status,
						new Receipt(sku, Item.ItemType.CONSUMABLE, requestId)));
			}
		});
		return requestId;
	}

	public static String initiatePurchaseUpdatesRequest(Offset offset) {
		purchaseUpdatesOffset = offset;
		return nextRequestId();
	}

	/** For tests: the offset purchase updates were last asked from. */
	public static Offset getPurchaseUpdatesOffset() {
		return purchaseUpdatesOffset;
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
