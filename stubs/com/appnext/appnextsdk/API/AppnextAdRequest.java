package com.appnext.appnextsdk.API;

/** Stand-in of an Appnext ad request (no network). */
public class AppnextAdRequest {
}
