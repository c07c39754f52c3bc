package com.gamesdk.common.utils;

import android.util.Log;

public class DebugUtil {

    /**
     * Error log. The message may be null, as an exception's getMessage() can be.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
