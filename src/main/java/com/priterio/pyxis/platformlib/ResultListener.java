/*
 * Receives the events that the callbacks and runnables in this package emit. The int code tells
 * the receiver what the payload means, and the payload is often null.
 */
package com.priterio.pyxis.platformlib;

import java.util.ArrayList;

import org.json.JSONObject;

public interface ResultListener
{

    public abstract void onIntArray(int code, int values[]);

    public abstract void onJson(int code, JSONObject json);

    public abstract void onMessage(String message);

    public abstract void onNotice(String notice);

    public abstract void onStringList(int code, ArrayList<String> list);
}
