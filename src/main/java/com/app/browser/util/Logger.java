package com.app.browser.util;

import android.util.Log;

/**
 * Writes the app's debug messages to the system log.
 */
public class Logger {

    public static void log(String tag, String message) {
        // Always at debug level, whatever the tag.
        Log.d(tag, message);
    }
}
