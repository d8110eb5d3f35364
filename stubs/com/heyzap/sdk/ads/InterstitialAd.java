package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the Heyzap interstitial (the ad service cannot be had here): display() shows
 * nothing.
 */
public class InterstitialAd {

    public static void display(Activity activity) {
    }
}
