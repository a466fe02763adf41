/* Stand-in for the SafeDK ad monitoring SDK's logger (not rebuilt here): logs the message. */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
