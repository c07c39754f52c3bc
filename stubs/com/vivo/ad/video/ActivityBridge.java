/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what the activity's lifecycle
 * tells the SDK. It logs resume and pause, and takes back while its video plays.
 */
package com.vivo.ad.video;

import android.util.Log;

public class ActivityBridge {

    private static final String TAG = "ActivityBridge";

    boolean playing;

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public boolean onBackPressed() {
        return playing;
    }
}
