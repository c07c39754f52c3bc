/*
 * Stand-in for the vivo ad SDK's rewarded video (an ad service, not rebuilt here). A load fails
 * for an empty position id, else hands on a response that plays; callbacks arrive on the main
 * thread after the call.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;

public class VivoVideoAd {

    private final VideoAdParams params;

    private final VideoAdListener listener;

    private final ActivityBridge activityBridge = new ActivityBridge();

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.positionId)) {
                    listener.onAdFailed("no position id");
                } else {
                    listener.onAdLoad(new VideoAdResponse(listener, activityBridge));
                }
            }
        });
    }

    public ActivityBridge getActivityBridge() {
        return activityBridge;
    }
}
