/*
 * Stand-in for the vivo ad SDK's banner (an ad service, not rebuilt here). It loads when built,
 * failing for an empty position id; its view is a plain bar with a word on it and, when asked
 * for, a close control. Callbacks arrive on the main thread after the call.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {

    private final Activity activity;

    private final IAdListener listener;

    private final boolean loaded;

    private boolean showClose;

    private View adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        loaded = !TextUtils.isEmpty(params.positionId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(new VivoAdError(1, "no position id"));
                }
            }
        });
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * The stand-in shows one placeholder and never refreshes it.
     */
    public void setRefresh(int seconds) {
    }

    /**
     * The banner's view, or null while none is loaded.
     */
    public View getAdView() {
        if (loaded && adView == null) {
            LinearLayout bar = new LinearLayout(activity);
            bar.setBackgroundColor(Color.rgb(0, 70, 160));
            TextView word = new TextView(activity);
            word.setText("Banner ad");
            word.setTextColor(Color.WHITE);
            word.setPadding(40, 20, 40, 20);
            bar.addView(word);
            if (showClose) {
                Button close = new Button(activity);
                close.setText("Close");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        destroy();
                        listener.onAdClosed();
                    }
                });
                bar.addView(close);
            }
            adView = bar;
        }
        return adView;
    }

    /**
     * Takes the banner's view off the screen.
     */
    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
