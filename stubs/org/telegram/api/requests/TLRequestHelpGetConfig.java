package org.telegram.api.requests;

import org.telegram.api.TLConfig;
import org.telegram.tl.TLMethod;

/** Stand-in of Telegram's help.getConfig request (no network). */
public class TLRequestHelpGetConfig extends TLMethod<TLConfig> {
}
