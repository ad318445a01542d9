/*
 * Telegram API callback whose three methods do nothing, so cancelled auth, updates and invalidated
 * updates are all ignored; the stored session is never read.
 */
package com.priterio.pyxis.platformlib;

import org.telegram.api.TLAbsUpdates;
import org.telegram.api.engine.ApiCallback;
import org.telegram.api.engine.TelegramApi;

class NoOpApiCallback implements ApiCallback {
    final PlatformContext session;

    NoOpApiCallback(PlatformContext session) {
        this.session = session;
    }

    @Override
    public void onAuthCancelled(TelegramApi api) {
    }

    @Override
    public void onUpdate(TLAbsUpdates updates) {
    }

    @Override
    public void onUpdatesInvalidated(TelegramApi api) {
    }
}
