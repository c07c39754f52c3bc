/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): the rewarded video listener.
 */
package com.vivo.ad.video;

public interface VideoAdListener {

    void onAdLoad(VideoAdResponse response);

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onNetError(String reason);

    void onFrequency();

    void onRequestLimit();
}
