/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a banner request.
 */
package com.vivo.mobilead.banner;

public class BannerAdParams {

    final String positionId;

    BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * The stand-in shows one placeholder and never refreshes it.
         */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}
