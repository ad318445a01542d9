package org.telegram.mtproto.state;

/** Stand-in of an MTProto server salt (no network): the state keeps them, the stand-in makes none. */
public class KnownSalt {
}
