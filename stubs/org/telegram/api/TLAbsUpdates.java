package org.telegram.api;

/** Stand-in of Telegram updates (no network; the local server sends none). */
public abstract class TLAbsUpdates {
}
