/*
 * Sends debug and error messages to android.util.Log under one fixed tag, so all of the app's
 * output can be filtered by that tag.
 */
package com.lorvovio.publiclib.utils;

import android.util.Log;

public class LOG {
    public static final String TAG = "translate";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
