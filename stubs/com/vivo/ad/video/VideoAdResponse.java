/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a loaded rewarded video. Playing
 * it shows nothing; it reports start, completion and close on the main thread, and its
 * ActivityBridge takes back while it plays.
 */
package com.vivo.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class VideoAdResponse {

    private final VideoAdListener listener;

    private final ActivityBridge activityBridge;

    public VideoAdResponse(VideoAdListener listener, ActivityBridge activityBridge) {
        this.listener = listener;
        this.activityBridge = activityBridge;
    }

    public void playVideoAD(Activity activity) {
        activityBridge.playing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStart();
                listener.onVideoCompletion();
                activityBridge.playing = false;
                listener.onVideoCloseAfterComplete();
            }
        });
    }
}
