package org.telegram.tl;

/** Stand-in of a Telegram API request whose answer is a T (no network). */
public abstract class TLMethod<T> {
}
