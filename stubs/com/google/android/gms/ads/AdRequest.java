package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (the ad service cannot be had here). It carries
 * nothing; no ad is ever loaded with it.
 */
public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
