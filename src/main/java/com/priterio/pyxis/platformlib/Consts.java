package com.priterio.pyxis.platformlib;

/**
 * Values the platform sets once at start and reads where push registration happens.
 */
public class Consts {
    /** The GCM sender id (string gcm_sender_id), set by the PlatformContext constructor. */
    public static String appName;
}
