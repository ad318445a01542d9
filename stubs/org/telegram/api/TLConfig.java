package org.telegram.api;

import org.telegram.tl.TLVector;

/** Stand-in of the Telegram server configuration (no network). */
public class TLConfig {
	private final TLVector<TLDcOption> dcOptions;

	public TLConfig(TLVector<TLDcOption> dcOptions) {
		this.dcOptions = dcOptions;
	}

	public TLVector<TLDcOption> getDcOptions() {
		return dcOptions;
	}
}
