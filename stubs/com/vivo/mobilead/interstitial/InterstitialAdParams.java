/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): an interstitial request.
 */
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {

    final String positionId;

    InterstitialAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(positionId);
        }
    }
}
