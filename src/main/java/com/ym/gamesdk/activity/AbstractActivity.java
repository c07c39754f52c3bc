package com.ym.gamesdk.activity;

import android.content.Context;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's base activity on the engine's: AppActivity gives the ad preloads and payment.
 */
public abstract class AbstractActivity extends Cocos2dxActivity {

    /**
     * Set once an interstitial ad has been closed.
     */
    protected boolean isReward;

    protected abstract void preloadedBannerAd();

    protected abstract void preloadedInterstitialAd(int adPosId);

    protected abstract void preloadedRewardVideoAd(int adPosId);

    protected abstract void pay(int money, String orderId);

    /**
     * JS calls reach this from the GL thread, so the toast is shown on the UI thread.
     */
    public void showToast(final Context context, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
