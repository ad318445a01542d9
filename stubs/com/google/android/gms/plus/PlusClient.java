package com.google.android.gms.plus;

/**
 * Stand-in of the Google+ client of older Google Play services (no network): the social plugin
 * hands it to its listener, which calls nothing on it.
 */
public class PlusClient {
}
