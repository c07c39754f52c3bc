/*
 * Stand-in for the vivo ad SDK's interstitial (an ad service, not rebuilt here). A load fails for
 * an empty position id; the ad is a plain dialog whose closing calls onAdClosed. Load callbacks
 * arrive on the main thread after the call.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {

    private final Activity activity;

    private final InterstitialAdParams params;

    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.positionId)) {
                    listener.onAdFailed(new VivoAdError(1, "no position id"));
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd() {
        new AlertDialog.Builder(activity)
                .setMessage("Interstitial ad " + params.positionId)
                .setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdClosed();
                    }
                })
                .show();
        listener.onAdShow();
    }
}
