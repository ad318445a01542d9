/*
 * Holds one global flag; ResponseHandler prints caught stack traces only while it is true.
 */
package com.priterio.pyxis;

public class LogSettings {
    public static boolean debugEnabled = false;

    public LogSettings() {
    }
}
