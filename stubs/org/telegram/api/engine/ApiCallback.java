package org.telegram.api.engine;

import org.telegram.api.TLAbsUpdates;

/** Stand-in of the Telegram API's callback to the app (no network). */
public interface ApiCallback {
	void onAuthCancelled(TelegramApi api);

	void onUpdatesInvalidated(TelegramApi api);

	void onUpdate(TLAbsUpdates updates);
}
