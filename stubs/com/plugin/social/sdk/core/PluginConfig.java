package com.plugin.social.sdk.core;

/** Stand-in of the social plugin SDK's configuration (no network): only its default. */
public final class PluginConfig {
	public static final PluginConfig DEFAULT = new PluginConfig();

	private PluginConfig() {
	}
}
