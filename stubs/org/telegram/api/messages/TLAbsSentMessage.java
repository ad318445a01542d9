package org.telegram.api.messages;

/** Stand-in of Telegram's answer to a sent message (no network; the callers read nothing of it). */
public class TLAbsSentMessage {
}
