package com.facebook;

/** Stand-in of the Facebook SDK 3.x request response (no network): it carries nothing the callers read. */
public class Response {
	Response() {
	}
}
